/*
 * Checks Timer with a probe challenge that records its hooks. It covers seconds counting, paused
 * and running bars, adventure mode while paused and survival while running, the carry into a day,
 * and reset.
 */
package de.fenmeria.challenges

import de.fenmeria.challenges.challenge.Challenge
import de.fenmeria.challenges.challenge.ChallengeManager
import de.fenmeria.challenges.timer.Timer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TimerTest {
    @Test
    fun `the timer counts, shows its bar, and start and stop set game modes and call hooks`() {
        val hooks = mutableListOf<String>()
        ChallengeManager.challenges += object : Challenge() {
            override val name = "Probe"
            override fun onTimerStart() { hooks += "start" }
            override fun onTimerStop() { hooks += "stop" }
        }.apply { enabled = true }
        val c = console("join Ann", "op Ann", "Ann /timer resume", "tick 20", "Ann /timer pause")
        assertEquals(listOf("[Ann] action bar: 1s {#FFE324 italic}"), c.run("tick 20"))
        assertTrue("game mode adventure" in c.run("Ann status")[0])
        // From 23h 59min 58s, forty ticks add two seconds: the last bar still reads 59s, but the
        // fields have carried over to 1 day, 0h 0min 0s.
        Timer.s = 58; Timer.m = 59; Timer.h = 23
        c.run("Ann /timer resume")
        assertTrue("game mode survival" in c.run("Ann status")[0])
        assertEquals("[Ann] action bar: 23h 59min 59s {#3D85C6}", c.run("tick 40").last())
        assertEquals(listOf(1, 0, 0, 0), listOf(Timer.d, Timer.h, Timer.m, Timer.s))
        c.run("Ann /timer reset")
        assertEquals(listOf("[Ann] action bar: 0s {#FFE324 italic}"), c.run("tick 20"))
        // Resume, pause, resume, then reset: the reset fires the second stop.
        assertEquals(listOf("start", "stop", "start", "stop"), hooks)
    }
}
