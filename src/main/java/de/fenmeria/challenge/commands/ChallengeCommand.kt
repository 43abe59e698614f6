/*
 * Defines the "challenge" command, which opens the shared challenge GUI at page 2 for players
 * holding the challenges.command.challenge permission.
 */
package de.fenmeria.challenge.commands

import de.fenmeria.challenge.util.gui
import net.axay.kspigot.commands.command
import net.axay.kspigot.commands.requiresPermission
import net.axay.kspigot.commands.runs
import net.axay.kspigot.gui.openGUI

val challengeCommand = command("challenge"){
    requiresPermission ("challenges.command.challenge")
    runs {
        player.openGUI(gui, 2)
    }
}
