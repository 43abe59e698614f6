/*
 * Maps a challenge to its item as a function object by delegating to generateChallengeItem.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge

import org.bukkit.inventory.ItemStack

internal object RandomizerItemMapper : (Challenge) -> ItemStack {
    override fun invoke(it: Challenge): ItemStack = generateChallengeItem(it)
}
