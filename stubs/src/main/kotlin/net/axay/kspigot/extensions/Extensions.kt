// Replaces KSpigot's server extensions: shortcuts to the running server.
package net.axay.kspigot.extensions

import net.kyori.adventure.text.Component
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.plugin.PluginManager

val onlinePlayers: Collection<Player> get() = Bukkit.getOnlinePlayers()

val pluginManager: PluginManager get() = Bukkit.getPluginManager()

fun broadcast(message: Component) = Bukkit.getServer().broadcast(message)
