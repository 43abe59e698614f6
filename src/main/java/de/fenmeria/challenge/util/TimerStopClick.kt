/*
 * Handles the stop button: it closes the clicker's menu, stops the Timer, then plays a
 * confirmation sound to that player only.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.timer.Timer
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent
import org.bukkit.Sound

object TimerStopClick : (GUIClickEvent<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(it: GUIClickEvent<ForInventoryFiveByNine>) {
        it.player.closeInventory()

        Timer.stop()

        it.player.playSound(it.player.location, Sound.BLOCK_NOTE_BLOCK_BIT, 1F, 1F)
    }
}
