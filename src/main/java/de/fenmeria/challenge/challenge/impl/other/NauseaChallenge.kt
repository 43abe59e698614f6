/*
 * Gives each player who is online when the timer starts a permanent nausea effect. Players who
 * join afterwards are not touched by this code, and update is not overridden.
 */
package de.fenmeria.challenge.challenge.impl.other

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Material
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

object NauseaChallenge : Challenge() {
    override val name: String = "Nausea"
    override val desc: String = "You get Nausea"
    override val id: String = "nausea"
    override val material: Material = Material.POTION
    override val usesEvents: Boolean = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.OTHER)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge: Boolean = false

    override fun onTimerStart() {
        for(p in onlinePlayers) {
            // A duration of -1 is Bukkit's infinite duration, and Int.MAX_VALUE is passed as the
            // amplifier, which is the effect's level minus one.
            p.addPotionEffect(PotionEffect(PotionEffectType.CONFUSION, -1, Int.MAX_VALUE))
        }
    }
}
