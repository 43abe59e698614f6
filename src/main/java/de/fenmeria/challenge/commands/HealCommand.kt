/*
 * Registers a permission-gated heal command that restores both health and hunger. Given no
 * argument it acts on the sender, the literal all applies it to every online player, and any other
 * word is taken as one player's name.
 */
package de.fenmeria.challenge.commands

import net.axay.kspigot.commands.argument
import net.axay.kspigot.commands.command
import net.axay.kspigot.commands.literal
import net.axay.kspigot.commands.requiresPermission
import net.axay.kspigot.commands.runs
import net.axay.kspigot.commands.simpleSuggests
import net.axay.kspigot.extensions.bukkit.feed
import net.axay.kspigot.extensions.bukkit.heal
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Bukkit

val healCommand = command("heal") {
    requiresPermission("challenges.command.heal")
    runs {
        player.heal()
        player.feed()
    }
    literal("all") {
        runs {
            onlinePlayers.forEach {
                it.heal()
                it.feed()
            }
        }
    }
    argument<String>("playerName") {
        simpleSuggests { onlinePlayers.map { it.name } }
        runs {
            // The name lookup is exact, so an unknown or offline name gives null; the ?. calls
            // then skip both steps and the command ends with no message.
            val target = Bukkit.getPlayerExact(nmsContext.getArgument("playerName", String::class.java))
            target?.heal()
            target?.feed()
        }
    }
}
