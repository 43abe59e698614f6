/*
 * Loads a YAML file from the plugin's Settings folder into memory, first copying the bundled
 * resource of the same name when the file is missing. Subclasses read and change yaml, then call
 * save() to write it back.
 */
package de.fenmeria.challenge.config

import java.io.File
import java.io.IOException

import net.axay.kspigot.main.kSpigotMainInstance

import org.bukkit.configuration.file.YamlConfiguration

abstract class AbstractConfig(name: String) {
    private val file: File
    private val dir: File
    val yaml: YamlConfiguration

    init {
        dir = File(kSpigotMainInstance.dataFolder.path + "/Settings")
        if (!dir.exists()) dir.mkdirs()
        file = File(dir, name)
        if (!file.exists()) kSpigotMainInstance.saveResource("Settings/$name", false)
        yaml = YamlConfiguration()
        try {
            yaml.load(file)
        } catch (ex: Exception) {
            // A failed load is only logged, and construction goes on with whatever yaml holds.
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
