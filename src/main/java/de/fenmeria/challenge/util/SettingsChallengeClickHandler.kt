/*
 * Handles clicks on challenge icons in the settings GUI. A left click flips the challenge's active
 * flag, calls its onToggle hook, plays a sound and redraws the clicked slot. Challenges marked
 * devChallenge only toggle while devMode is set.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent
import org.bukkit.Sound

internal object SettingsChallengeClickHandler : (GUIClickEvent<ForInventoryFiveByNine>, Challenge) -> Unit {
    override fun invoke(clickEvent: GUIClickEvent<ForInventoryFiveByNine>, challenge: Challenge) {
        val player = clickEvent.player

        // Cancelled for every click so items cannot be taken out of the GUI; only left clicks go
        // on to change anything.
        clickEvent.bukkitEvent.isCancelled = true

        if (clickEvent.bukkitEvent.isLeftClick) {
            if (challenge.devChallenge) {
                if (devMode) {
                    // The flag is flipped before onToggle and the sound choice, so both see the
                    // new state.
                    challenge.active = !challenge.active

                    challenge.onToggle()

                    player.playSound(
                        player.location,
                        if (challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,
                        1.0f,
                        1.0f
                    )
                    // Rebuilds the icon from the toggled challenge and puts it back into the
                    // clicked slot so the GUI shows the new state.
                    clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, generateChallengeItem(challenge))
                } else
                    Message(MessagePrefix.DEFAULT, "Challenge could not be activated (in development)")
            } else {
                challenge.active = !challenge.active

                challenge.onToggle()

                player.playSound(
                    player.location,
                    if (challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,
                    1.0f,
                    1.0f
                )
                clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, generateChallengeItem(challenge))
            }
        }
    }
}
