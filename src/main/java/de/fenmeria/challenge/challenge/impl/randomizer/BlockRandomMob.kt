/*
 * Turns every block break into a mob spawn: each BlockBreakEvent filters Bukkit's EntityType list
 * down to spawnable types not excluded by name, and spawns one of them, chosen uniformly at
 * random, at the broken block's location. The event is left as it is, so the block still breaks
 * and drops its items normally.
 */
package de.fenmeria.challenge.challenge.impl.randomizer

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.spawnEntity
import org.bukkit.Material
import org.bukkit.entity.EntityType
import org.bukkit.event.EventHandler
import org.bukkit.event.block.BlockBreakEvent
import kotlin.math.abs
import kotlin.random.Random

object BlockRandomMob : Challenge() {
    override val name: String = "BlockRandomMob"
    override val id: String = "blockrandommob"
    override val desc: String = "Jeder Block spawnt ein Random mob"
    override val material: Material = Material.AXOLOTL_SPAWN_EGG
    override val usesEvents: Boolean = true
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.RANDOMIZER)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onBreak(event: BlockBreakEvent) {
        // The candidate list is rebuilt from EntityType.values() on every break, so no state is
        // shared between calls.
        val validEntities = arrayListOf<EntityType>()
        validEntities.clear()

        validEntities.addAll(EntityType.values().filter {
            // Matching is by substring, so one word drops every type whose name contains it, not
            // just an exact match. Hanging entities such as the leash knot cannot be spawned at a
            // plain location either.
            it.isSpawnable && !it.name.contains("LEASH") &&
                !it.name.contains("ITEM") &&
                !it.name.contains("FISHING_HOOK") &&
                !it.name.contains("PLAYER") &&
                !it.name.contains("ENDER_PEARL") &&
                !it.name.contains("PAINTING") &&
                !it.name.contains("SNOWBALL") &&
                !it.name.contains("ENDER_SIGNAL") &&
                !it.name.contains("FALLING_BLOCK") &&
                !it.name.contains("EGG")
        })

        // Random.nextInt(size) yields an index from 0 to size - 1, so with 60 candidates each type
        // has a 1 in 60 chance. The filter must leave at least one type, because nextInt(0)
        // throws.
        event.block.location.spawnEntity(validEntities[abs(Random.nextInt(validEntities.size))])
    }
}
