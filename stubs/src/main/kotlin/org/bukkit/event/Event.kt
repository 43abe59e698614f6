// Stand-in for the Paper server's org.bukkit.event package: events, listeners, handler annotations
// and the list of registered handlers that PluginManager.callEvent walks in priority order.
package org.bukkit.event

import org.bukkit.plugin.EventExecutor
import org.bukkit.plugin.Plugin

abstract class Event { open val eventName: String get() = javaClass.simpleName }

interface Cancellable { var isCancelled: Boolean }

enum class EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventHandler(val priority: EventPriority = EventPriority.NORMAL, val ignoreCancelled: Boolean = false)

interface Listener

internal class RegisteredListener(val type: Class<out Event>, val listener: Listener, val priority: EventPriority,
                                  val executor: EventExecutor, val plugin: Plugin, val ignoreCancelled: Boolean)

class HandlerList {
    companion object {
        internal val all = mutableListOf<RegisteredListener>()
        @JvmStatic fun unregisterAll(listener: Listener) { all.removeAll { it.listener === listener } }
        internal fun unregisterPlugin(plugin: Plugin) { all.removeAll { it.plugin === plugin } }
    }
}
