/*
 * Lays out a navigation page: every slot is first filled with the placeholder item, then seven
 * buttons switch to pages 6, 7, 8, 9, 12, 13 and 14, and the RowOneSlotOne button returns to page
 * 3.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots

internal object SettingsGuiCategoryPage: (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        // The page changers below take these slots over afterwards, so only the unused slots keep
        // the placeholder.
        page.placeholder(Slots.All, placeHolderItem)

        page.pageChanger(Slots.RowFourSlotTwo, randomizerItem, 6, null, null)
        page.pageChanger(Slots.RowFourSlotFour, actionItem, 7, null, null)
        page.pageChanger(Slots.RowFourSlotSix, otherItem, 8, null, null)
        page.pageChanger(Slots.RowFourSlotEight, battleItem, 9, null, null)
        page.pageChanger(Slots.RowTwoSlotThree, hardItem, 12, null, null)
        page.pageChanger(Slots.RowTwoSlotFive, mediumItem, 13, null, null)
        page.pageChanger(Slots.RowTwoSlotSeven, easyItem, 14, null, null)

        page.pageChanger(Slots.RowOneSlotOne, backItem, 3, null, null)
    }
}
