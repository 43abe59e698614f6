/*
 * Builds the settings start page: every slot gets a placeholder, then three buttons switch to
 * other pages.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots

internal object SettingsMainPage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        // Filling Slots.All first means the pageChanger buttons set afterwards replace the
        // placeholders in their slots.
        page.placeholder(
            Slots.All,
            placeHolderItem
        )

        // Challenge Page
        page.pageChanger(
            Slots.RowThreeSlotFour,
            challengeItem,
            3
        )

        // Timer Page
        page.pageChanger(
            Slots.RowThreeSlotSix,
            timerItem,
            4
        )
        // The goalItem button switches to page 11.
        page.pageChanger(
            Slots.RowFourSlotFive,
            goalItem,
            11
        )
    }
}
