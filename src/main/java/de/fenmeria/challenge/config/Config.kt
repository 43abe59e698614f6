/*
 * Holds the two challenge config instances. Calling Config() creates both, and reading either
 * property before that throws UninitializedPropertyAccessException.
 */
package de.fenmeria.challenge.config

import de.fenmeria.challenge.config.impl.ChallengeConfig
import de.fenmeria.challenge.config.impl.ChallengeDataConfig

object Config {

    lateinit var challengeConfig: ChallengeConfig
    lateinit var challengeDataConfig: ChallengeDataConfig

    operator fun invoke() {
        loadFiles()
    }

    private fun loadFiles() {
        challengeConfig = ChallengeConfig()
        challengeDataConfig = ChallengeDataConfig()
    }

}
