/*
 * Helpers over the running server: world resolves a dimension from its identifier string,
 * broadcast builds one styled text and hands it to the server, and location wraps coordinates and
 * a world.
 */
package de.fenmeria.challenges.extensions

import net.minecraft.class_2378
import net.minecraft.class_2583
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_5321
import net.minecraft.server.MinecraftServer
import net.silkmc.silk.core.Silk
import net.silkmc.silk.core.text.LiteralTextBuilder

fun world(world_name: String): class_3218 {
    val key = class_5321.method_29179(class_2378.field_25298, class_2960(world_name))
    // Throws if no server is running, and the return throws if no world matches the key, so
    // callers never get null.
    val server: MinecraftServer = Silk.currentServer!!
    return server.method_3847(key)!!
}

fun broadcast(text: String, color: Int = 0xFFFFFF, italic: Boolean = false, bold: Boolean = false) {
    // With no server running, the safe calls turn this into a no-op; color defaults to white,
    // 0xFFFFFF.
    Silk.currentServer?.method_3760()?.method_43514(

        LiteralTextBuilder(text, class_2583.field_24360, false).apply {
            this.color = color
            this.italic = italic
            this.bold = bold
        }.build(), false)
}

fun location(x: Int, y: Int, z: Int, world: class_3218) : Location {
    return Location(x, y, z, world)
}
