/*
 * Tests each randomizer challenge by starting it for one player at its own coordinates and
 * comparing the entity list before and after the trigger, or by reading health and potion effects.
 * newEntities depends on the entities listing keeping older entities first, so that dropping the
 * old count leaves only the new lines. Breaks happen at y 60, below the player standing at y 64.
 */
package de.fenmeria.challenge.challenge

import de.fenmeria.challenge.TestServer
import de.fenmeria.challenge.challenge.impl.randomizer.*
import de.fenmeria.challenge.timer.Timer
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The randomizer challenges. */
class RandomizerChallengesTest {
    companion object : TestServer()

    @AfterEach
    fun after() = cleanUp()

    /**
     * Each test puts its player at a different x, so entities and broken blocks from earlier tests
     * on the shared server stay out of its way.
     */
    private fun start(c: Challenge, n: String, x: Int) = start(c, "join $n", "$n tp $x 64 $x")
    /**
     * Counts the entity lines first, runs the given lines, then returns only the lines past that
     * count.
     */
    private fun newEntities(vararg lines: String) = run("entities").size.let { n -> run(*lines); run("entities").drop(n) }

    @Test
    fun `BlockDropRandomizer drops one random item instead of the block`() {
        start(BlockRandomizer, "Ann", 2)
        val new = newEntities("Ann break 2 60 2")
        assertEquals(1, new.size)
        // The single new entity is a dropped item at the broken block's spot.
        assertTrue(new[0].startsWith("DROPPED_ITEM world 2.0 60.0 2.0 "), new[0])
    }

    @Test
    fun `a challenge's listener does nothing once the timer stops`() {
        start(BlockRandomizer, "Gus", 14)
        Timer.stop()
        // With the timer stopped, the break adds no entity.
        assertEquals(listOf<String>(), newEntities("Gus break 14 60 14"))
    }

    @Test
    fun `BlockRandomMob spawns one random non-item entity where a block breaks`() {
        start(BlockRandomMob, "Bob", 4)
        val new = newEntities("Bob break 4 60 4")
        // Exactly two entities appear: first the random non-item entity, then a dropped item.
        assertEquals(listOf(false, true), new.map { it.startsWith("DROPPED_ITEM") })
        assertTrue(new.all { " world 4.0 60.0 4.0" in it }, "$new")
    }

    @Test
    fun `the random mob challenges draw only types that spawn at a plain location`() {
        MobDamageSwitchChallenge.active = true
        SneakMobSpawn.active = true
        start(BlockRandomMob, "Hal", 16)
        // 300 breaks at z 0 to 299, each with an attack and a sneak, draw many random types; no
        // listener may fail with "Could not pass event".
        val out = (0 until 300).flatMap { run("Hal break 16 60 $it", "Hal attack ZOMBIE 1", "Hal sneak") }
        assertEquals(listOf<String>(), out.filter { "Could not pass event" in it })
    }

    @Test
    fun `SneakMobSpawn spawns one random entity per sneak at the player`() {
        start(SneakMobSpawn, "Cid", 6)
        val new = newEntities("Cid sneak")
        assertEquals(1, new.size)
        // The entity appears where Cid stands.
        assertTrue(" world 6.0 64.0 6.0" in new[0], new[0])
    }

    @Test
    fun `RandomDamageChallenge turns a player's damage into 1 to 19`() {
        start(RandomDamageChallenge, "Dan", 8)
        run("Dan damage 100")
        // Health after the hit is a whole number from 1 to 19, whatever the damage of 100.
        assertTrue(player("Dan").health.let { it in 1.0..19.0 && it % 1 == 0.0 }, "${player("Dan").health}")
    }

    @Test
    fun `DamageRandomEffect gives a random effect per hit, raises one already held, none while blocking`() {
        start(DamageRandomEffectChallenge, "Eve", 10)
        val eve = player("Eve")
        run("Eve damage 1")
        // The first hit gives one effect, at amplifier 0.
        assertEquals(listOf(0), eve.activePotionEffects.map { it.amplifier })
        // Every effect type is then given endlessly at amplifier 0, so any random pick is already
        // held.
        PotionEffectType.values().forEach { eve.addPotionEffect(PotionEffect(it, -1, 0)) }
        // The hit taken while blocking adds nothing; the hit after blocking raises one held effect
        // to amplifier 1.
        run("Eve block on", "Eve damage 1", "Eve block off", "Eve damage 1")
        assertEquals(1, eve.activePotionEffects.count { it.amplifier == 1 })
    }

    @Test
    fun `MobDamageSwitch replaces a hurt mob by one random entity`() {
        start(MobDamageSwitchChallenge, "Fay", 12)
        val new = newEntities("Fay attack ZOMBIE 100")
        assertEquals(1, new.size)
        // The replacement stands at x 13.0, one block along x from Fay at 12.
        assertTrue(" world 13.0 64.0 12.0" in new[0], new[0])
    }
}
