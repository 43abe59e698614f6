/*
 * Checks the helpers after a player joins. world turns a dimension name into its identifier, and
 * location builds an equal Location. broadcast reaches every player with the colour and styles
 * given, or #FFFFFF with no styles by default. color maps names to integers, with both "Red" and
 * an unknown name giving red().
 */
package de.fenmeria.challenges

import de.fenmeria.challenges.color.color
import de.fenmeria.challenges.color.red
import de.fenmeria.challenges.extensions.Location
import de.fenmeria.challenges.extensions.broadcast
import de.fenmeria.challenges.extensions.location
import de.fenmeria.challenges.extensions.world
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HelpersTest {
    @Test
    fun `world, broadcast, location and the colour names`() {
        val c = console("join Ann")
        assertEquals("minecraft:the_nether", world("the_nether").toString())
        assertEquals(Location(1, 2, 3, world("overworld")), location(1, 2, 3, world("overworld")))
        broadcast("Hi", color("lightblue"), italic = true, bold = true)
        broadcast("Ho")
        assertEquals(listOf("[Ann] chat: Hi {#229CF7 bold italic}", "[Ann] chat: Ho {#FFFFFF}"), c.lines.takeLast(2))
        assertEquals(listOf(0xCC0000, red(), red()), listOf(color("darkred"), color("Red"), color("nope")))
    }
}
