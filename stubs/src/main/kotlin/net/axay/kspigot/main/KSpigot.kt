// Replaces KSpigot's main class: a JavaPlugin whose lifecycle calls load, startup and shutdown.
package net.axay.kspigot.main

import org.bukkit.plugin.java.JavaPlugin

lateinit var kSpigotMainInstance: KSpigot
    private set

abstract class KSpigot : JavaPlugin() {
    init {
        kSpigotMainInstance = this
    }

    open fun load() {}
    open fun startup() {}
    open fun shutdown() {}

    final override fun onLoad() = load()
    final override fun onEnable() = startup()
    final override fun onDisable() = shutdown()
}
