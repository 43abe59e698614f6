/*
 * Wraps generateChallengeItem as a function object, used to render each Challenge as a compound
 * icon.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge

import org.bukkit.inventory.ItemStack

internal object SettingsGuiChallengeItem : (Challenge) -> ItemStack {
    override fun invoke(challenge: Challenge) =
        generateChallengeItem(challenge)
}
