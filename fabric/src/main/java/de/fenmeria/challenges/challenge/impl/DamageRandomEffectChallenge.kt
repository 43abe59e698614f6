package de.fenmeria.challenges.challenge.impl

import de.fenmeria.challenges.challenge.Challenge
import net.minecraft.class_1291
import net.minecraft.class_1293
import net.minecraft.class_1657
import kotlin.random.Random
import kotlin.random.nextInt

object DamageRandomEffectChallenge : Challenge() {
    override val name = "DamageRandomEffect"

    fun onChallenge(player: class_1657) {
        val effect = class_1291.method_5569(Random.nextInt(1..33))!!
        val oldEffect = player.method_6026().firstOrNull { it.method_5579() == effect }
        // A first hit with this effect gives amplifier 0 (level I); each repeat hit raises it by one.
        player.method_6092(class_1293(effect, Int.MAX_VALUE, (oldEffect?.method_5578() ?: -1) + 1))
    }
}
