/*
 * Builds the timer control page: placeholders fill every slot, then the start, stop and reset
 * buttons are wired to their click objects, and a back button is added. builder.defaultPage is
 * read while the page is being built, so it must already be set by then.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIBuilder
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots

class TimerPage(private val builder: GUIBuilder<ForInventoryFiveByNine>) : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(it: GUIPageBuilder<ForInventoryFiveByNine>) {
        it.placeholder(Slots.All, placeHolderItem)

        it.button(Slots.RowThreeSlotFour, timerStart, TimerStartClick)
        it.button(Slots.RowThreeSlotSix, timerStop, TimerStopClick)

        it.button(Slots.RowTwoSlotFive, timerResetItem, TimerResetClick)

        it.pageChanger(Slots.RowOneSlotOne, backItem, builder.defaultPage, null, null)
    }
}
