/*
 * Handles the troll command for players: with one argument, join hides the player from everyone
 * online and gives the trollGuiOpenItem, leave shows them again and sets creative mode, and items
 * only re-gives the item; any other argument count opens trollGui.
 */
package de.fenmeria.challenge.commands

import de.fenmeria.challenge.troll.trollGui
import de.fenmeria.challenge.util.trollGuiOpenItem
import de.fenmeria.extensions.extensions.clearInventory
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.extensions.onlinePlayers
import net.axay.kspigot.gui.openGUI
import net.axay.kspigot.main.kSpigotMainInstance
import org.bukkit.GameMode
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.command.TabCompleter
import org.bukkit.entity.Player
import java.util.Locale

class TrollCommand : CommandExecutor, TabCompleter {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        // Non-players are ignored, and returning true keeps Bukkit from printing the usage text.
        val player = sender as? Player ?: return true

        // Operators pass even without the permission node.
        if (!(player.isOp || player.hasPermission("challenges.command.troll"))) return true

        if (args.size == 1) {
            // An unrecognised single argument matches no branch and does nothing.
            when (args[0].lowercase(Locale.getDefault())) {
                "leave" -> {
                    // Leave always forces creative mode, whatever mode the player had before
                    // joining.
                    player.gameMode = GameMode.CREATIVE
                    onlinePlayers.forEach { it.showPlayer(kSpigotMainInstance, player) }
                    player.sendMessage(mm.deserialize("<color:#76a5af>Du hast den Troll modus verlassen"))
                    player.clearInventory()
                    return true
                }

                "join" -> {
                    // Join leaves the game mode unchanged and falls through to the final return
                    // true.
                    onlinePlayers.forEach { it.hidePlayer(kSpigotMainInstance, player) }
                    player.sendMessage(mm.deserialize("<color:#76a5af>Du hast den Troll modus betreten"))
                    player.inventory.setItem(4, trollGuiOpenItem)
                }

                "items" -> {
                    player.inventory.setItem(4, trollGuiOpenItem)
                }
            }
        } else {
            player.openGUI(trollGui)
        }

        return true
    }

    override fun onTabComplete(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): MutableList<String>? {
        val completions = ArrayList<String>()

        completions.add("join")
        completions.add("leave")
        completions.add("items")

        // All three words are suggested for the first argument without filtering by what was
        // typed; returning null for later arguments lets Bukkit use its default completion.
        if (args.size == 1) return completions

        return null
    }
}
