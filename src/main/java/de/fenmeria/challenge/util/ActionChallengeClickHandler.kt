/*
 * Handles clicks on challenge items in a five-by-nine GUI: every click is cancelled, and a left
 * click flips the challenge's active flag, runs onToggle, plays a sound for the new state and
 * redraws the clicked slot. A challenge marked devChallenge is toggled only while devMode is on.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent
import org.bukkit.Sound
import org.bukkit.entity.Player

object ActionChallengeClickHandler: (GUIClickEvent<ForInventoryFiveByNine>, Challenge) -> Unit {
    override fun invoke(clickEvent: GUIClickEvent<ForInventoryFiveByNine>, challenge: Challenge) {
        val player: Player = clickEvent.player
        // Cancelled before any branch, so right or middle clicks also leave the displayed item in
        // place.
        clickEvent.bukkitEvent.isCancelled = true

        when (clickEvent.bukkitEvent.isLeftClick) {

            true -> {
                if(challenge.devChallenge) {
                    if(devMode) {
                        // Flipped before onToggle, so onToggle and the sound choice see the new
                        // state: an inactive challenge becomes active and plays the cow bell.
                        challenge.active = !challenge.active
                        challenge.onToggle()

                        player.playSound(player.location, if(challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,1f,1f)



                        // Rebuilt from the updated challenge; the !! throws if clickedInventory is
                        // null.
                        clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, generateChallengeItem(challenge))
                    } else {
                        Message(MessagePrefix.DEFAULT, "Challenge could not be activated (in development)")
                    }
                } else {
                    challenge.active = !challenge.active
                    challenge.onToggle()

                    player.playSound(player.location, if(challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,1f,1f)


                    clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, generateChallengeItem(challenge))

                }

            }

            else -> {}

        }
    }
}
