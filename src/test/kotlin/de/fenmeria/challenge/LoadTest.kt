/*
 * Starts the server with an extra world_nether/old folder already in place, then checks that
 * loading removed it but kept world_nether, and wrote both challenges.yml files under
 * plugins/PUtils.
 */
package de.fenmeria.challenge

import java.io.File
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Loading, on an online-mode server (the default). */
class LoadTest {
    companion object : TestServer({ File(it, "world_nether/old").mkdirs() })

    @Test
    fun `load deletes the worlds and copies the config files out of the jar`() {
        assertTrue(File(folder, "world_nether").isDirectory)
        assertFalse(File(folder, "world_nether/old").exists())
        assertTrue(File(folder, "plugins/PUtils/Settings/challenges.yml").isFile)
        assertTrue(File(folder, "plugins/PUtils/Data/Challenges/challenges.yml").isFile)
    }
}
