/*
 * Checks that the part-second already counted survives a pause and resume: 10 ticks plus 60 ticks
 * is 70, which is 3 whole seconds.
 */
package de.fenmeria.challenges

import de.fenmeria.challenges.timer.Timer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TimerResumeTest {
    @Test
    fun `a pause and resume within a second still counts one a second`() {
        console("join Ann", "op Ann", "Ann /timer resume", "tick 10", "Ann /timer pause", "Ann /timer resume", "tick 60")
        assertEquals(3, Timer.s)
    }
}
