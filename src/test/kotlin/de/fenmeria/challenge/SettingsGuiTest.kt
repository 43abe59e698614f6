/*
 * Drives the settings GUI through console lines such as "Ann click 21" and reads which material
 * each slot shows from the slot lines the server prints. The tests move between the main page, the
 * challenges list, the category filter, the timer page and the goals page. They also check that a
 * left click toggles a challenge and saves it to the settings file, that dev challenges depend on
 * dev mode, and that the timer page buttons change Timer. One server serves every test in the
 * class, so state left behind by one test reaches the next.
 */
package de.fenmeria.challenge

import de.fenmeria.challenge.challenge.active
import de.fenmeria.challenge.challenge.impl.randomizer.BlockRandomizer
import de.fenmeria.challenge.config.impl.ChallengeConfig
import de.fenmeria.challenge.timer.Timer
import de.fenmeria.challenge.util.devMode
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** /settings, /challenge and the settings GUI. */
class SettingsGuiTest {
    companion object : TestServer()

    /**
     * cleanUp resets the timer, turns every challenge off and lets everyone quit, but it does not
     * undo BlockRandomizer.devChallenge or devMode; the dev test clears those itself.
     */
    @AfterEach
    fun after() = cleanUp()

    /** The material shown in a slot of Ann's GUI as it was last printed, or - when the slot is empty. */
    private fun List<String>.slot(n: Int) = lastOrNull { it.startsWith("[Ann]   $n: ") }?.substringAfter(": ")?.substringBefore(" ") ?: "-"

    @Test
    fun `settings and challenge open the main page, which leads to challenges, timer and goals`() {
        // Slot 21 is row three, slot four ((3 - 1) * 9 + 4 - 1 = 21), and it holds CRAFTING_TABLE
        // on the page /settings opens.
        assertEquals("CRAFTING_TABLE", run("join Ann", "Ann /settings").slot(21))
        assertEquals("WITHER_SKELETON_SKULL", run("Ann click 31").slot(11))
        // After the goals page and the timer page, /challenge brings back the same main page, with
        // CRAFTING_TABLE again in slot 21.
        assertEquals("CRAFTING_TABLE", run("Ann click 0", "Ann /timer", "Ann /challenge").slot(21))
        assertEquals("LIME_DYE", run("Ann click 23").slot(21))
        // Click 0 goes back first, so click 21 opens the challenges list from the main page; that
        // list shows OAK_SIGN in slot 4.
        assertEquals("OAK_SIGN", run("Ann click 0", "Ann click 21").slot(4))
        assertEquals("CRAFTING_TABLE", run("Ann click 8").slot(21))
    }

    @Test
    fun `the filter leads to each category page, and the back buttons return`() {
        // Reaches the filter page: main page, then the challenges list, then its slot 4.
        run("join Ann", "Ann /settings", "Ann click 21", "Ann click 4")
        // Maps each filter button to the expected materials in slots 10 and 13 of the page it
        // opens; "-" stands for an empty slot.
        mapOf(
            28 to "COMMAND_BLOCK WOODEN_SWORD", 30 to "SHIELD WOODEN_SWORD", 32 to "POTION -", 34 to "IRON_INGOT -",
            11 to "SHIELD -", 13 to "COMMAND_BLOCK EXPERIENCE_BOTTLE", 15 to "LEATHER_BOOTS -",
        ).forEach { (button, shown) ->
            assertEquals(shown, run("Ann click $button").let { "${it.slot(10)} ${it.slot(13)}" }, "button $button")
            // Click 0 returns to the filter page, so every button in the map is pressed from the
            // same starting page.
            run("Ann click 0")
        }
        // Click 0 from the filter page leads back to the challenges list, which shows OAK_SIGN in
        // slot 4.
        assertEquals("OAK_SIGN", run("Ann click 0").slot(4))
    }

    @Test
    fun `a left click toggles a challenge, shows its status and keeps it in the settings file`() {
        // A right click on slot 10 must leave the challenge off, as the next assertion shows.
        run("join Ann", "Ann /settings", "Ann click 21", "Ann click 10 right")
        assertFalse(BlockRandomizer.active)
        // The left click turns BlockRandomizer on and redraws slot 10, whose line then ends with
        // its new status text.
        assertTrue(run("Ann click 10").any { it.startsWith("[Ann]   10: COMMAND_BLOCK") && it.endsWith("Status: aktiviert") })
        // A new ChallengeConfig reads the file again, so this proves the state was written under
        // the key blockdroprandomizer.
        assertTrue(ChallengeConfig().getActive("blockdroprandomizer"))
        // Slot 44 is row five, slot nine. After clicking it, slot 10 shows STONE_SWORD instead of
        // COMMAND_BLOCK.
        assertEquals("STONE_SWORD", run("Ann click 44").slot(10))
    }

    @Test
    fun `a dev challenge toggles only in dev mode`() {
        // A dev challenge stays off after Ann's click until DevUserA has run /dev.
        BlockRandomizer.devChallenge = true
        run("join Ann", "Ann /settings", "Ann click 21", "Ann click 10")
        assertFalse(BlockRandomizer.active)
        run("join DevUserA", "DevUserA /dev", "Ann click 10")
        assertTrue(BlockRandomizer.active)
        // Both flags are reset by hand, because the shared server keeps them for the following
        // tests.
        BlockRandomizer.devChallenge = false
        devMode = false
    }

    @Test
    fun `the timer page starts, stops and resets the timer`() {
        // Slot 21 on the timer page starts the timer and closes Ann's GUI.
        assertTrue("[Ann] gui closed" in run("join Ann", "Ann /timer", "Ann click 21"))
        assertTrue(Timer.running)
        // 40 ticks at 20 ticks per second are 2 seconds, so the timer is stopped with s = 2.
        run("tick 40", "Ann /timer", "Ann click 23")
        assertEquals(listOf(false, 2), listOf(Timer.running, Timer.s))
        // Slot 13 on the timer page sets the seconds back to 0.
        run("Ann /timer", "Ann click 13")
        assertEquals(0, Timer.s)
    }
}
