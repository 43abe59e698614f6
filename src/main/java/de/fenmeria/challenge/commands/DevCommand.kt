/*
 * Defines a "dev" command that turns on the global devMode flag when the sender's name is in
 * devPlayers, then confirms with a message and a pickup sound.
 */
package de.fenmeria.challenge.commands

import de.fenmeria.challenge.util.devMode
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix
import net.axay.kspigot.commands.command
import net.axay.kspigot.commands.runs
import org.bukkit.Sound

val devPlayers = arrayListOf("DevUserA", "DevUserB", "DevUserC", "DevUserD", "DevUserE")

val devCommand = command("dev") {
    runs {
        // Names must match exactly, including case; any other sender gets no response.
        if (devPlayers.contains(player.name)) {
            // Nothing here sets the flag back to false, so repeated use keeps it on.
            devMode = true

            Message(MessagePrefix.DEFAULT, "The Dev mode has been activated!").sendPlayerMessage(player)
            player.playSound(player.location, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1F, 1F)
        }
    }
}
