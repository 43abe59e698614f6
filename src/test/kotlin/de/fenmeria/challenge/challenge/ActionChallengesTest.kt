/*
 * Uses start from TestServer, which turns one challenge on, runs the set-up lines, starts the
 * timer and lets one tick pass. Each test then triggers the challenge with console lines such as
 * "kill", "jump", "damage" or "tick" and checks the player state, the chat lines or the Timer. The
 * lose ending is checked through NoJump: a spectator's jump does nothing, while any other player's
 * jump drops and clears every inventory and stops the timer. One server is shared by the whole
 * class, and cleanUp after each test resets the timer, turns the challenges off and lets everyone
 * quit.
 */
package de.fenmeria.challenge.challenge

import de.fenmeria.challenge.TestServer
import de.fenmeria.challenge.challenge.impl.action.*
import de.fenmeria.challenge.challenge.impl.other.*
import de.fenmeria.challenge.timer.Timer
import org.bukkit.GameMode
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The action and other challenges, and the lose ending. */
class ActionChallengesTest {
    companion object : TestServer()

    @AfterEach
    fun after() = cleanUp()


    @Test
    fun `MobKillRemoveHearth takes a heart for good per kill and loses at one heart`() {
        /**
         * Ann joins inside start, so she is online when the timer starts.
         */
        start(MobKillRemoveHearthChallenge, "join Ann")
        val ann = player("Ann")
        run("Ann kill ZOMBIE")
        /**
         * One kill takes 2 health from both current and maximum health: 20 becomes 18.
         */
        assertEquals(listOf(18.0, 18.0), listOf(ann.health, ann.maxHealth))
        /**
         * With the maximum at 2 (one heart), the next kill ends the game and Ann becomes a
         * spectator.
         */
        ann.maxHealth = 2.0
        run("Ann kill COW")
        assertEquals(GameMode.SPECTATOR, ann.gameMode)
    }

    @Test
    fun `NoJump loses the challenge on a jump`() {
        start(NoJumpChallenge, "join Bob")
        // The lose message names the jumping player, and the timer stops.
        assertTrue("[Bob] chat: | PUtils x Der Spieler Bob ist gestorben. " in run("Bob jump"))
        assertFalse(Timer.running)
    }

    @Test
    fun `lose does nothing for a spectator, otherwise drops and clears every inventory`() {
        // Both players stand at 5 64 5, so their dropped items show up at that spot.
        start(NoJumpChallenge, "join Cid", "join Dan", "Cid give COAL", "Dan give DIAMOND", "Cid tp 5 64 5", "Dan tp 5 64 5")
        player("Cid").gameMode = GameMode.SPECTATOR
        // A spectator's jump changes nothing, so the timer keeps running.
        run("Cid jump")
        assertTrue(Timer.running)
        val out = run("Dan jump", "entities", "Cid inv", "Dan inv")
        // Keeps the entity lines at the shared spot and cuts everything before their last " 5.0 ",
        // so "... world 5.0 64.0 5.0 COAL x1" becomes "COAL x1".
        assertEquals(listOf("COAL x1", "DIAMOND x1"), out.filter { "world 5.0 64.0 5.0" in it }.map { it.substringAfterLast(" 5.0 ") })
        // Neither inv line prints anything, so both inventories are empty after Dan's jump.
        assertFalse(out.any { "inv" in it })
    }

    @Test
    fun `TheFloorIsAir breaks the block under each player every 2 seconds but obsidian`() {
        start(TheFloorIsAir, "join Eve", "Eve tp 20 64 20", "join Fay", "Fay tp 22 64 22", "setblock 22 63 22 OBSIDIAN")
        // start already ran one tick, so after 38 more the count is 39 and the block is still
        // STONE; the 40th tick (2 seconds) turns it to AIR, while the obsidian under Fay stays.
        val blocks = run("tick 38", "block 20 63 20", "tick 1", "block 20 63 20", "block 22 63 22")
        // Lines starting with "[" are log or player lines, so what remains are the block readings.
        assertEquals(listOf("STONE", "AIR", "OBSIDIAN"), blocks.filter { !it.startsWith("[") })
    }

    @Test
    fun `TheFloorisLava turns the block under each player to lava`() {
        start(TheFloorIsLava, "join Gus", "Gus tp 30 64 30")
        // One tick from start is enough to turn the block under Gus into lava.
        assertEquals(listOf("LAVA"), run("block 30 63 30"))
    }

    @Test
    fun `PlayerDeath ends the challenge on a death without the death message`() {
        start(PlayerDeath, "join Hal")
        // Damage of 100 kills Hal, but no death message is logged.
        assertFalse("[INFO] Hal died" in run("Hal damage 100"))
        assertEquals(listOf(false, GameMode.SPECTATOR), listOf(Timer.running, player("Hal").gameMode))
    }

    @Test
    fun `PvP cancels only damage between players`() {
        start(PvPSetting, "join Ivy", "join Jo")
        // The zombie takes its 20 damage and dies, so no ZOMBIE line remains, while Ivy's hit on
        // Jo is cancelled.
        assertFalse(run("Ivy attack Jo 5", "Ivy attack ZOMBIE 20", "entities").any { it.startsWith("ZOMBIE") })
        // Jo keeps full health because damage between players is cancelled.
        assertEquals(20.0, player("Jo").health)
    }

    @Test
    fun `DamageClearInventory clears every inventory on a player's damage`() {
        start(DamageClearInventoryChallenge, "join Kai", "join Lea", "Kai give COAL")
        // Lea takes the damage, yet Kai's inventory is cleared as well.
        val out = run("Lea damage 1", "Kai inv")
        assertTrue("[Kai] sound: BLOCK_ANVIL_DESTROY" in out)
        assertFalse(out.any { "inv" in it })
    }

    @Test
    fun `Levelhealth starts at half a heart and adds one per level change`() {
        start(LevelHealthChallenge, "join Max")
        run("Max level 5")
        // Health starts at 1.0 (half a heart); one level change adds 1.0, so both health and
        // maximum health are 2.0.
        assertEquals(listOf(2.0, 2.0), listOf(player("Max").health, player("Max").maxHealth))
    }

    @Test
    fun `TenSecondsBoost boosts everyone up every 10 seconds`() {
        start(TenSecondsBoost, "join Ned")
        // After start's tick, 198 more make 199 with no push; the 200th tick (10 seconds) sets the
        // upward velocity to 2.0.
        assertEquals(listOf(0.0, 2.0), listOf(198, 1).map { run("tick $it"); player("Ned").velocity.y })
    }

    @Test
    fun `Nausea and Speed give their endless effect at the start`() {
        // Nausea is turned on by hand before start, so both challenges give their effects at the
        // same timer start.
        NauseaChallenge.active = true
        start(SpeedChallenge, "join Ola")
        // A duration of -1 stands for an endless effect here; Nausea has amplifier Int.MAX_VALUE
        // and Speed has amplifier 1.
        assertEquals(setOf(PotionEffect(PotionEffectType.CONFUSION, -1, Int.MAX_VALUE), PotionEffect(PotionEffectType.SPEED, -1, 1)),
            player("Ola").activePotionEffects.toSet())
    }
}
