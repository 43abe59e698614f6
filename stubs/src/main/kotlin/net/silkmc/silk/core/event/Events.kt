// Stands in for Silk's events: the server's postStart event, which the stand-in loader fires once its
// server runs.
package net.silkmc.silk.core.event

import net.minecraft.server.MinecraftServer

object Events

object ServerEvents {
    class ServerEvent(val server: MinecraftServer)

    val postStart = Event<ServerEvent>()
}

val Events.server get() = ServerEvents

class Event<T> {
    private val listeners = mutableListOf<(T) -> Unit>()

    fun listen(callback: (T) -> Unit) { listeners += callback }

    internal fun invoke(event: T) = listeners.forEach { it(event) }
}
