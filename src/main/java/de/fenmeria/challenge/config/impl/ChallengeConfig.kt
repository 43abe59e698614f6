/*
 * Keeps per-challenge flags and settings in challenges.yml under keys of the form
 * challengeId.setting. Every write is saved to disk at once.
 */
package de.fenmeria.challenge.config.impl

import de.fenmeria.challenge.config.AbstractConfig

class ChallengeConfig : AbstractConfig("challenges.yml") {

    fun getActive(challengeId: String): Boolean {
        return if (yaml.contains("$challengeId.active")) {
            yaml.getBoolean("$challengeId.active")
        } else {
            // A missing flag is written as false and saved, so the file gains an entry for each
            // challenge that is queried.
            yaml["$challengeId.active"] = false
            save()
            false
        }
    }

    fun setActive(challengeId: String, active: Boolean) {
        yaml["$challengeId.active"] = active
        save()
    }

    fun setSetting(challengeId: String, setting: String, value: Any) {
        yaml["$challengeId.$setting"] = value
        save()
    }

    fun getSetting(challengeId: String, setting: String): Any? {
        return yaml["$challengeId.$setting"]
    }

}
