/*
 * Maps a challenge to its GUI icon by passing it to generateChallengeItem.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import org.bukkit.inventory.ItemStack

internal object SettingsChallengeItemMapper : (Challenge) -> ItemStack {
    override fun invoke(it: Challenge): ItemStack {
        return generateChallengeItem(it)
    }
}
