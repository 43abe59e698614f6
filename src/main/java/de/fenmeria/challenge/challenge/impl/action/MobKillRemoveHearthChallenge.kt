/*
 * Costs the killer one heart (2.0 health points) of both current and maximum health for each
 * entity kill. Deaths without a player killer are ignored. Once the killer is down to one heart of
 * max or current health, the kill is passed to lose instead.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDeathEvent

object MobKillRemoveHearthChallenge : Challenge() {
    override val name: String = "MobKillRemoveHearth"
    override val desc: String = "Pro Mob kill verlierst du dauerhaft ein Herz"
    override val id: String = "mobkillremovehearth"
    override val material: Material = Material.STONE_SWORD
    override val usesEvents: Boolean = true
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.HARD)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onEntityDeath(event: EntityDeathEvent) {
        val killer = event.entity.killer ?: return

        // Max health
        val maxHealth = killer.maxHealth
        // To low
        if (maxHealth == 2.0 || killer.health <= 2.0) {
            lose(killer)
            return
        } else {
            // Set health and remove heart
            killer.health -= 2
            killer.maxHealth -= 2
        }
    }
}
