/*
 * Checks that /settings opens page 2 with RandomDamage drawn disabled in red at slot 20, and that
 * one click redraws just that slot as enabled in green and switches the challenge on.
 */
package de.fenmeria.challenges

import de.fenmeria.challenges.challenge.impl.RandomDamageChallenge
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SettingsTest {
    @Test
    fun `settings opens page 2, where a click toggles a challenge and redraws it`() {
        val c = console("join Ann", "op Ann")
        assertEquals(listOf("[Ann] opens GUI: Challenges, page 2", "[Ann]   slot 20: [paper] RandomDamage: disabled {#F44336}"), c.run("Ann /settings").take(2))
        assertEquals(listOf("[Ann] GUI slot 20 now: [paper] RandomDamage: enabled {#8FCE00}"), c.run("Ann click 20"))
        assertTrue(RandomDamageChallenge.enabled)
    }
}
