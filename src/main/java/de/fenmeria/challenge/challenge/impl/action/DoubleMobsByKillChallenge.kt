/*
 * On every non-player entity death, spawns two new entities of the same type where it died. The
 * handler is an @EventHandler method on this object with usesEvents set to true, unlike the
 * challenges here that register their own listen block at timer start.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.spawnEntity
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDeathEvent

object DoubleMobsByKillChallenge : Challenge() {
    override val name: String = "MultiplyMobsByKill"
    override val desc: String = "Wenn du ein Mob tötest dupliziert es sich"
    override val id: String = "multiplymobsbykill"
    override val material: Material = Material.NETHERITE_SWORD
    override val usesEvents: Boolean = true
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.HARD)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onKill(event: EntityDeathEvent) {
        // Player deaths are skipped, so killing a player never spawns anything.
        if (event.entity is Player) {
            return
        }
        event.entity.location.spawnEntity(event.entity.type)
        event.entity.location.spawnEntity(event.entity.type)
    }
}
