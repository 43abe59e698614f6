/*
 * Swaps any living entity other than a player for a random entity type when it takes damage. The
 * handler builds the list of spawnable types not excluded by name, removes the hurt entity and
 * spawns the chosen type where it stood. The damage event itself is not cancelled, and a
 * replacement that is living swaps again on its next hit.
 */
package de.fenmeria.challenge.challenge.impl.randomizer

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.spawnEntity
import org.bukkit.Material
import org.bukkit.entity.EntityType
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDamageEvent
import kotlin.math.abs
import kotlin.random.Random

object MobDamageSwitchChallenge : Challenge() {
    override val name: String = "MobDamageSwitch"
    override val desc: String = "Wenn ein Mob schaden bekommt wird es zu einem Random mob"
    override val id: String = "mobdamageswitch"
    override val material: Material = Material.WOODEN_SWORD
    override val usesEvents: Boolean = true
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.RANDOMIZER, ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onDamage(event: EntityDamageEvent) {
        if (event.entity is Player) return
        if (event.entity !is LivingEntity) return
        val eventEntity = event.entity

        val validEntities = arrayListOf<EntityType>()
        validEntities.clear()
        // Unlike the filter in BlockRandomMob, this one has no EGG check. Nothing here limits the
        // choice to living types, so the replacement need not be a mob.
        validEntities.addAll(EntityType.values().filter {
            // Hanging entities such as the leash knot cannot be spawned at a plain location either.
            it.isSpawnable && !it.name.contains("LEASH") &&
                !it.name.contains("ITEM") &&
                !it.name.contains("FISHING_HOOK") &&
                !it.name.contains("PLAYER") &&
                !it.name.contains("ENDER_PEARL") &&
                !it.name.contains("PAINTING") &&
                !it.name.contains("SNOWBALL") &&
                !it.name.contains("ENDER_SIGNAL") &&
                !it.name.contains("FALLING_BLOCK")
        })
        // The location is read before the entity is removed, so the replacement appears at the
        // same spot.
        val loc = eventEntity.location
        val spawnEntity = validEntities[abs(Random.nextInt(validEntities.size))]

        eventEntity.remove()

        // Only the type and the location carry over; the old entity's health, name and equipment
        // are not passed on.
        loc.spawnEntity(spawnEntity)
    }
}
