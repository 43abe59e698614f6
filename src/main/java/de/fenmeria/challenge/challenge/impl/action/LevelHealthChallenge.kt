/*
 * Ties every player's health to experience level changes. At timer start each online player drops
 * to 1.0 max health and 1.0 health, and every level change after that raises both by 1. The
 * listener exists from object creation but is registered only in onTimerStart, after the reset,
 * and is removed in onTimerStop.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.event.listen
import net.axay.kspigot.event.register
import net.axay.kspigot.event.unregister
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Material
import org.bukkit.event.player.PlayerLevelChangeEvent

object LevelHealthChallenge : Challenge() {
    override val name: String = "Levelhealth"
    override val desc: String = "Level = Health"
    override val id: String = "levelhealth"
    override val material: Material = Material.EXPERIENCE_BOTTLE
    override val usesEvents: Boolean = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge: Boolean = false
    private val xpEvent = listen<PlayerLevelChangeEvent>(register = false) {
        // Example: after three level changes from the start, max health and health are both 4.0,
        // which is two hearts.
        it.player.maxHealth += 1
        it.player.health += 1
    }

    override fun onTimerStart() {
        // Set initial health
        onlinePlayers.forEach { p -> p.maxHealth = 1.0;p.health = 1.0 }
        xpEvent.register()
    }

    override fun onTimerStop() {
        xpEvent.unregister()
    }
}
