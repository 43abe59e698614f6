/*
 * Teleports every online player to the nearest village found from the spawn of the world named
 * "world", but only when a player sender is op or holds the village permission.
 */
package de.fenmeria.challenge.commands

import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.StructureType
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class VillageCommand : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {

        // Non-player senders are ignored, and returning true keeps Bukkit from printing the usage
        // message.
        val player = sender as? Player ?: return true

        if (!player.isOp)
            if (!player.hasPermission("challenges.command.village"))
                return true


        val world = Bukkit.getWorld("world")!!

        // If no village is found within the search radius, the command ends without teleporting
        // anyone.
        val nearestVillage = world.locateNearestStructure(world.spawnLocation, StructureType.VILLAGE, 1000, true)
            ?: return true

        onlinePlayers.forEach {
            // Only the village's block X and Z are kept, and every player is placed at a fixed
            // height of 200.
            it.teleport(Location(world, nearestVillage.blockX.toDouble(), 200.0, nearestVillage.blockZ.toDouble()))
        }



        return true
    }
}
