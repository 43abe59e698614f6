/*
 * Runs the plugin's commands through the TestServer console and checks the players afterwards. It
 * covers /dev, /heal with its targets, /locate and /village teleports to placed structures, and
 * /troll with its items and GUI. after() calls cleanUp after every test.
 */
package de.fenmeria.challenge

import de.fenmeria.challenge.util.devMode
import de.fenmeria.challenge.util.trollGuiOpenItem
import org.bukkit.GameMode
import org.bukkit.Material
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** /dev, /heal, /locate, /troll, /village. Ann joins first and so is op; Bob is not. */
class CommandsTest {
    companion object : TestServer()

    @AfterEach
    fun after() = cleanUp()

    /**
     * Formats a player's world name and x y z as doubles, for example "world 800.0 30.0 -400.0".
     */
    private fun at(name: String) = player(name).location.run { "${world.name} $x $y $z" }

    @Test
    fun `dev gives the listed names dev mode, a message and a sound, and nobody else anything`() {
        run("join Ann")
        // A name off the list gets no line addressed to it, and the flag stays off.
        assertTrue(run("Ann /dev").none { it.startsWith("[Ann]") })
        assertFalse(devMode)
        val out = run("join DevUserC", "DevUserC /dev")
        assertTrue("[DevUserC] chat: [PUtils] The Dev mode has been activated!" in out)
        assertTrue("[DevUserC] sound: ENTITY_EXPERIENCE_ORB_PICKUP" in out)
        assertTrue(devMode)
        // devMode is shared and /dev never clears it, so the test switches it back.
        devMode = false
    }

    @Test
    fun `heal heals and feeds the sender, everyone or the named player, with permission only`() {
        run("join Ann", "join Bob", "join Cid")
        val hurt = { listOf("Ann", "Bob", "Cid").forEach { player(it).health = 5.0; player(it).foodLevel = 5 } }
        val healed = { listOf("Ann", "Bob", "Cid").map { player(it).health == 20.0 && player(it).foodLevel == 20 } }
        hurt()
        // The non-op's /heal all does nothing; the op's bare /heal heals only the op.
        run("Bob /heal all", "Ann /heal")
        assertEquals(listOf(true, false, false), healed())
        hurt()
        // An unknown name heals nobody, so only the named third player ends up healed.
        run("Ann /heal Cid", "Ann /heal Nobody")
        assertEquals(listOf(false, false, true), healed())
        run("Ann /heal all")
        assertEquals(listOf(true, true, true), healed())
        assertTrue("[Ann] tab: all, Ann, Bob, Cid" in run("Ann tab /heal "))
    }

    @Test
    fun `locate teleports everyone to the nearest structure of the kind`() {
        run("join Ann", "join Bob", "structure STRONGHOLD 800 -400", "structure VILLAGE_PLAINS 96 64", "structure FORTRESS -48 32 world_nether")
        val before = at("Bob")
        run("Bob /locate stronghold")
        assertEquals(before, at("Bob"))
        run("Ann /locate stronghold")
        // The op's /locate moves everyone, the non-op included, to the structure's x and z. Each
        // kind arrives at its own height: 30, 140 or 70, with the fortress in world_nether.
        assertEquals("world 800.0 30.0 -400.0", at("Bob"))
        run("Ann /locate village")
        assertEquals("world 96.0 140.0 64.0", at("Ann"))
        run("Ann /locate fortress")
        assertEquals("world_nether -48.0 70.0 32.0", at("Bob"))
        assertTrue("[Ann] tab: stronghold, village, fortress" in run("Ann tab /locate "))
    }

    @Test
    fun `village teleports everyone high above the nearest village`() {
        run("join Ann", "join Bob", "structure VILLAGE_TAIGA 16 -32", "Ann /village")
        assertEquals("world 16.0 200.0 -32.0", at("Bob"))
    }

    @Test
    fun `troll join, leave and items, and the troll GUI`() {
        run("join Ann", "join Bob", "Bob /troll join")
        // A non-op's /troll join puts nothing in slot 4.
        assertEquals(null, player("Bob").inventory.getItem(4))
        assertTrue("[Ann] chat: Du hast den Troll modus betreten" in run("Ann /troll join"))
        assertEquals(trollGuiOpenItem, player("Ann").inventory.getItem(4))
        // In troll mode the op is hidden from the other player.
        assertFalse(player("Bob").canSee(player("Ann")))
        run("Ann /troll leave")
        assertTrue(player("Bob").canSee(player("Ann")))
        // Leaving makes the op visible again, in creative mode with an empty inventory.
        assertEquals(GameMode.CREATIVE, player("Ann").gameMode)
        assertTrue(player("Ann").inventory.contents.all { it == null })
        run("Ann /troll items")
        assertEquals(Material.BELL, player("Ann").inventory.getItem(4)?.type)
        assertTrue("[Ann]   21: WITHER_ROSE \"GameMode Change\" Wechsle zwischen Spectator und Creative mode" in run("Ann /troll"))
        // Slot 21 switches from creative to spectator; slot 23 plays the creeper sound to the
        // other player.
        run("Ann click 21")
        assertEquals(GameMode.SPECTATOR, player("Ann").gameMode)
        assertTrue("[Bob] sound: ENTITY_CREEPER_PRIMED" in run("Ann click 23"))
        assertTrue("[Ann] tab: join, leave, items" in run("Ann tab /troll "))
    }
}
