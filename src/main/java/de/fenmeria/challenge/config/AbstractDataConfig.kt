/*
 * Works like the Settings loader, but keeps files under Data/<path>. The bundled default is looked
 * up at the same relative path, so name "challenges.yml" with path "Challenges" maps to
 * Data/Challenges/challenges.yml both on disk and in the jar.
 */
package de.fenmeria.challenge.config

import java.io.File
import java.io.IOException

import net.axay.kspigot.main.kSpigotMainInstance

import org.bukkit.configuration.file.YamlConfiguration

abstract class AbstractDataConfig(name: String, path: String) {
    private val file: File
    private val dir: File
    val yaml: YamlConfiguration

    init {
        dir = File(kSpigotMainInstance.dataFolder.path + "/Data/$path")
        if (!dir.exists()) dir.mkdirs()
        file = File(dir, name)
        // The false argument keeps an existing file from being overwritten.
        if (!file.exists()) kSpigotMainInstance.saveResource("Data/$path/$name", false)
        yaml = YamlConfiguration()
        try {
            yaml.load(file)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun save() {
        try {
            yaml.save(file)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
