/*
 * Overrides the damage of every hit a player takes, from any cause, with a random whole number.
 * Other entities take their normal damage.
 */
package de.fenmeria.challenge.challenge.impl.randomizer

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDamageEvent

object RandomDamageChallenge : Challenge() {
    override val name: String = "RandomDamageChallenge"
    override val desc: String = "Jeder schaden ist zufällig"
    override val id: String = "randomdamage"
    override val material: Material = Material.RED_DYE
    override val usesEvents: Boolean = true
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.RANDOMIZER, ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.HARD)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onDamage(event: EntityDamageEvent) {
        if (event.entity !is Player) return
        // (1..19).random() picks uniformly from 1 to 19 inclusive. A hit therefore ranges from
        // half a heart to 9.5 hearts, before armor and other modifiers apply.
        event.damage = (1..19).random().toDouble()
    }
}
