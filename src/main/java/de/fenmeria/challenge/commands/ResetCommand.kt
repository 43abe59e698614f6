/*
 * Kicks every online player with a prefixed notice that the world is being reset, then restarts
 * the server through the Spigot API.
 */
package de.fenmeria.challenge.commands

import de.fenmeria.challenge.util.prefix
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.commands.command
import net.axay.kspigot.commands.requiresPermission
import net.axay.kspigot.commands.runs
import net.axay.kspigot.extensions.onlinePlayers

val resetCommand = command("reset") {
    requiresPermission("challenges.command.reset")
    runs {
        onlinePlayers.forEach { it.kick(mm.deserialize(prefix + " Die Welt wird nun zurückgesetzt")) }
        // Players are kicked before the restart so that each receives the reset notice as the
        // reason for being disconnected.
        server.spigot().restart()
    }
}
