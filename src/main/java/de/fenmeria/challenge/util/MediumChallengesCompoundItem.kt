/*
 * Produces a challenge's menu cell by calling its generateChallengeItem.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import org.bukkit.inventory.ItemStack

val MediumChallengesCompoundItem: (Challenge) -> ItemStack = {
    it.generateChallengeItem()
}
