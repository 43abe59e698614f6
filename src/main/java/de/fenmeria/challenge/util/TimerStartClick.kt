/*
 * Handles the start button: it closes the clicker's menu and starts the Timer, then broadcasts a
 * header followed by one line for each challenge that is active.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.active
import de.fenmeria.challenge.timer.Timer
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.extensions.broadcast
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIClickEvent
import org.bukkit.Sound

object TimerStartClick : (GUIClickEvent<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(it: GUIClickEvent<ForInventoryFiveByNine>) {
        it.player.closeInventory()

        Timer.start()

        broadcast(mm.deserialize("<color:#16537e>Aktivierte Challenges: "))

        // Challenges are listed in ChallengeManager's order, and if none are active only the
        // header is broadcast.
        for (challenge in ChallengeManager.challenges) {
            if (challenge.active) {
                broadcast(mm.deserialize("<color:#5555FF>• <color:#3d85c6>${challenge.name}"))
            }
        }

        it.player.playSound(it.player.location, Sound.BLOCK_NOTE_BLOCK_BIT, 1F, 1F)
    }
}
