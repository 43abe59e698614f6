/*
 * Resets the timer from a settings button: closes the clicker's inventory, calls Timer.reset() and
 * plays a note block sound.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.timer.Timer
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent
import org.bukkit.Sound
import org.bukkit.entity.Player

internal object SettingsTimerResetClick :
        (GUIClickEvent<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(it: GUIClickEvent<ForInventoryFiveByNine>) {
        val player: Player = it.player

        player.closeInventory()

        Timer.reset()

        // The sound is played only for the clicking player, at their location.
        player.playSound(player.location, Sound.BLOCK_NOTE_BLOCK_BIT, 1.0f, 1.0f)
    }
}
