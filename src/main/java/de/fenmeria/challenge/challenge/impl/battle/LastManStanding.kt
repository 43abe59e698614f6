/*
 * This is a survival battle. At timer start every online player is recorded in list and a death
 * listener is registered, and the listener is unregistered again when the timer stops.
 */
package de.fenmeria.challenge.challenge.impl.battle

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.event.listen
import net.axay.kspigot.event.register
import net.axay.kspigot.event.unregister
import net.axay.kspigot.extensions.onlinePlayers
import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.event.entity.PlayerDeathEvent

object LastManStanding : Challenge() {
    override val name = "LastManStanding"
    override val desc = "The Last Man Standing will win"
    override val id = "lastmanstanding"
    override val material = Material.ARMOR_STAND
    override val usesEvents = false
    override val challengeType = listOf(ChallengeType.BATTLE)
    override val challengeDifficulty = emptyList<ChallengeDifficulty>()
    override var devChallenge = true

    /**
     * This holds the players still in the battle. It is filled in onTimerStart and only shrunk by
     * the death handler.
     */
    private val list = ArrayList<Player>()

    /**
     * The listener is created unregistered, so deaths are ignored until onTimerStart registers it.
     */
    private val death = listen<PlayerDeathEvent>(register = false) {
        // Example with three players: the first two deaths kick and remove the victims, which
        // leaves size 1. The next death then calls win with whichever player died.
        if (list.size != 1) {
            it.player.kick(Component.text("lol you died"))
            list.remove(it.player)
        } else {
            win(it.player)
        }
    }

    override fun onTimerStart() {
        // Only players online at this moment are added; later joiners never enter list.
        onlinePlayers.forEach {
            list.add(it)
        }
        death.register()
    }

    override fun onTimerStop() { death.unregister() }
}
