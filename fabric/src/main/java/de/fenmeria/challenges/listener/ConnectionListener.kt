/*
 * register attaches a listener to Silk's server postStart event, so the welcome line is logged
 * each time that event fires, and twice if register is called twice.
 */
package de.fenmeria.challenges.listener

import com.mojang.logging.LogUtils
import net.silkmc.silk.core.annotations.ExperimentalSilkApi
import net.silkmc.silk.core.annotations.InternalSilkApi
import net.silkmc.silk.core.event.Events
import net.silkmc.silk.core.event.server

@ExperimentalSilkApi
@InternalSilkApi
object ConnectionListener {

    fun register() {
        Events.server.postStart.listen {
            LogUtils.getLogger().info("Welcome to PUtilsFabric v1.1.2-dev, have fun")
        }

    }
}
