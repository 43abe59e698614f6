package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots

/**
 * Page numbers passed to the changers must match the numbers the target pages are registered
 * under.
 */
internal object SettingsMainPage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        // Fill every slot first; the changers below then take their own slots.
        page.placeholder(
            Slots.all,
            placeHolderItem
        )

        // Challenge Page
        page.pageChanger(
            Slots.rowThreeSlotFour,
            challengeItem,
            1
        )

        // Timer Page
        page.pageChanger(
            Slots.rowThreeSlotSix,
            timerItem,
            4
        )
        page.pageChanger(
            Slots.rowFourSlotFive,
            goalItem,
            11
        )
    }
}
