/*
 * Handles clicks on challenge entries of the settings compound. Every click is cancelled, and only
 * a left click toggles: the challenge's active flag flips, onToggle runs, a cow bell or base drum
 * sound marks on or off, and the clicked slot gets a freshly generated item. Challenges flagged
 * devChallenge toggle only while devMode is set.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent

import org.bukkit.Sound

internal object SettingsGuiChallengeToggle : (GUIClickEvent<ForInventoryFiveByNine>, Challenge) -> Unit {
    override fun invoke(clickEvent: GUIClickEvent<ForInventoryFiveByNine>, challenge: Challenge) {
        val player = clickEvent.player
        // Cancelled before the click type is checked, so right and shift clicks also leave the
        // icon in place.
        clickEvent.bukkitEvent.isCancelled = true
        if (clickEvent.bukkitEvent.isLeftClick) {
            if (challenge.devChallenge) {
                if(devMode) {
                    challenge.active = !challenge.active
                    // Runs after the flip, so onToggle sees the new active value.
                    challenge.onToggle()
                    player.playSound(
                        player.location, if (challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1f, 1f
                    )
                    clickEvent.bukkitEvent.clickedInventory!!.setItem(
                        clickEvent.bukkitEvent.slot, generateChallengeItem(challenge)
                    )
                } else
                    Message(MessagePrefix.DEFAULT, "Challenge could not be activated (in development)")
            } else {
                challenge.active = !challenge.active
                challenge.onToggle()
                player.playSound(
                    player.location, if (challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1f, 1f
                )
                clickEvent.bukkitEvent.clickedInventory!!.setItem(
                    clickEvent.bukkitEvent.slot, generateChallengeItem(challenge)
                )
            }
        }
    }
}
