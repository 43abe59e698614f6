/*
 * Defines /reset for permission level 4, which does nothing until run as /reset confirm.
 */
package de.fenmeria.challenges.commands

import net.silkmc.silk.commands.command
import net.silkmc.silk.core.Silk
import net.silkmc.silk.core.text.literalText

val resetCommand = command("reset") {
    requiresPermissionLevel(4)
    literal("confirm") {
        runs {
            // Disconnect every player with the restart notice, then shut the server down
            Silk.currentServer?.method_3760()?.method_14571()?.forEach {
                it.field_13987.method_14367(
                        literalText {
                            text("The Server will restart now") {
                                color = 0xCCFF00
                            }
                            // Puts a blank line between the restart notice and the deletion
                            // warning.
                            emptyLine()
                            text("The worlds will get deleted") {
                                color = 0xD40000
                            }
                        }
                )
            }
            Silk.currentServer?.method_3782()
        }
    }
}
