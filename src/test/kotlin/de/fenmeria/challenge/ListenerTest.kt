/*
 * Checks the player listeners through the TestServer console. It covers the German join and quit
 * lines, op and the settings item in slot 4 for the first joiner only, and right-clicks on hotbar
 * items opening their GUIs. It also checks that the world stays unchanged until the timer starts.
 */
package de.fenmeria.challenge

import de.fenmeria.challenge.timer.Timer
import de.fenmeria.challenge.util.settingsItem
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Join, quit and interact; protection. */
class ListenerTest {
    companion object : TestServer()

    @AfterEach
    fun after() = cleanUp()

    @Test
    fun `join and quit messages, the first player is op and ops get the settings item and a hint`() {
        val joined = run("join Ann")
        assertTrue("[Ann] chat: | PUtils x Ann hat den Server betreten" in joined)
        assertTrue("[Ann] chat: Viel Spaß mit PUtils v1.1.2-dev" in joined)
        assertTrue(joined.any { it.startsWith("[Ann] chat: | PUtils x Benutze /settings") })
        assertTrue(player("Ann").isOp)
        assertEquals(settingsItem, player("Ann").inventory.getItem(4))
        /**
         * The second joiner gets neither the /settings hint nor a "Hey!" line, and is not op.
         */
        assertTrue(run("join Bob").none { "Benutze /settings" in it || "Hey!" in it })
        assertFalse(player("Bob").isOp)
        assertTrue("[Ann] chat: | PUtils x Bob hat den Server verlassen" in run("quit Bob"))
    }

    @Test
    fun `right-clicking the settings item opens the settings GUI, the troll item the troll GUI`() {
        assertTrue("[Ann] gui: Settings" in run("join Ann", "Ann use 4"))
        // /troll items puts the troll item in slot 4, so the same right-click now opens the troll
        // GUI.
        assertTrue("[Ann] gui: Trolling" in run("Ann /troll items", "Ann use 4"))
        assertTrue(run("Ann use 5").none { "gui" in it })
    }

    @Test
    fun `while the timer is stopped the world is protected, while it runs it is not`() {
        run("join Ann")
        val ann = player("Ann")
        val stopped = run("Ann break 0 63 0", "Ann place 1 64 0 DIRT", "Ann food 3", "Ann damage 5", "explode 5 63 5",
            "target Ann ZOMBIE", "block 0 63 0", "block 1 64 0")
        assertEquals(listOf(20, 20.0), listOf(ann.foodLevel, ann.health))
        // No blocks are destroyed, the zombie targets nobody, the broken stone is still there and
        // the placed dirt is gone.
        assertTrue(stopped.containsAll(listOf("explosion at world 5 63 5: 0 blocks destroyed", "target: ZOMBIE -> none", "STONE", "AIR")))
        Timer.start()
        val running = run("Ann break 0 63 0", "Ann food 3", "explode 5 63 5", "target Ann ZOMBIE", "block 0 63 0")
        assertEquals(3, ann.foodLevel)
        // Once Timer.start runs, food drops to 3, the explosion destroys 23 blocks, the zombie
        // targets the player and the block breaks.
        assertTrue(running.containsAll(listOf("explosion at world 5 63 5: 23 blocks destroyed", "target: ZOMBIE -> Ann", "AIR")))
    }
}
