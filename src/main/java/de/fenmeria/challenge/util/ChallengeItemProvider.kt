/*
 * Wraps generateChallengeItem as a function object so a compound can use it to turn each Challenge
 * into its icon.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import org.bukkit.inventory.ItemStack

object ChallengeItemProvider : (Challenge) -> ItemStack {
    override fun invoke(it: Challenge): ItemStack {
        return generateChallengeItem(it)
    }
}
