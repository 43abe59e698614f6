/*
 * Ends the challenge when a player dies while the timer runs, by broadcasting the dead player's
 * name in red to everyone and then stopping the timer.
 */
package de.fenmeria.challenges.challenge.impl

import de.fenmeria.challenges.challenge.Challenge
import de.fenmeria.challenges.color.color
import de.fenmeria.challenges.extensions.broadcast
import de.fenmeria.challenges.timer.Timer
import net.minecraft.class_1657

object PlayerDeathChallenge : Challenge() {
    override val name = "PlayerDeath"

    fun onChallenge(player: class_1657) {
        // A death while the timer is paused ends nothing.
        if (!Timer.running) return
        broadcast("The player ${player.method_5477().string} died, so the challenge has ended", color("red"))
        Timer.stop()
    }
}
