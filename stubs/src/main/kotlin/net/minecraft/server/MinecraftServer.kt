// Stands in for the Minecraft server: its player list, operators, three levels by key, and stop. It runs
// no world; the stand-in loader (standin.fabric.Loader) joins its players and drives its clock.
package net.minecraft.server

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3324
import net.minecraft.class_5321
import net.silkmc.silk.core.Silk
import standin.fabric.ServerClock
import kotlin.coroutines.EmptyCoroutineContext

class MinecraftServer internal constructor(internal val emit: (String) -> Unit) {
    private val players = class_3324()
    private val levels = listOf("overworld", "the_nether", "the_end")
        .associate { class_5321.method_29179(class_2378.field_25298, class_2960(it)) to class_3218(class_2960(it)) }
    internal val ops = mutableMapOf<String, Int>()
    var running = true
        private set

    fun method_3760() = players // the player manager
    fun method_3847(key: class_5321<class_3218>) = levels[key] // the level by key

    fun method_3782() { // stop
        if (!running) return
        running = false
        Silk.currentServer = null
        emit("[Server] Stopping the server")
    }

    internal fun leave(player: class_3222) = ServerClock.dispatch(EmptyCoroutineContext) { players.players -= player }
}
