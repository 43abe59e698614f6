/*
 * Gives each online player an endless speed effect when the timer starts; it overrides no event
 * handling and is filed under the OTHER type at FUN difficulty.
 */
package de.fenmeria.challenge.challenge.impl.other

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Material
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

object SpeedChallenge : Challenge() {
    override val name: String = "Speed"
    override val desc: String = "You get Speed"
    override val id: String = "speed"
    override val material: Material = Material.SUGAR
    override val usesEvents: Boolean = false
    /**
     * A list, so a challenge can belong to several types; this one names only OTHER.
     */
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.OTHER)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.FUN)
    /**
     * A var, unlike the other overrides, so it can be changed while running; it starts false.
     */
    override var devChallenge: Boolean = false

    /**
     * Only players online when the timer starts get the effect.
     */
    override fun onTimerStart() {
        for(p in onlinePlayers) {
            // -1 is the infinite duration; amplifier 1 is Speed II.
            p.addPotionEffect(PotionEffect(PotionEffectType.SPEED, -1, 1))
        }
    }
}
