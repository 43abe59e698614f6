/*
 * Sets the damage of each damage event that hits a player to a random whole number and leaves
 * damage to other entities unchanged. The object also supplies this challenge's metadata, and its
 * handler reacts to Bukkit damage events.
 */
package de.fenmeria.challenge.challenge.impl.randomizer

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import kotlin.random.Random
import kotlin.random.nextInt
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDamageEvent

object RandomDamage : Challenge() {
    override val name = "RandomDamage"
    override val desc = "Jeder schaden ist zufällig"
    override val id = "randomdamage"
    override val material = Material.RED_DYE
    override val usesEvents = true
    override val challengeType = listOf(ChallengeType.RANDOMIZER, ChallengeType.ACTION)
    override val challengeDifficulty = listOf(ChallengeDifficulty.HARD)
    override var devChallenge = false

    @EventHandler
    fun onDamage(event: EntityDamageEvent) {
        if (event.entity !is Player) return
        // The range 1..19 is inclusive, so every hit deals 1 to 19 health points, whatever the
        // original amount or cause.
        event.damage = Random.nextInt(1..19).toDouble()
    }
}
