package de.fenmeria.challenges

import de.fenmeria.challenges.challenge.impl.DamageRandomEffectChallenge
import de.fenmeria.challenges.challenge.impl.PlayerDeathChallenge
import de.fenmeria.challenges.challenge.impl.RandomDamageChallenge
import de.fenmeria.challenges.timer.Timer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class MixinChallengesTest {
    @Test
    fun `the challenges the mixins call damage, give effects and end the challenge on a death`() {
        val c = console("join Ann", "op Ann")
        val ann = c.ann
        RandomDamageChallenge.onChallenge(ann, 19)
        assertEquals(1f, ann.method_6032())
        // 40 hits among 33 effects repeat some, and each hit adds one level.
        repeat(40) { DamageRandomEffectChallenge.onChallenge(ann) }
        assertEquals(40, ann.method_6026().sumOf { it.method_5578() + 1 })
        assertEquals(setOf(Int.MAX_VALUE), ann.method_6026().map { it.method_5584() }.toSet())
        val before = c.lines.size
        PlayerDeathChallenge.onChallenge(ann)
        assertEquals(before, c.lines.size)
        c.run("Ann /timer resume")
        PlayerDeathChallenge.onChallenge(ann)
        assertEquals("[Ann] chat: The player Ann died, so the challenge has ended {#F44336}", c.lines.last())
        assertFalse(Timer.running)
    }
}
