/*
 * Keeps a day, hour, minute and second clock in shared mutable fields and shows it to every online
 * player. invoke runs a display loop that reads those fields once a second, while start launches a
 * separate counting coroutine that advances them until running turns false. stop and reset clear
 * that flag, notify active challenges and switch players' game mode; reset also zeroes the
 * counters.
 */
package de.fenmeria.challenges.timer

import de.fenmeria.challenges.challenge.ChallengeManager
import de.fenmeria.challenges.challenge.active
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.minecraft.class_1934
import net.minecraft.class_2583
import net.minecraft.class_5894
import net.minecraft.server.MinecraftServer
import net.silkmc.silk.core.Silk
import net.silkmc.silk.core.task.mcCoroutineScope
import net.silkmc.silk.core.text.LiteralTextBuilder
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object Timer {

    /**
     * Seconds roll into m at 60, m rolls into h at 60 and h rolls into d at 24, while d grows
     * without a cap.
     */
    var s = 0
    var m = 0
    var h = 0
    var d = 0
    var running = false
    /**
     * Stays true until the first start and is never set back, so even after reset a paused clock
     * keeps the yellow italic style.
     */
    var firstStart = true
    /**
     * Holds only the counting coroutine; the display loop launched by invoke is not kept here.
     */
    private var counter: Job? = null

    // Shows the current time in every player's action bar once per second
    operator fun invoke() {
        val server: MinecraftServer? = Silk.currentServer
        mcCoroutineScope.launch {
            delay(Duration.ZERO)
            while (isActive) {
                if (!running) {
                    server?.method_3760()?.method_14571()?.forEach {
                        it.field_13987.method_14364(class_5894(
                                LiteralTextBuilder(
                                        when {
                                            // Leading zero units are dropped but inner ones are
                                            // kept: 0d 1h 0min 5s shows as "1h 0min 5s", and 0d 0h
                                            // 3min 5s as "3min 5s".
                                            m == 0 && h == 0 && d == 0 -> "${s}s"
                                            h == 0 && d == 0 -> "${m}min ${s}s"
                                            d == 0 -> "${h}h ${m}min ${s}s"
                                            else -> "${d}d ${h}h ${m}min ${s}s"
                                        }, class_2583.field_24360, false
                                ).apply {
                                    // Before any start the clock is red and upright; after a
                                    // start, a pause shows it yellow and italic.
                                    italic = !firstStart
                                    color =
                                            when (firstStart) {
                                                true -> 0xFF4433
                                                false -> 0xFFE324
                                            }
                                }.build()))
                    }
                } else {
                    server?.method_3760()?.method_14571()?.forEach {
                        it.field_13987.method_14364(class_5894(
                                LiteralTextBuilder(
                                        when {
                                            m == 0 && h == 0 && d == 0 -> "${s}s"
                                            h == 0 && d == 0 -> "${m}min ${s}s"
                                            d == 0 -> "${h}h ${m}min ${s}s"
                                            else -> "${d}d ${h}h ${m}min ${s}s"
                                        }, class_2583.field_24360, false
                                ).apply {
                                    italic = false
                                    color = 0x3D85C6
                                }.build()))
                    }
                }
                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    fun start() {
        // A second start while running is ignored, so the challenge hooks and the game mode switch
        // run once per start.
        if (running) return
        firstStart = false
        running = true

        ChallengeManager.challenges.forEach { if (it.active) it.onTimerStart() }

        Silk.currentServer?.method_3760()?.method_14571()?.forEach { it.method_7336(class_1934.field_9215) }

        // A new start ends the loop of an earlier one, which may not have seen a pause yet.
        counter?.cancel()
        counter = mcCoroutineScope.launch {
            // The first increment comes one second after start, so s reads 1 after the first full
            // second.
            delay(1.toDuration(DurationUnit.SECONDS))
            while (isActive) {

                if (running) {
                    s++
                    if (s == 60) {
                        m++
                        s = 0
                    }

                    if (m == 60) {
                        h++
                        m = 0
                    }

                    if (h == 24) {
                        d++
                        h = 0
                    }
                } else {
                    // Once stop clears running, the next tick ends this coroutine, and a later
                    // start launches a fresh one.
                    cancel()
                }
                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    fun stop() {
        // Stopping a clock that is already stopped does nothing, so onTimerStop fires at most once
        // per run.
        if (!running) return
        running = false

        ChallengeManager.challenges.forEach { if (it.active) it.onTimerStop() }

        Silk.currentServer?.method_3760()?.method_14571()?.forEach { it.method_7336(class_1934.field_9216) }
    }

    fun reset() {
        // Stopping first runs the stop hooks if the clock was running, and then the counters go
        // back to zero for the next start.
        stop()
        s = 0
        m = 0
        h = 0
        d = 0
    }

}
