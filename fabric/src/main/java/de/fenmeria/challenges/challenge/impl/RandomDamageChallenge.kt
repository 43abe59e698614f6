package de.fenmeria.challenges.challenge.impl

import de.fenmeria.challenges.challenge.Challenge
import net.minecraft.class_1657

object RandomDamageChallenge : Challenge() {
    override val name = "RandomDamage"

    /**
     * The mixin cancelled the hit, so the damage is taken off the health directly; hurt must not run again.
     */
    fun onChallenge(entity: class_1657, hearts: Int) {
        entity.method_6033(entity.method_6032() - hearts)
    }
}
