/*
 * Fills every slot with placeholders, then places a keepInvItem button at row three slot two that
 * clicks route to KeepInvClickHandler.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots

internal val KeepInvPage : GUIPageBuilder<ForInventoryFiveByNine>.() -> Unit = {
    placeholder(
        Slots.All,
        placeHolderItem
    )
    button(
        Slots.RowThreeSlotTwo,
        keepInvItem,
        KeepInvClickHandler
    )
}
