// Stand-in for the Paper server's org.bukkit.plugin package: plugins, plugin.yml's description and the
// plugin manager that registers handlers (by @EventHandler or one by one) and calls events.
package org.bukkit.plugin

import org.bukkit.Server
import org.bukkit.event.*
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.logging.Logger

interface Plugin {
    val name: String
    val server: Server
    val isEnabled: Boolean
    val logger: Logger
    val dataFolder: File
    val description: PluginDescriptionFile
}

fun interface EventExecutor { fun execute(listener: Listener, event: Event) }

/** plugin.yml; Paper's pluginMeta is the same object. */
@Suppress("UNCHECKED_CAST")
class PluginDescriptionFile internal constructor(yml: Map<String, Any?>) {
    val name = yml["name"].toString()
    val version = yml["version"].toString()
    val main = yml["main"].toString()
    val prefix = yml["prefix"]?.toString()
    val fullName get() = "$name v$version"
    internal val commands = (yml["commands"] as? Map<String, Map<String, Any?>?>).orEmpty()
    internal val permissions = (yml["permissions"] as? Map<String, Map<String, Any?>?>).orEmpty()
}

class PluginManager internal constructor(private val server: Server) {
    fun registerEvents(listener: Listener, plugin: Plugin) {
        val c = listener.javaClass
        (c.methods + c.declaredMethods).distinct().filter {
            it.isAnnotationPresent(EventHandler::class.java) && !it.isBridge && !it.isSynthetic &&
                it.parameterCount == 1 && Event::class.java.isAssignableFrom(it.parameterTypes[0])
        }.forEach { m ->
            val h = m.getAnnotation(EventHandler::class.java)
            val type = m.parameterTypes[0].asSubclass(Event::class.java)
            m.isAccessible = true
            registerEvent(type, listener, h.priority, { l, e ->
                if (type.isInstance(e)) try { m.invoke(l, e) } catch (x: InvocationTargetException) { throw x.cause ?: x }
            }, plugin, h.ignoreCancelled)
        }
    }

    fun registerEvent(event: Class<out Event>, listener: Listener, priority: EventPriority, executor: EventExecutor, plugin: Plugin, ignoreCancelled: Boolean) {
        // A disabled plugin gets an IllegalStateException here, where Bukkit throws
        // IllegalPluginAccessException.
        check(plugin.isEnabled) { "Plugin attempted to register ${event.simpleName} while not enabled" }
        HandlerList.all += RegisteredListener(event, listener, priority, executor, plugin, ignoreCancelled)
    }

    /** Runs every handler whose event class the event is an instance of, LOWEST first. */
    fun callEvent(event: Event) {
        // Handlers registered for any superclass, even Event itself, receive the event here, where
        // Bukkit refuses to register for an event class that has no handler list.
        for (r in HandlerList.all.filter { it.type.isInstance(event) }.sortedBy { it.priority }) {
            if (r.ignoreCancelled && (event as? Cancellable)?.isCancelled == true) continue
            try { r.executor.execute(r.listener, event) } catch (e: Throwable) {
                server.log("Could not pass event ${event.eventName} to ${r.plugin.description.fullName}: $e", "SEVERE"); e.printStackTrace()
            }
        }
    }
}
