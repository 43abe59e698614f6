/*
 * Builds the scrollable challenge list page: a rectangular compound lists ChallengeManager's
 * challenges inside a placeholder border, each rendered by SettingsGuiChallengeItem and toggled on
 * click by SettingsGuiChallengeToggle. A paper button scrolls the compound, one button opens page
 * 5 and another returns to the builder's default page, which is the only use of guiBuilder.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.mm

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIBuilder
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.PageChangeEffect
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.items.itemStack
import net.axay.kspigot.items.meta
import net.axay.kspigot.items.setLore
import net.kyori.adventure.text.format.TextDecoration

import org.bukkit.Material

internal class SettingsGuiChallengePage(private val guiBuilder: GUIBuilder<ForInventoryFiveByNine>): (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        page.placeholder(Slots.Border, placeHolderItem)

        page.transitionFrom = PageChangeEffect.SLIDE_HORIZONTALLY
        page.transitionTo = PageChangeEffect.SLIDE_HORIZONTALLY

        // RowTwoSlotTwo to RowFourSlotEight spans 3 rows by 7 columns, so 21 challenges show at
        // once and any more need scrolling.
        val rect = page.createRectCompound(
            Slots.RowTwoSlotTwo, Slots.RowFourSlotEight, SettingsGuiChallengeItem, SettingsGuiChallengeToggle
        )

        // goal challenges are not listed on this page
        ChallengeManager.challenges.forEach {
            // A challenge is skipped if GOAL is anywhere in its challengeType, even alongside
            // other types.
            if(!it.challengeType.contains(ChallengeType.GOAL)) rect.addContent(it)
        }

        // Each click advances the compound one step forward; this page has no button for scrolling
        // back.
        page.compoundScroll(Slots.RowFiveSlotNine, itemStack(Material.PAPER) {
            meta {
                displayName(mm.deserialize("<color:#f4c63d>Nächste Seite").decoration(TextDecoration.ITALIC, false))
                setLore {
                    lorelist.add(mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite").decoration(TextDecoration.ITALIC, false))
                }
            }
        }, rect, scrollTimes = 1, reverse = false)

        page.pageChanger(Slots.RowOneSlotNine, backItem, guiBuilder.defaultPage, null, null)
        page.pageChanger(Slots.RowOneSlotFive, filterItem, 5, null, null)
    }
}
