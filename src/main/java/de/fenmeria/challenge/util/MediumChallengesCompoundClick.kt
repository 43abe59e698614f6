/*
 * Toggles a challenge when its cell in the medium menu is left-clicked; all clicks are cancelled
 * so nothing can be picked up, right clicks change nothing, and a devChallenge toggles only while
 * devMode is true.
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

val MediumChallengesCompoundClick: (GUIClickEvent<ForInventoryFiveByNine>, Challenge) -> Unit = { clickEvent, challenge ->
    val player: Player = clickEvent.player
    clickEvent.bukkitEvent.isCancelled = true

    if (clickEvent.bukkitEvent.isLeftClick) {

        if (challenge.devChallenge) {

            if (devMode) {
                // active is flipped first so onToggle and the sound choice use the new value:
                // turning on gives the cow bell, turning off the bass drum.
                challenge.active = !challenge.active
                challenge.onToggle()

                player.playSound(player.location, if (challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1f, 1f)
                // Regenerating the item for the clicked slot keeps the cell in step with active;
                // the !! throws when no inventory was clicked.
                clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, challenge.generateChallengeItem())

            } else Message(MessagePrefix.DEFAULT, "Challenge could not be activated (in development)")
        } else {
            challenge.active = !challenge.active
            challenge.onToggle()

            player.playSound(player.location, if (challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM, 1f, 1f)
            clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, challenge.generateChallengeItem())
        }
    }
}
