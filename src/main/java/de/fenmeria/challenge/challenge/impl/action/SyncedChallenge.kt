/*
 * Copies each hit a player takes onto all online players while the challenge timer runs, so their
 * health drains together. The damage listener is attached by onTimerStart and detached by
 * onTimerStop.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.event.SingleListener
import net.axay.kspigot.event.listen
import net.axay.kspigot.event.register
import net.axay.kspigot.event.unregister
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDamageEvent

object SyncedChallenge : Challenge() {
    override val name: String
        get() = "SyncedChallenge"
    override val desc: String
        get() = "Hearts, food. Everything is synced"
    override val id: String
        get() = "syncedchallenge"
    override val material: Material
        get() = Material.BLUE_DYE
    override val usesEvents: Boolean
        get() = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.FUN)
    override var devChallenge: Boolean = false

    /**
     * Created with register = false, so damage is only synced between onTimerStart and
     * onTimerStop.
     */
    private val heartsSync: SingleListener<EntityDamageEvent> = listen(ignoreCancelled = false, register = false) {
        // Example: a 3.0 hit on a player who is not blocking makes the loop call damage(3.0) on
        // every online player.
        val damage = it.damage
        // Damage to mobs and other non-player entities is ignored.
        if (it.entity is Player) {
            // While the hit player is blocking with a shield, no damage is copied to anyone.
            if (!(it.entity as Player).isBlocking) {
                for (player in onlinePlayers)
                    player.damage(damage)
            }
        }
    }

    override fun onTimerStart() { heartsSync.register() }
    override fun onTimerStop() { heartsSync.unregister() }
}
