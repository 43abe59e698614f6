/*
 * Defines the settings command, which lets players with the settings permission open the shared
 * gui.
 */
package de.fenmeria.challenge.commands

import de.fenmeria.challenge.util.gui
import net.axay.kspigot.commands.command
import net.axay.kspigot.commands.requiresPermission
import net.axay.kspigot.commands.runs
import net.axay.kspigot.gui.openGUI

val settingsCommand = command("settings") {
	requiresPermission("challenges.command.settings")
	runs {
		player.openGUI(gui)
	}
}
