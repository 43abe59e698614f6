/*
 * Builds a menu page: the placeholder fills every slot first, then three items replace their slots
 * as page switches to pages 3, 4 and 11.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots

object MainPage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(it: GUIPageBuilder<ForInventoryFiveByNine>) {
        it.placeholder(Slots.All, placeHolderItem)

        it.pageChanger(Slots.RowThreeSlotFour, challengeItem, 3, null, null)
        it.pageChanger(Slots.RowThreeSlotSix, timerItem, 4, null, null)

        it.pageChanger(Slots.RowFourSlotFive, goalItem, 11, null, null)
    }
}
