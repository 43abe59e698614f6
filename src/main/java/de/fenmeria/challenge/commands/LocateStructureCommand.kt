/*
 * Teleports every online player to the nearest stronghold, plains village or nether fortress found
 * from the sender's position, as chosen by a single argument. Tab completion offers the same three
 * names. Invalid senders, arguments and failed searches all end quietly without any feedback.
 */
package de.fenmeria.challenge.commands

import com.google.common.collect.Lists
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.command.TabCompleter
import org.bukkit.entity.Player
import org.bukkit.generator.structure.Structure
import java.util.Locale

class LocateStructureCommand : CommandExecutor, TabCompleter {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): Boolean {
        // Only players are handled, since the search starts from the sender's location.
        if (sender !is Player) return true

        // A missing permission or an argument count other than one stops here. Returning true, as
        // every path does, keeps Bukkit from printing the usage text.
        if (!sender.hasPermission("challenges.command.locate") || args.size != 1) return true

        // Any word other than the three cases below falls through the when, and nothing happens.
        when(args[0].lowercase(Locale.getDefault())) {
            "stronghold" -> {
                val world = Bukkit.getWorld("world")!!
                // The radius is counted in chunks, and true limits the search to structures not
                // yet located. A null result means nothing was found, so the command ends without
                // teleporting anyone.
                val strongHold = world.locateNearestStructure(sender.location, Structure.STRONGHOLD, 1400, true)
                    ?: return true
                // All online players are moved, not only the sender. They land on the structure's
                // block X and Z at a fixed height of 30, whatever the terrain there.
                onlinePlayers.forEach { player ->
                    player.teleport(Location(world, strongHold.location.blockX.toDouble(), 30.0, strongHold.location.blockZ.toDouble()))
                }
            }
            "village" -> {
                val world = Bukkit.getWorld("world")!!
                val village = world.locateNearestStructure(sender.location, Structure.VILLAGE_PLAINS, 1400, true)
                    ?: return true
                onlinePlayers.forEach { player ->
                    player.teleport(Location(world, village.location.blockX.toDouble(), 140.0, village.location.blockZ.toDouble()))
                }
            }
            "fortress" -> {
                val world = Bukkit.getWorld("world_nether")!!
                // Fortresses are searched in the nether world with a smaller radius of 1000
                // chunks, and players are placed at a height of 70.
                val fortress = world.locateNearestStructure(sender.location, Structure.FORTRESS, 1000, true)
                    ?: return true
                onlinePlayers.forEach { player ->
                    player.teleport(Location(world, fortress.location.blockX.toDouble(), 70.0, fortress.location.blockZ.toDouble()))
                }
            }
        }
        return true
    }

    override fun onTabComplete(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): MutableList<String>? {
        // The first argument always gets all three names, whatever has been typed. A null return
        // for later arguments lets Bukkit fall back to its default completion.
        val completions = Lists.newArrayList<String>()
        completions.add("stronghold")
        completions.add("village")
        completions.add("fortress")
        if (args.size == 1) return completions
        return null
    }
}
