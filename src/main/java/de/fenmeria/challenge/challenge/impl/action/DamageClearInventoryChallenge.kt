/*
 * Turns any damage taken by a player into a wipe of every online player's inventory, each followed
 * by an anvil-break sound at that player's own location. The listener is built unregistered when
 * the object is created and is active only between onTimerStart and onTimerStop, so the timer
 * decides when the rule applies.
 */
package de.fenmeria.challenge.challenge.impl.action

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.clearInventory
import net.axay.kspigot.event.listen
import net.axay.kspigot.event.register
import net.axay.kspigot.event.unregister
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDamageEvent

object DamageClearInventoryChallenge : Challenge() {
    override val name: String = "DamageClearInventory"
    override val desc: String = "If you take damage the inventory of the entire server will be cleared"
    override val id: String = "damageclearinventory"
    override val material: Material = Material.SHIELD
    override val usesEvents: Boolean = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.ACTION)
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.HARD)
    override var devChallenge: Boolean = false

    /**
     * Created with register = false so it does nothing until onTimerStart. Damage to non-player
     * entities is ignored, while damage to one player clears all online players.
     */
    private val damageEvent = listen<EntityDamageEvent>(register = false) {
        if (it.entity is Player) onlinePlayers.forEach { p -> p.clearInventory();p.playSound(p.location, Sound.BLOCK_ANVIL_DESTROY, 1f, 1f) }
    }

    override fun onTimerStart() {
        damageEvent.register()
    }

    override fun onTimerStop() {
        damageEvent.unregister()
    }


}
