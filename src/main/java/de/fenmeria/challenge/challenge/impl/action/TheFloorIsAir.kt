/*
 * When the timer starts, this schedules a repeating task that breaks the block returned by
 * underBlock for every online player, so the ground keeps vanishing under them.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.underBlock
import net.axay.kspigot.extensions.onlinePlayers
import net.axay.kspigot.runnables.task
import org.bukkit.Material

object TheFloorIsAir : Challenge() {
    override val name = "TheFloorIsAir"
    override val desc = "The blocks you stand on will disappear soon..."
    override val id = "thefloorisair"
    override val material = Material.GLASS
    override val usesEvents = false
    override val challengeType = listOf(ChallengeType.ACTION)
    override val challengeDifficulty = listOf(ChallengeDifficulty.MEDIUM)
    override var devChallenge = false

    override fun onTimerStart() {
        // The task runs synchronously: it waits 40 ticks and then repeats every 40 ticks, which is
        // about two seconds at the normal 20 ticks per second.
        task(true, 40L, 40L) {
            onlinePlayers.forEach { player ->
                player.underBlock.apply {
                    // Obsidian is never broken, so it can serve as a lasting floor. A null block
                    // is skipped by the safe calls, and breakNaturally drops the block's items as
                    // if it had been mined.
                    if (this?.type != Material.OBSIDIAN) this?.breakNaturally()

                }
            }
        }
    }
}
