/*
 * When the timer starts, this turns the block under each online player into lava once per second,
 * so standing still gets dangerous.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.underBlock
import net.axay.kspigot.extensions.onlinePlayers
import net.axay.kspigot.runnables.task
import org.bukkit.Material

object TheFloorIsLava : Challenge() {
    override val name = "TheFloorisLava"
    override val desc = "It will get hot"
    override val id = "thefloorislava"
    override val material = Material.LAVA_BUCKET
    override val usesEvents = false
    override val challengeType = listOf(ChallengeType.ACTION)
    override val challengeDifficulty = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge = false

    override fun onTimerStart() {
        // The task is synchronous, starts with no delay and has a period of 20 ticks, about one
        // second at the normal tick rate.
        task(true, 0L, 20L) {
            // A null result from underBlock leaves that player alone. Otherwise the block's type
            // is swapped directly, so nothing drops, unlike breakNaturally in TheFloorIsAir.
            onlinePlayers.forEach { player ->
                player.underBlock?.type = Material.LAVA
            }
        }
    }
}
