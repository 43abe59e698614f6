/*
 * Reacts to every entity death and calls winGoal once an Ender Dragon dies with a player credited
 * as its killer.
 */
package de.fenmeria.challenge.challenge.impl.goal

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import org.bukkit.Material
import org.bukkit.entity.EnderDragon
import org.bukkit.event.EventHandler
import org.bukkit.event.entity.EntityDeathEvent

object EnderDragonGoal : Challenge() {
    override val name: String = "KillEnderDragon"
    override val desc: String = "Töte den Enderdrachen"
    override val id: String = "killenderdragon"
    override val material: Material = Material.DRAGON_HEAD
    override val usesEvents: Boolean = true
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.GOAL)
    override val challengeDifficulty: List<ChallengeDifficulty> = emptyList()
    override var devChallenge: Boolean = false

    @EventHandler
    fun onKill(event: EntityDeathEvent) {
        // killer is the Player that Bukkit credits with the kill. A dragon dying with no such
        // player, for example through a command, never reaches winGoal.
        if(event.entity.killer != null) {
            if (event.entity is EnderDragon) {
                // winGoal is called with no argument, so the killer is not passed on.
                winGoal()
            }
        }
    }
}
