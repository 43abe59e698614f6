@file:JvmName("ChallengeKt")

package de.fenmeria.challenge.challenge

import de.fenmeria.challenge.config.Config

/**
 * There is no backing field. Every read and write goes through challengeConfig, keyed by id.
 */
var Challenge.active: Boolean
    get() = Config.challengeConfig.getActive(id)
    set(value) {
        Config.challengeConfig.setActive(id, value)
    }
