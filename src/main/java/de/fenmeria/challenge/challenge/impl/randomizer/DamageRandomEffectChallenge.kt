/*
 * Gives a damaged player a random potion effect, or raises the level of one already active. Each
 * hit on a player who is not blocking picks an effect type uniformly from a freshly built list.
 * That effect is then added at level I, or the active one is replaced by the same effect one level
 * higher.
 */
package de.fenmeria.challenge.challenge.impl.randomizer

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import kotlin.math.abs
import kotlin.random.Random

object DamageRandomEffectChallenge : Challenge() {
    override val name: String = "DamageRandomEffect"
    override val desc: String = "Pro Damage kriegst du einen Random Effekt"
    override val id: String = "damagerandomeffect"
    override val material: Material = Material.IRON_PICKAXE
    override val usesEvents: Boolean = true
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.RANDOMIZER, ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onDamage(event: EntityDamageEvent) {
        if (event.entity !is Player) return
        val player = event.entity as Player
        // A player holding up a shield gets no effect, whatever the cause of the damage.
        if (player.isBlocking) return
        val validEffects = arrayListOf<PotionEffectType>()

        // only the last expression of the lambda decides the filter result
        validEffects.addAll(PotionEffectType.values().filter {
            it == PotionEffectType.WITHER
            it == PotionEffectType.INCREASE_DAMAGE
            it == PotionEffectType.POISON
            it == PotionEffectType.LEVITATION
            it == PotionEffectType.BAD_OMEN
            // Because only this comparison counts, the list ends up holding every effect type
            // except SLOW_DIGGING.
            it != PotionEffectType.SLOW_DIGGING
        })

        val effect = validEffects[abs(Random.nextInt(validEffects.size))]

        if (!player.hasPotionEffect(effect)) {
            // A duration of -1 is the API's infinite duration, and amplifier 0 is level I.
            player.addPotionEffect(PotionEffect(effect, -1, 0))
        } else {
            val oldEffect = player.getPotionEffect(effect) ?: return

            player.removePotionEffect(oldEffect.type)
            // The effect is removed and added back one amplifier higher with infinite duration.
            // For example, POISON at amplifier 1 (level II) becomes amplifier 2 (level III). If
            // getPotionEffect returns null, nothing changes.
            player.addPotionEffect(PotionEffect(oldEffect.type, -1, oldEffect.amplifier + 1))
        }
    }
}
