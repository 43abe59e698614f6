/*
 * Calls lose for any player who triggers a Paper jump event, but only while the challenge timer
 * runs. The listener is built detached, and onTimerStart and onTimerStop attach and detach it.
 */
package de.fenmeria.challenge.challenge.impl.action

import com.destroystokyo.paper.event.player.PlayerJumpEvent
import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.event.SingleListener
import net.axay.kspigot.event.listen
import net.axay.kspigot.event.register
import net.axay.kspigot.event.unregister
import org.bukkit.Material

object NoJumpChallenge : Challenge() {
    override val name: String
        get() = "NoJump"
    override val desc: String
        get() = "If you jump you die"
    override val id: String
        get() = "nojump"
    override val material: Material
        get() = Material.IRON_BOOTS
    override val usesEvents: Boolean
        get() = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge: Boolean = false

    // Registered only while the timer is running
    private val jump: SingleListener<PlayerJumpEvent> = listen(ignoreCancelled = false, register = false) {
        lose(it.player)
    }

    /**
     * Setting register = false above keeps the listener detached until this call.
     */
    override fun onTimerStart() { jump.register()  }
    override fun onTimerStop() { jump.unregister() }
}
