/*
 * Plays a bit sound and resets the clicked slot to keepInvItem.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent

import org.bukkit.Sound

internal val KeepInvClickHandler = { it: GUIClickEvent<ForInventoryFiveByNine> ->
    it.player.playSound(it.player.location, Sound.BLOCK_NOTE_BLOCK_BIT, 1.0f, 1.0f)
    it.bukkitEvent.clickedInventory!!.setItem(it.bukkitEvent.slot, keepInvItem)
}
