/*
 * Checks /timer end to end. Without op even a literal is unknown, and /timer opens page 3. Each
 * literal changes Timer and replies in its colour, and the page 3 buttons do the same as resume,
 * pause and reset.
 */
package de.fenmeria.challenges

import de.fenmeria.challenges.timer.Timer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TimerCommandTest {
    @Test
    fun `timer needs level 4, opens page 3, and its literals and buttons reply in colour`() {
        val c = console("join Ann")
        assertEquals(listOf("[Ann] chat: Unknown or incomplete command {#FF5555}"), c.run("Ann /timer resume"))
        c.run("op Ann")
        assertEquals("[Ann] opens GUI: Challenges, page 3", c.run("Ann /timer")[0])
        assertEquals(listOf("[Ann] chat: You started the Timer {#8FCE00}"), c.run("Ann /timer resume"))
        assertTrue(Timer.running)
        assertEquals(listOf("[Ann] chat: You stopped the Timer {#F44336}"), c.run("Ann /timer pause"))
        assertFalse(Timer.running)
        // Seconds are set to 5 by hand so the reset has something to clear.
        Timer.s = 5
        assertEquals(listOf("[Ann] chat: You set the timer time to 0 {#F44336}"), c.run("Ann /timer reset"))
        assertEquals(0, Timer.s)
        // Slot 21 is Resume, 23 is Pause and 31 is Reset.
        assertEquals(listOf("[Ann] chat: You started the Timer {#8FCE00}"), c.run("Ann click 21"))
        assertEquals(listOf("[Ann] chat: You stopped the Timer {#F44336}"), c.run("Ann click 23"))
        assertEquals(listOf("[Ann] chat: You set the timer time to 0 {#F44336}"), c.run("Ann click 31"))
        assertFalse(Timer.running)
    }
}
