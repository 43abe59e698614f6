/*
 * Reacts to clicks on challenge items in a five-by-nine GUI the same way
 * ActionChallengeClickHandler does. Each click is cancelled, and only a left click toggles the
 * challenge, calls onToggle, plays a cow bell when it is now active or a bass drum otherwise, and
 * redraws the slot.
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

object OtherChallengeClickHandler: (GUIClickEvent<ForInventoryFiveByNine>, Challenge) -> Unit {
    override fun invoke(clickEvent: GUIClickEvent<ForInventoryFiveByNine>, challenge: Challenge) {
        val player: Player = clickEvent.player
        // Cancelling first keeps the item in its slot for every click type, including the ignored
        // non-left clicks.
        clickEvent.bukkitEvent.isCancelled = true

        when (clickEvent.bukkitEvent.isLeftClick) {

            true -> {
                if(challenge.devChallenge) {
                    if(devMode) {
                        // onToggle runs after the flip, so it sees the new value.
                        challenge.active = !challenge.active
                        challenge.onToggle()

                        player.playSound(player.location, if(challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,1f,1f)



                        clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, generateChallengeItem(challenge))
                    } else {
                        // With devMode off, a devChallenge keeps its state, and the sound and slot
                        // stay unchanged.
                        Message(MessagePrefix.DEFAULT, "Challenge could not be activated (in development)")
                    }
                } else {
                    challenge.active = !challenge.active
                    challenge.onToggle()

                    player.playSound(player.location, if(challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,1f,1f)


                    // The fresh item comes from the toggled challenge; the !! fails on a null
                    // clickedInventory.
                    clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, generateChallengeItem(challenge))

                }

            }

            else -> {}

        }
    }
}
