/*
 * Collects the challenge singletons into one shared, mutable list, kept in the order they are
 * registered below.
 */
package de.fenmeria.challenges.challenge

import de.fenmeria.challenges.challenge.impl.DamageRandomEffectChallenge
import de.fenmeria.challenges.challenge.impl.PlayerDeathChallenge
import de.fenmeria.challenges.challenge.impl.RandomDamageChallenge

/**
 * Being an object, it holds a single list instance that all callers share.
 */
object ChallengeManager {

    // Register new challenges here
    val challenges = arrayListOf<Challenge>(
        RandomDamageChallenge,
        DamageRandomEffectChallenge,
        PlayerDeathChallenge
    )
}
