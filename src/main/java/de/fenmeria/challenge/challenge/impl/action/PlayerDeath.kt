/*
 * Passes each player death to lose while the challenge timer runs, after blanking the server's
 * death message. The death listener is created detached and is attached only between onTimerStart
 * and onTimerStop.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.event.SingleListener
import net.axay.kspigot.event.listen
import net.axay.kspigot.event.register
import net.axay.kspigot.event.unregister
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.event.entity.PlayerDeathEvent

object PlayerDeath : Challenge() {
    override val name: String
        get() = "PlayerDeath"
    override val desc: String
        get() = "If a player dies the Challenge will end"
    override val id: String
        get() = "playerdeath"
    override val material: Material
        get() = Material.SKELETON_SKULL
    override val usesEvents: Boolean
        get() = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    /**
     * Left empty, so this challenge carries no difficulty tag.
     */
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf()
    override var devChallenge: Boolean = false

    // Registered only while the timer is running
    private val death: SingleListener<PlayerDeathEvent> = listen(ignoreCancelled = false, register = false) {
        // Replaces the broadcast death text with a single space component, so the usual death
        // message is not shown to players.
        it.deathMessage(Component.text(" "))
        lose(it.player)
    }

    override fun onTimerStart() { death.register() }
    /**
     * Once this is detached, deaths after the timer stops neither blank the message nor call lose.
     */
    override fun onTimerStop() { death.unregister() }
}
