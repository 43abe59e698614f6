/*
 * Defines /settings for permission level 4, opening the challenge GUI in the caller's view.
 */
package de.fenmeria.challenges.commands

import de.fenmeria.challenges.gui.challengeGui
import net.silkmc.silk.commands.command
import net.silkmc.silk.igui.openGui

val settingsCommand = command("settings") {
    requiresPermissionLevel(4)
    runs {
        // When the source yields null, nothing opens.
        source.method_44023()?.openGui(challengeGui(), 2)
    }
}
