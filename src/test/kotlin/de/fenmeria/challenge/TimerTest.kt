/*
 * Checks what enabling the plugin leaves behind: the version log line, the registered commands and
 * a paused timer shown on the action bar every second. It then drives /timer through its GUI page
 * and its resume, pause and reset literals, and checks what a running timer does to players and
 * challenges and what a pause undoes. Time moves only through "tick n" console lines at 20 ticks
 * per second, and Timer's h, m and s fields are read directly.
 */
package de.fenmeria.challenge

import de.fenmeria.challenge.challenge.active
import de.fenmeria.challenge.challenge.impl.action.NoJumpChallenge
import de.fenmeria.challenge.challenge.impl.other.NauseaChallenge
import de.fenmeria.challenge.timer.Timer
import de.fenmeria.challenge.util.settingsItem
import org.bukkit.GameMode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

/** Enabling, /timer and the timer. */
class TimerTest {
    companion object : TestServer()

    @AfterEach
    fun after() = cleanUp()

    @Test
    fun `enable logs the version, registers every command and shows the paused timer each second`() {
        /**
         * The plugin logs this exact line when it is enabled.
         */
        assertTrue("[INFO] PUtils v1.1.2-dev has been enabled have fun" in server.output)
        /**
         * Each of these nine names must exist in the server's command map.
         */
        listOf("timer", "settings", "reset", "challenge", "dev", "heal", "troll", "village", "locate")
            .forEach { assertNotNull(server.commandMap.getCommand(it), it) }
        /**
         * 40 ticks are two seconds, so the paused timer prints "0s" to Ann's action bar twice.
         */
        assertEquals(2, run("join Ann", "tick 40").count { it == "[Ann] actionbar: 0s" })
    }

    @Test
    fun `timer command opens the timer page and its literals broadcast, then start, stop and reset`() {
        run("join Ann", "join Bob")
        // A printed slot line holds the slot, the material, the quoted name and the lore.
        assertTrue("[Ann]   21: LIME_DYE \"Timer starten\" Starte den Timer" in run("Ann /timer"))
        // Bob's /timer resume neither opens a page nor broadcasts anything, while the same line
        // from Ann broadcasts to Bob.
        assertFalse(run("Bob /timer resume").any { "gui" in it || "gestartet" in it })
        assertTrue("[Bob] chat: [PUtils] Der Timer wurde gestartet" in run("Ann /timer resume"))
        assertTrue(Timer.running)
        // 60 ticks are 3 seconds, so the pause leaves s at 3.
        assertTrue("[Bob] chat: [PUtils] Der Timer wurde gestoppt" in run("tick 60", "Ann /timer pause"))
        assertEquals(3, Timer.s)
        assertTrue("[Bob] chat: [PUtils] Der Timer wurde zurückgesetzt" in run("Ann /timer reset"))
        assertEquals(0, Timer.s)
        assertFalse(Timer.running)
    }

    @Test
    fun `running timer counts, starts players and challenges, and stop undoes them`() {
        run("join Cid", "join Dan")
        val cid = player("Cid")
        val dan = player("Dan")
        // Cid starts in creative mode, low on health and food, with the settings item in slot 4,
        // so the start has something to reset; Dan stays a spectator.
        cid.gameMode = GameMode.CREATIVE
        cid.health = 4.0
        cid.foodLevel = 3
        cid.inventory.setItem(4, settingsItem)
        dan.gameMode = GameMode.SPECTATOR
        NauseaChallenge.active = true
        NoJumpChallenge.active = true
        // 20 * 3661 ticks are 3661 seconds, that is 1 h + 1 min + 1 s; the action bar line for
        // 3660 seconds reads "1h 1min 0s".
        val started = run("Cid /timer resume", "tick ${20 * 3661}")
        assertTrue("[Cid] chat: • Nausea" in started)
        assertTrue("[Cid] sound: ENTITY_ENDER_DRAGON_AMBIENT" in started)
        assertTrue("[Cid] actionbar: 1h 1min 0s" in started)
        // The start puts Cid into survival mode but leaves the spectator Dan as he is.
        assertEquals(listOf(GameMode.SURVIVAL, GameMode.SPECTATOR), listOf(cid.gameMode, dan.gameMode))
        // Health and food are both refilled to 20.
        assertEquals(listOf(20.0, 20.0), listOf(cid.health, cid.foodLevel.toDouble()))
        assertFalse(cid.inventory.contains(settingsItem))
        assertTrue(cid.activePotionEffects.isNotEmpty())
        // After the pause, the 40 ticks do not advance the clock, the Nausea effect is removed,
        // and Cid's jump under NoJump does not end the game.
        run("Cid /timer pause", "tick 40", "Cid jump")
        assertEquals(listOf(1, 1, 1), listOf(Timer.h, Timer.m, Timer.s))
        assertTrue(cid.activePotionEffects.isEmpty())
        assertEquals(GameMode.SURVIVAL, cid.gameMode)
    }
}
