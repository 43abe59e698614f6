/*
 * Keeps a shared elapsed-time counter in seconds, minutes and hours and drives the active
 * challenges from it. invoke schedules a repeating task that shows the time on every player's
 * action bar each second, bold while running and plain while paused. start launches a second
 * repeating task that advances the counter and updates the active challenges. It also prepares
 * players and challenges and announces them. stop cancels all of the plugin's tasks, so it calls
 * invoke again to bring back the display. reset zeroes the counter, then stops.
 */
package de.fenmeria.challenge.timer

import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.active
import de.fenmeria.challenge.util.prefix
import de.fenmeria.challenge.util.settingsItem
import de.fenmeria.extensions.extensions.color
import de.fenmeria.extensions.extensions.mm

import net.axay.kspigot.extensions.broadcast
import net.axay.kspigot.extensions.bukkit.feed
import net.axay.kspigot.extensions.bukkit.heal
import net.axay.kspigot.extensions.onlinePlayers
import net.axay.kspigot.main.kSpigotMainInstance
import net.axay.kspigot.runnables.task

import org.bukkit.Bukkit
import org.bukkit.GameMode
import org.bukkit.Sound

object Timer {

    /**
     * Read by the display task to choose the bold or plain bar; start sets it only after all of
     * its setup is done.
     */
    var running = false
    var s: Int = 0
    var m: Int = 0
    var h: Int = 0

    operator fun invoke() {
        // Runs asynchronously with no delay every 20 ticks, about once a second at the normal tick
        // rate.
        task(false,0L, 20L) {
            if(!running) {
                sendPausedBar()
            } else {
                sendTimerBar()
            }
        }
    }

    fun start(): Boolean {
        // Returns false and does nothing when already running, so a repeated call cannot schedule
        // a second counting task.
        if(running) return false
        task(sync = true, delay = 0L, period = 20L) {
            s++
            if(s == 60) {
                m++
                s = 0
            }
            if(m == 60) {
                h++
                m = 0
            }
            for(challenge in ChallengeManager.challenges) {
                if(challenge.active) {
                    challenge.update()
                }
            }
            ChallengeManager.registerChallengeListeners()
        }
        for(player in onlinePlayers) {
            // Spectators are left untouched; every other player is set to survival, healed, fed,
            // and loses the settings item.
            if(player.gameMode != GameMode.SPECTATOR) {
                player.gameMode = GameMode.SURVIVAL
                player.heal()
                player.feed()
                player.inventory.remove(settingsItem)
                player.playSound(player.location, Sound.ENTITY_ENDER_DRAGON_AMBIENT, 1f, 1f)
            }
        }
        for(challenge in ChallengeManager.challenges) {
            if(challenge.active) {
                // For each active challenge, the toggle hook runs before preparation and the start
                // hook.
                challenge.onTimerToggle()

                challenge.prepareChallenge()
                challenge.onTimerStart()
            }
        }
        val message = mm.deserialize("$prefix Aktivierte Challenges: ")
        broadcast(message)
        for(challenge in ChallengeManager.challenges) {
            if(challenge.active) {
                val challengeMessage = mm.deserialize("${color("gray")}• ${color("yellow")}${challenge.name}")
                broadcast(challengeMessage)
            }
        }
        running = true
        return true
    }

    fun stop(): Boolean {
        if(!running) return false
        // This also cancels the display task from invoke, which is why invoke is called again
        // further down.
        Bukkit.getScheduler().cancelTasks(kSpigotMainInstance) // Stoppe noch laufende Tasks
        ChallengeManager.unregisterChallengeListeners()
        for(challenge in ChallengeManager.challenges.filter { it.active }) {
            challenge.onTimerStop()
            // Hooks run in the reverse order of start: the stop hook first, then the toggle hook.
            challenge.onTimerToggle()
        }
        for(player in onlinePlayers) {
            // Every active potion effect is removed from each online player, whatever its source.
            player.activePotionEffects.forEach { effect -> player.removePotionEffect(effect.type) }
        }
        // Restarts the action-bar task so that the frozen time keeps showing while paused.
        invoke()
        running = false
        return true
    }

    fun reset() {
        s = 0
        m = 0
        h = 0
        // When the timer is not running, stop returns false at once. reset then only clears the
        // counter, and the bar shows 0s.
        stop()
    }

    internal fun sendPausedBar() {
        for(player in onlinePlayers) {
            // Shows only the units reached so far, for example 5s, 3min 5s, or 1h 0min 5s once an
            // hour has passed.
            if(m == 0 && h == 0) {
                player.sendActionBar(mm.deserialize("<gradient:#707CF7:#F658CF>${s}s"))
            } else if(h == 0) {
                player.sendActionBar(mm.deserialize("<gradient:#707CF7:#F658CF>${m}min ${s}s"))
            } else {
                player.sendActionBar(mm.deserialize("<gradient:#707CF7:#F658CF>${h}h ${m}min ${s}s"))
            }
        }
    }

    internal fun sendTimerBar() {
        for(player in onlinePlayers) {
            // Same layout as sendPausedBar but wrapped in bold to mark a running timer.
            if(m == 0 && h == 0) {
                player.sendActionBar(mm.deserialize("<b><gradient:#707CF7:#F658CF>${s}s"))
            } else if(h == 0) {
                player.sendActionBar(mm.deserialize("<b><gradient:#707CF7:#F658CF>${m}min ${s}s"))
            } else {
                player.sendActionBar(mm.deserialize("<b><gradient:#707CF7:#F658CF>${h}h ${m}min ${s}s"))
            }
        }
    }

}
