/*
 * Checks /test. Without op it is unknown and gives no effect. With op, the first call prints the
 * empty effect list and adds one endless effect, so the next call prints that effect.
 */
package de.fenmeria.challenges

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TestCommandTest {
    @Test
    fun `test needs level 4, shows the effects and adds an endless one`() {
        val c = console("join Ann")
        assertEquals(listOf("[Ann] chat: Unknown or incomplete command {#FF5555}"), c.run("Ann /test"))
        assertTrue(c.ann.method_6026().isEmpty())
        c.run("op Ann")
        assertEquals(listOf("[Ann] chat: []"), c.run("Ann /test"))
        val effect = c.ann.method_6026().single()
        assertEquals(Int.MAX_VALUE, effect.method_5584())
        assertEquals("[Ann] chat: [$effect]", c.run("Ann /test")[0])
    }
}
