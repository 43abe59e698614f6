/*
 * Writes through the shared Config objects, then builds fresh ChallengeConfig and
 * ChallengeDataConfig instances and checks that they read the same values back.
 */
package de.fenmeria.challenge

import de.fenmeria.challenge.config.Config
import de.fenmeria.challenge.config.impl.ChallengeConfig
import de.fenmeria.challenge.config.impl.ChallengeDataConfig
import org.bukkit.Bukkit
import org.bukkit.Location
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The configs, read back from their files. */
class ConfigTest {
    companion object : TestServer()

    @Test
    fun `challenge config keeps active flags and settings, defaulting to inactive`() {
        /**
         * A challenge never set reads as inactive.
         */
        assertFalse(Config.challengeConfig.getActive("speed"))
        Config.challengeConfig.setActive("nausea", true)
        Config.challengeConfig.setSetting("nausea", "level", 3)
        val reloaded = ChallengeConfig()
        /**
         * A key never written, speed's active setting, reads false; nausea's level comes back as
         * 3.
         */
        assertEquals(listOf(true, false, 3), listOf(reloaded.getActive("nausea"), reloaded.getSetting("speed", "active"), reloaded.getSetting("nausea", "level")))
    }

    @Test
    fun `challenge data config keeps settings, lists and locations`() {
        // Fractional coordinates plus yaw 90 and pitch 10, so every part of the location must
        // round-trip.
        val spawn = Location(Bukkit.getWorld("world_nether"), 1.5, 70.0, -2.25, 90f, 10f)
        Config.challengeDataConfig.setSetting("firstiron", "winner", "Ann")
        Config.challengeDataConfig.setSetting("firstiron", "players", listOf("Ann", "Bob"))
        Config.challengeDataConfig.setLocation("firstiron", "spawn", spawn)
        val reloaded = ChallengeDataConfig()
        assertEquals("Ann", reloaded.getSetting("firstiron", "winner"))
        // A list setting comes back through getSettingList in the same order.
        assertEquals(listOf("Ann", "Bob"), reloaded.getSettingList("firstiron", "players"))
        assertEquals(spawn, reloaded.getLocation("firstiron", "spawn"))
        // A name never stored reads as null.
        assertNull(reloaded.getLocation("firstiron", "home"))
        // Locations are kept under id.name, with the world under a capital-W World key.
        assertTrue(reloaded.yaml.contains("firstiron.spawn.World"))
    }
}
