/*
 * Handles the reset button: it closes the clicker's menu, resets the Timer, then plays a
 * confirmation sound to that player only.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.timer.Timer
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent
import org.bukkit.Sound

object TimerResetClick : (GUIClickEvent<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(it: GUIClickEvent<ForInventoryFiveByNine>) {
        it.player.closeInventory()

        Timer.reset()

        it.player.playSound(it.player.location, Sound.BLOCK_NOTE_BLOCK_BIT, 1F, 1F)
    }
}
