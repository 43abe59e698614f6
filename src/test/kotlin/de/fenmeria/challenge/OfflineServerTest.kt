/*
 * Writes online-mode=false into server.properties before the start, then checks that world/old
 * survives loading and that a joining player gets a chat line beginning with the network hint.
 */
package de.fenmeria.challenge

import java.io.File
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Loading and joining on a server that is not online-mode. */
class OfflineServerTest {
    companion object : TestServer({
        File(it, "world/old").mkdirs()
        File(it, "server.properties").writeText("online-mode=false\n")
    })

    @Test
    fun `an offline server keeps its worlds and tells each joining player the hint`() {
        assertTrue(File(folder, "world/old").exists())
        assertTrue(run("join Ann").any { it.startsWith("[Ann] chat: Hey! Da du auf einem Netzwerk") })
    }
}
