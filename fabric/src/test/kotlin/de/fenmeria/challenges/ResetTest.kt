/*
 * Checks /reset. The bare command is unknown even to an op and leaves the server running. /reset
 * confirm kicks every player with the two-colour restart notice and then stops the server, leaving
 * no players online.
 */
package de.fenmeria.challenges

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ResetTest {
    @Test
    fun `reset confirm disconnects everyone and stops the server, bare reset does nothing`() {
        val c = console("join Ann", "join Bob", "op Ann")
        assertEquals(listOf("[Ann] chat: Unknown or incomplete command {#FF5555}"), c.run("Ann /reset"))
        assertTrue(c.server.running)
        val notice = "disconnected: The Server will restart now\\n\\nThe worlds will get deleted {#CCFF00, #D40000}"
        // Both kicks come before the stop line.
        assertEquals(listOf("[Ann] $notice", "[Bob] $notice", "[Server] Stopping the server"), c.run("Ann /reset confirm"))
        assertTrue(c.server.method_3760().method_14571().isEmpty())
        assertFalse(c.server.running)
    }
}
