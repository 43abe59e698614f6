/*
 * Registers a level-4 "timer" command that opens the challenge GUI when run bare, while its
 * resume, pause and reset subcommands start, stop or reset the shared Timer and then message the
 * sender.
 */
package de.fenmeria.challenges.commands

import de.fenmeria.challenges.color.color
import de.fenmeria.challenges.gui.challengeGui
import de.fenmeria.challenges.timer.Timer
import net.silkmc.silk.commands.command
import net.silkmc.silk.core.text.sendText
import net.silkmc.silk.igui.openGui

val timerCommand = command("timer") {
    requiresPermissionLevel(4)
    runs {
        // If method_44023 returns null, no GUI opens.
        source.method_44023()?.openGui(challengeGui(), 3)
    }

    literal("resume") {
        runs {
            // The Timer call runs before the message, so it takes effect even when method_44023
            // returns null and nothing is sent.
            Timer.start()
            source.method_44023()?.sendText("You started the Timer") { color = color("darkgreen") }
        }
    }

    literal("pause") {
        runs {
            Timer.stop()
            source.method_44023()?.sendText("You stopped the Timer") { color = color("red") }
        }
    }

    literal("reset") {
        runs {
            Timer.reset()
            source.method_44023()?.sendText("You set the timer time to 0") { color = color("red") }
        }
    }
}
