/*
 * Maps a challenge to its GUI icon by handing it to generateChallengeItem.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import org.bukkit.inventory.ItemStack

internal object SettingsPageTwoItemMapper : (Challenge) -> ItemStack {
    override fun invoke(it: Challenge): ItemStack {
        return generateChallengeItem(it)
    }
}
