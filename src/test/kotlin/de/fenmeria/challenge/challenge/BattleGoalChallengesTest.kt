/*
 * Covers the endings that stop the timer for everyone: win for BATTLE challenges, naming the
 * winner, and winGoal for GOAL challenges, announcing the time or the end. Each test turns one
 * challenge on with TestServer.start and then makes a player reach the condition, such as standing
 * on amethyst, holding an item or killing a boss. Battle conditions are checked once per second,
 * so the tests run "tick 20" after setting them up. The tests also call win and winGoal directly
 * to show that the wrong kind of challenge or a stopped timer changes nothing.
 */
package de.fenmeria.challenge.challenge

import de.fenmeria.challenge.TestServer
import de.fenmeria.challenge.challenge.impl.battle.*
import de.fenmeria.challenge.challenge.impl.goal.*
import de.fenmeria.challenge.challenge.impl.other.NauseaChallenge
import de.fenmeria.challenge.timer.Timer
import org.bukkit.GameMode
import org.bukkit.entity.ArmorStand
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The battle and goal challenges, and the win and goal endings. */
class BattleGoalChallengesTest {
    companion object : TestServer()

    @AfterEach
    fun after() = cleanUp()


    @Test
    fun `StandOnAmethyst lets who stands on amethyst win, everyone spectates and the timer stops`() {
        start(StandOnAmethyst, "join Ann", "join Bob")
        /**
         * The amethyst goes at y 63, under Bob's feet at y 64, and 20 ticks let one check run.
         */
        val out = run("setblock 3 63 3 BUDDING_AMETHYST", "Bob tp 3 64 3", "tick 20")
        assertTrue("[Ann] chat: | PUtils x Gewinner: Bob" in out)
        /**
         * Every player, not only the winner, becomes a spectator.
         */
        assertEquals(listOf(false, GameMode.SPECTATOR, GameMode.SPECTATOR), listOf(Timer.running, player("Ann").gameMode, player("Bob").gameMode))
    }

    @Test
    fun `FirstIron lets the first player with an iron ingot win`() {
        start(FirstIronBattle, "join Cid", "join Dan")
        // Holding the ingot is enough; the next once-per-second check declares Dan the winner.
        assertTrue("[Cid] chat: | PUtils x Gewinner: Dan" in run("Dan give IRON_INGOT", "tick 20"))
    }

    @Test
    fun `OneItemBattle shows one item above each player and lets its first finder win`() {
        // The item is taken from the last broadcast that starts the hunt: the words between "Item
        // " and " finden", with spaces turned into underscores, so "IRON INGOT" becomes
        // IRON_INGOT.
        val item = start(OneItemBattle, "join Eve").let { server.output.last { "Ihr müsst das Item" in it } }
            .substringAfter("Item ").substringBefore(" finden").replace(' ', '_')
        // Eve carries exactly one passenger, an armor stand wearing the chosen item as its helmet.
        assertEquals(item, (player("Eve").passengers.single() as ArmorStand).equipment.helmet!!.type.name)
        assertTrue("[Eve] chat: | PUtils x Gewinner: Eve" in run("Eve give $item", "tick 20"))
    }

    @Test
    fun `OneItemBattle picks no item that survival cannot obtain`() {
        start(OneItemBattle, "join Jon")
        // Each stop and start may draw a new item, giving 300 extra picks to inspect.
        repeat(300) { Timer.stop(); Timer.start() }
        val picks = server.output.filter { "Ihr müsst das Item" in it }
        // Broadcast names contain spaces, so the two types that must never be picked are matched
        // in that form.
        assertEquals(listOf<String>(), picks.filter { "STRUCTURE BLOCK" in it || "BUDDING AMETHYST" in it })
    }

    @Test
    fun `win ends only BATTLE challenges and only while the timer runs`() {
        start(NauseaChallenge, "join Fay")
        // NauseaChallenge is not a BATTLE challenge, so its win leaves the timer running.
        NauseaChallenge.win(player("Fay"))
        assertTrue(Timer.running)
        Timer.stop()
        // With the timer stopped, even a BATTLE challenge's win leaves Fay in survival mode.
        FirstIronBattle.win(player("Fay"))
        assertEquals(GameMode.SURVIVAL, player("Fay").gameMode)
    }

    @Test
    fun `KillEnderDragon ends the challenge with its time when a player kills the dragon`() {
        start(EnderDragonGoal, "join Gus")
        // start's tick plus 60 more leads to a reported time of 0h 0min 4s.
        val out = run("tick 60", "Gus kill ENDER_DRAGON")
        assertTrue("[Gus] chat: [PUtils] Zeit: 0h 0min 4s" in out)
        assertEquals(listOf(false, GameMode.SPECTATOR), listOf(Timer.running, player("Gus").gameMode))
    }

    @Test
    fun `KillWither ends the challenge when a player kills the wither, not on other kills`() {
        start(WitherGoal, "join Hal")
        // A zombie kill is not the goal, so the timer keeps running.
        run("Hal kill ZOMBIE")
        assertTrue(Timer.running)
        assertTrue("[Hal] chat: [PUtils] Die Challenge wurde beendet" in run("Hal kill WITHER"))
    }

    @Test
    fun `winGoal ends only GOAL challenges`() {
        start(FirstIronBattle, "join Ivy")
        // FirstIronBattle is a BATTLE challenge, not a GOAL one, so winGoal does nothing.
        FirstIronBattle.winGoal()
        assertTrue(Timer.running)
    }
}
