/*
 * Checks the initializer's wiring: the greeting is logged on the line right after the server's
 * start line, twenty ticks show 0s on the action bar, and an op finds none of the four commands
 * unknown.
 */
package de.fenmeria.challenges

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `the initializer registers the commands, the greeting after the start and the action bar`() {
        val c = console("join Ann", "op Ann")
        assertEquals("[INFO] ConnectionListener: Welcome to PUtilsFabric v1.1.2-dev, have fun",
            c.lines[c.lines.indexOf("[Server] Done, the server runs") + 1])
        assertEquals(listOf("[Ann] action bar: 0s {#FF4433}"), c.run("tick 20"))
        for (command in listOf("/timer", "/settings", "/test", "/reset confirm")) assertFalse(c.run("Ann $command").any { "Unknown" in it })
    }
}
