/*
 * Defines the timer command. The bare command opens the shared gui at page 4. The resume, pause
 * and reset literals each broadcast a German status message to everyone, then start, stop or reset
 * the Timer.
 */
package de.fenmeria.challenge.commands

import de.fenmeria.challenge.timer.Timer
import de.fenmeria.challenge.util.gui
import de.fenmeria.extensions.extensions.color
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix
import net.axay.kspigot.commands.command
import net.axay.kspigot.commands.literal
import net.axay.kspigot.commands.requiresPermission
import net.axay.kspigot.commands.runs
import net.axay.kspigot.gui.openGUI

val timerCommand = command("timer") {
	// This permission is set on the root node, so in Brigadier it also gates the resume, pause and
	// reset literals.
	requiresPermission("challenges.command.timer")
	runs {
		player.openGUI(gui, 4)
	}

	literal("resume") {
		runs {
			Message(
				prefix = MessagePrefix.DEFAULT,
				message = "Der ${color("white")}<bold>Timer</bold> ${color("gray")}wurde gestartet"
			).broadcast()

			Timer.start()
		}
	}

	literal("pause") {
		runs {
			Message(
				prefix = MessagePrefix.DEFAULT,
				message = "Der ${color("white")}<bold>Timer</bold> ${color("gray")}wurde gestoppt"
			).broadcast()

			Timer.stop()
		}
	}

	literal("reset") {
		runs {
			Message(
				prefix = MessagePrefix.DEFAULT,
				message = "Der ${color("white")}<bold>Timer</bold> ${color("gray")}wurde zurückgesetzt"
			).broadcast()

			Timer.reset()
		}
	}
}
