/*
 * Runs the mixin challenges on the console, switching them on and off in turn at slots 20, 22 and
 * 24. It checks that random damage replaces a hit, that each hit adds an endless effect level, and
 * that a death ends the challenge only while the timer runs.
 */
package de.fenmeria.challenges

import de.fenmeria.challenges.timer.Timer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MixinChallengesTest {
    @Test
    fun `the woven mixins randomise damage, give an effect each hit and end the running challenge on a death`() {
        val c = console("join Ann", "join Bob", "op Ann", "Ann /settings", "Ann damage 3")
        val (ann, bob) = c.server.method_3760().method_14571()
        // RandomDamage is still off, so the hit lands in full: 20 − 3 = 17.
        assertEquals(17f, ann.method_6032())
        listOf("Ann click 20", "Ann /timer resume", "Bob damage 50").forEach(c::run)
        assertTrue(bob.method_6032() in 1f..19f && bob.method_6032() % 1 == 0f)
        listOf("Ann click 20", "Ann click 22", "Ann damage 1", "Ann damage 1").forEach(c::run)
        assertEquals(15f, ann.method_6032())
        // Each hit adds one level, either a new effect at amplifier 0 or a repeat raised by one,
        // so two hits sum to 2.
        assertEquals(2, ann.method_6026().sumOf { it.method_5578() + 1 })
        assertEquals(setOf(Int.MAX_VALUE), ann.method_6026().map { it.method_5584() }.toSet())
        listOf("Ann click 22", "Ann click 24", "Ann /timer pause").forEach(c::run)
        assertEquals(listOf("[Ann] chat: Ann died", "[Bob] chat: Ann died"), c.run("Ann damage 20"))
        c.run("Ann /timer resume")
        assertEquals("[Ann] chat: The player Bob died, so the challenge has ended {#F44336}", c.run("Bob damage 20")[2])
        assertFalse(Timer.running)
    }
}
