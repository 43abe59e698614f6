/*
 * Handles clicks on challenge icons in a five-by-nine GUI. Every click is cancelled so the icon
 * cannot be taken. Only a left click flips the challenge's active flag, calls onToggle, plays a
 * sound and redraws the clicked slot. Challenges marked devChallenge toggle only while devMode is
 * on.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent

import org.bukkit.Sound

internal val BattleChallengeClickHandler = { clickEvent: GUIClickEvent<ForInventoryFiveByNine>, challenge: Challenge ->
    val player = clickEvent.player
    clickEvent.bukkitEvent.isCancelled = true
    if (clickEvent.bukkitEvent.isLeftClick) {
        // When devMode is off, a dev challenge is not toggled, so active stays as it was.
        if (challenge.devChallenge) {
            if (devMode) {
                // active is flipped before the sound is chosen. The cow bell therefore means the
                // challenge is now active, and the base drum means it is now inactive.
                challenge.active = !challenge.active
                challenge.onToggle()
                player.playSound(
                    player.location,
                    if (challenge.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,
                    1.0f,
                    1.0f
                )
                // Regenerating the item for the clicked slot makes the icon show the toggled
                // state.
                clickEvent.bukkitEvent.clickedInventory!!.setItem(
                    clickEvent.bukkitEvent.slot,
                    generateChallengeItem(challenge)
                )
            } else {
                Message(MessagePrefix.DEFAULT, "Challenge could not be activated (in development)")
            }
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
