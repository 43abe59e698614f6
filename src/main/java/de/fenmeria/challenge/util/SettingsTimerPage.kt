/*
 * Builds the timer page of the settings GUI. Every slot gets a placeholder, then come start, stop
 * and reset buttons that call the timer click handlers, and a back button to the builder's default
 * page.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIBuilder
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.PageChangeEffect
import net.axay.kspigot.gui.Slots

internal class SettingsTimerPage(private val guiBuilder: GUIBuilder<ForInventoryFiveByNine>) : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        // The page slides horizontally when it is entered and when it is left.
        page.transitionFrom = PageChangeEffect.SLIDE_HORIZONTALLY
        page.transitionTo = PageChangeEffect.SLIDE_HORIZONTALLY

        // Placed before the buttons so the buttons replace the placeholders in their slots.
        page.placeholder(Slots.All, placeHolderItem)

        page.button(
            Slots.RowThreeSlotFour,
            timerStart,
            SettingsTimerStartClick
        )
        page.button(
            Slots.RowThreeSlotSix,
            timerStop,
            SettingsTimerStopClick
        )
        page.button(
            Slots.RowTwoSlotFive,
            timerResetItem,
            SettingsTimerResetClick
        )


        page.pageChanger(
            Slots.RowOneSlotOne,
            backItem,
            guiBuilder.defaultPage
        )
    }
}
