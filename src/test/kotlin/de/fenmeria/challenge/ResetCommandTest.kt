/*
 * Checks that /reset from Bob kicks nobody, and that /reset from Ann kicks Bob with the reset
 * message, logs a restart and reports a stopped server once Cid tries to join.
 */
package de.fenmeria.challenge

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** /reset. */
class ResetCommandTest {
    companion object : TestServer()

    @Test
    fun `reset kicks everyone with the reset message and restarts the server`() {
        run("join Ann", "join Bob")
        assertTrue(run("Bob /reset").none { "kick" in it })
        val out = run("Ann /reset", "join Cid")
        assertTrue("[Bob] kick: | PUtils x Die Welt wird nun zurückgesetzt" in out)
        assertTrue("[INFO] Restarting server" in out)
        assertTrue("[ERROR] the server has stopped" in out)
    }
}
