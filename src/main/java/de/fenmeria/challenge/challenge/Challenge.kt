/*
 * Challenge is the abstract base for every challenge, and it is also a Bukkit Listener. Subclasses
 * supply the display metadata and override whichever no-op hooks they need. The shared win, lose
 * and winGoal methods end a running round: each broadcasts a message, puts online players into
 * spectator mode and stops Timer. The active extension stores its on/off flag in Config, keyed by
 * id, so the flag lives outside the object.
 */
package de.fenmeria.challenge.challenge

import de.fenmeria.challenge.config.Config
import de.fenmeria.challenge.timer.Timer
import de.fenmeria.challenge.util.prefix
import de.fenmeria.extensions.extensions.INSTANCE
import de.fenmeria.extensions.extensions.color
import de.fenmeria.extensions.extensions.mm
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix
import net.axay.kspigot.extensions.broadcast
import net.axay.kspigot.extensions.bukkit.title
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.GameMode
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.entity.Player
import org.bukkit.event.Listener

abstract class Challenge : Listener {

    abstract val name: String
    abstract val desc: String
    abstract val id: String
    abstract val material: Material
    /**
     * When this is false, ChallengeManager never registers the challenge as a listener, even while
     * it is active.
     */
    abstract val usesEvents: Boolean
    abstract val challengeType: List<ChallengeType>
    abstract val challengeDifficulty: List<ChallengeDifficulty>
    abstract var devChallenge: Boolean

    open fun prepareChallenge() { INSTANCE.logger.info("Preparing $name") }
    open fun onTimerToggle() {}
    open fun onTimerStop() {}
    open fun update() {}
    open fun onToggle() {}
    open fun onTimerStart() {}

    /**
     * Ends a BATTLE challenge with the given player as the winner.
     * @param[player] The player that won the challenge
     */
    fun win(player: Player) {
        // Both guards make the call a no-op unless the timer is running and this challenge is
        // tagged BATTLE.
        if(!Timer.running) return
        if(!challengeType.contains(ChallengeType.BATTLE)) return
        val msg = mm.deserialize(
            "$prefix Die Challenge wurde beendet. \n" +
                    "$prefix ${"gray".color()}Gewinner: ${"white".color()}<bold>${player.name}</bold>"
        )
        broadcast(msg)
        onlinePlayers.forEach {
            it.playSound(it.location, Sound.ENTITY_DOLPHIN_DEATH, 1f, 1f)
            val msg = mm.deserialize(
                "<color:#5b5b5b>Gewinner: <color:#45818e>${player.name}"
            )
            it.title(msg)
            it.gameMode = GameMode.SPECTATOR
            // Because this sits inside forEach, Timer.stop() runs once for each online player.
            Timer.stop()
        }
    }

    fun lose(player: Player) {
        // lose has no challenge-type check; returning when the player is already a spectator keeps
        // a second death from ending the round again.
        if(!Timer.running) return
        if(player.gameMode == GameMode.SPECTATOR) return
        val msg = mm.deserialize(
            "$prefix Der Spieler ${"white".color()}<bold>${player.name}</bold> ${"gray".color()}" +
                    "ist gestorben. \n ${"gray".color()}Daher wurde die Challenge beendet."
        )
        broadcast(msg)
        // For every online player this forces a respawn, sets a forced bed spawn at the current
        // location, drops each non-null inventory slot there (empty slots appear as null in
        // contents), clears the inventory and switches to spectator.
        onlinePlayers.forEach { it.spigot().respawn(); it.setBedSpawnLocation(it.location, true); it.inventory.contents?.forEach { item ->
            if(item != null) {
                it.world.dropItemNaturally(it.location, item)
            }
        };it.inventory?.clear(); it.gameMode = GameMode.SPECTATOR}
        Timer.stop()
    }

    fun winGoal() {
        if(!Timer.running) return
        if(!challengeType.contains(ChallengeType.GOAL)) return
        onlinePlayers.forEach {
            it.gameMode = GameMode.SPECTATOR
            it.playSound(it.location, Sound.ENTITY_DOLPHIN_DEATH, 1f, 1f)
        }
        Message(MessagePrefix.DEFAULT, "Die Challenge wurde beendet").broadcast()
        // The elapsed time is read from Timer's fields, for example "Zeit: 1h 5min 30s".
        Message(MessagePrefix.DEFAULT, "Zeit: ${Timer.h}h ${Timer.m}min ${Timer.s}s").broadcast()
        Timer.stop()
    }
}

/**
 * Reads and writes go straight to Config.challengeConfig under this challenge's id.
 */
var Challenge.active: Boolean
    get() = Config.challengeConfig.getActive(id)
    set(value) {
        Config.challengeConfig.setActive(id, value)
    }
