/*
 * Launches every online player straight up every ten seconds once the timer starts, using a
 * repeating synchronous KSpigot task that sets an upward velocity of 2.
 */
package de.fenmeria.challenge.challenge.impl.other

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.extensions.onlinePlayers
import net.axay.kspigot.runnables.task
import org.bukkit.Material
import org.bukkit.util.Vector

object TenSecondsBoost : Challenge() {
    override val name: String = "TenSecondsBoost"
    override val desc: String = "Every ten seconds you get boosted into the air"
    override val id: String = "tensecondsboost"
    override val material: Material = Material.FEATHER
    override val usesEvents: Boolean = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.OTHER)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.FUN)
    override var devChallenge: Boolean = false

    override fun onTimerStart() {
        // Every 200 ticks, first after 200 ticks; the timer's stop cancels the task.
        task(true, 200L, 200L) {
            // The online list is read on every run, so players who join later are launched too;
            // setting the velocity replaces their motion, so sideways speed drops to zero.
            onlinePlayers.forEach { player ->
                player.velocity = Vector(0.0, 2.0, 0.0)
            }
        }
    }
}
