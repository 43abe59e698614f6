// Replaces KSpigot's event helpers: one listener per lambda, registered on the server's plugin manager.
package net.axay.kspigot.event

import net.axay.kspigot.extensions.pluginManager
import net.axay.kspigot.main.kSpigotMainInstance
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener

abstract class SingleListener<T : Event>(
    val eventClass: Class<T>,
    val priority: EventPriority,
    val ignoreCancelled: Boolean,
) : Listener {
    abstract fun onEvent(event: T)
}

inline fun <reified T : Event> listen(
    priority: EventPriority = EventPriority.NORMAL,
    ignoreCancelled: Boolean = false,
    register: Boolean = true,
    crossinline onEvent: (event: T) -> Unit,
): SingleListener<T> {
    val listener = object : SingleListener<T>(T::class.java, priority, ignoreCancelled) {
        override fun onEvent(event: T) = onEvent(event)
    }
    if (register) listener.register()
    return listener
}

/**
 * Unlike KSpigot, whose handler skips any event that is not a T, eventClass.cast here throws on
 * one.
 */
fun <T : Event> SingleListener<T>.register() = pluginManager.registerEvent(
    eventClass, this, priority, { _, event -> onEvent(eventClass.cast(event)) }, kSpigotMainInstance, ignoreCancelled
)

fun Listener.unregister() = HandlerList.unregisterAll(this)
