/*
 * Spawns a randomly chosen entity at a player's feet each time they start sneaking, as a fun
 * randomizer challenge. The sneak handler rebuilds the candidate list from all spawnable entity
 * types on every event, drops types whose names contain certain substrings, then picks one
 * uniformly and hands it with the location to spawnEntity.
 */
package de.fenmeria.challenge.challenge.impl.randomizer

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.spawnEntity
import kotlin.random.Random
import org.bukkit.Material
import org.bukkit.entity.EntityType
import org.bukkit.event.EventHandler
import org.bukkit.event.player.PlayerToggleSneakEvent

/**
 * Wenn du sneakst spawnt ein Random Mob
 */

object SneakMobSpawn: Challenge() {
    override val name: String = "SneakMobSpawn"
    override val desc: String = "Wenn du sneakst spawnt ein Random Mob"
    override val id: String = "sneakmobspawn"
    override val material: Material = Material.LEATHER_BOOTS
    override val usesEvents: Boolean = true
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.FUN)
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.RANDOMIZER)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onSneak(event: PlayerToggleSneakEvent) {
        // Releasing sneak fires the same event with isSneaking false, so only the press spawns a
        // mob.
        if (event.isSneaking) {
            var validEntities = arrayListOf<EntityType>()
            validEntities.clear()
            // Exclusion works by substring on the enum name, so "ITEM" also removes every other
            // type whose name contains it, such as item frames.
            validEntities.addAll(EntityType.values().filter {
                // Hanging entities such as the leash knot cannot be spawned at a plain location either.
                return@filter it.isSpawnable && !it.name.contains("LEASH") &&
                        !it.name.contains("ITEM") &&
                        !it.name.contains("FISHING_HOOK") &&
                        !it.name.contains("PLAYER") &&
                        !it.name.contains("ENDER_PEARL") &&
                        !it.name.contains("PAINTING") &&
                        !it.name.contains("SNOWBALL") &&
                        !it.name.contains("ENDER_SIGNAL") &&
                        !it.name.contains("FALLING_BLOCK")
            })
            // nextInt(size) yields 0 to size-1, e.g. 0 to 79 for 80 candidates, which abs leaves
            // unchanged; if the filter left the list empty, nextInt(0) would throw
            // IllegalArgumentException.
            spawnEntity(event.player.location, validEntities[Math.abs(Random.nextInt(validEntities.size))])
        }

    }
}
