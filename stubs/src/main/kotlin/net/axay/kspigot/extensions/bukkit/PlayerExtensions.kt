// Replaces KSpigot's player extensions: heal, feed and title.
package net.axay.kspigot.extensions.bukkit

import net.kyori.adventure.text.Component
import net.kyori.adventure.title.Title
import org.bukkit.entity.Player

fun Player.heal() {
    health = maxHealth
}

/**
 * Also saturates, unlike KSpigot's feed.
 */
fun Player.feed() {
    foodLevel = 20
    saturation = 20f
}

fun Player.title(mainText: Component? = null, subText: Component? = null) =
    showTitle(Title.title(mainText ?: Component.empty(), subText ?: Component.empty()))
