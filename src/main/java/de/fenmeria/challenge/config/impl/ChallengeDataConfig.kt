/*
 * Keeps per-challenge runtime data in Data/Challenges/challenges.yml. Plain values go under
 * challengeId.setting, and each setter saves immediately. Locations are split into child keys and
 * rebuilt from them.
 */
package de.fenmeria.challenge.config.impl

import de.fenmeria.challenge.config.AbstractDataConfig

import java.util.UUID

import net.axay.kspigot.main.kSpigotMainInstance

import org.bukkit.Location

class ChallengeDataConfig : AbstractDataConfig("challenges.yml", "Challenges") {

    fun setSetting(challengeId: String, setting: String, value: Any) {
        yaml["$challengeId.$setting"] = value
        save()
    }

    fun getSetting(challengeId: String, setting: String): Any? {
        return yaml["$challengeId.$setting"]
    }

    /**
     * For challengeId "c1" and setting "spawn", this writes c1.spawn.World as the world UUID
     * string, plus c1.spawn.X, Y, Z, Yaw and Pitch.
     */
    fun setLocation(challengeId: String, setting: String, location: Location) {
        yaml["$challengeId.$setting.World"] = location.world.uid.toString()
        yaml["$challengeId.$setting.X"] = location.x
        yaml["$challengeId.$setting.Y"] = location.y
        yaml["$challengeId.$setting.Z"] = location.z
        yaml["$challengeId.$setting.Yaw"] = location.yaw
        yaml["$challengeId.$setting.Pitch"] = location.pitch
        save()
    }

    /**
     * Returns null when no World key was stored. A World value that is not a valid UUID makes
     * UUID.fromString throw.
     */
    fun getLocation(challengeId: String, setting: String): Location? {
        if (yaml.getString("$challengeId.$setting.World") != null)
            return if (UUID.fromString(yaml.getString("$challengeId.$setting.World"))!= null) {
                // getWorld returns null for a world that is not loaded, and the Location is then
                // built with a null world. Yaw and pitch are read as doubles and narrowed back to
                // float.
                Location(
                    kSpigotMainInstance.server.getWorld(UUID.fromString(yaml.getString("$challengeId.$setting.World"))),
                    yaml.getDouble("$challengeId.$setting.X"),
                    yaml.getDouble("$challengeId.$setting.Y"),
                    yaml.getDouble("$challengeId.$setting.Z"),
                    yaml.getDouble("$challengeId.$setting.Yaw").toFloat(),
                    yaml.getDouble("$challengeId.$setting.Pitch").toFloat())
            } else {
                null
            }
        return null
    }

    /**
     * Gives null when the key is absent or does not hold a list.
     */
    fun getSettingList(challengeId: String, setting: String): List<*>? {
        return yaml.getList("$challengeId.$setting")
    }

}
