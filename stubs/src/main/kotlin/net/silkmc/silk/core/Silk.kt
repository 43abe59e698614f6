// Stands in for Silk's core: the current server, set by the stand-in loader while its server runs.
package net.silkmc.silk.core

import net.minecraft.server.MinecraftServer

object Silk {
    var currentServer: MinecraftServer? = null
        internal set
}
