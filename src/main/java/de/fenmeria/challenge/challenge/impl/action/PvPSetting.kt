/*
 * Blocks damage that one player deals directly to another while the challenge timer runs. The
 * damage listener is created detached, and onTimerStart and onTimerStop attach and detach it, so
 * player hits land normally when the timer is stopped.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.event.SingleListener
import net.axay.kspigot.event.listen
import net.axay.kspigot.event.register
import net.axay.kspigot.event.unregister
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDamageByEntityEvent

object PvPSetting : Challenge() {
    override val name: String
        get() = "PvP"
    override val desc: String
        get() = "It's pvp"
    override val id: String
        get() = "pvp"
    override val material: Material
        get() = Material.DIAMOND_SWORD
    override val usesEvents: Boolean
        get() = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf()
    override var devChallenge: Boolean = false

    // Cancels player-versus-player damage while the timer is running
    private val pvp: SingleListener<EntityDamageByEntityEvent> = listen(ignoreCancelled = false, register = false) {
        // Both sides must be Player entities. An arrow or other projectile is itself the damager,
        // so ranged hits pass through untouched, as does damage to or from mobs.
        if (it.damager is Player && it.entity is Player) {
            it.isCancelled = true
        }
    }

    override fun onTimerStart() { pvp.register()  }
    override fun onTimerStop() { pvp.unregister() }
}
