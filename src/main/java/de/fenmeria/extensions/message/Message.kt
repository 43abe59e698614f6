package de.fenmeria.extensions.message

import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.extensions.broadcast
import org.bukkit.entity.Player

/**
 * The prefix's markup goes in front of the message, and both are parsed together.
 */
class Message(val prefix: MessagePrefix, val message: String) {

    fun broadcast() {
        broadcast(mm.deserialize(prefix.prefix + message))
    }

    fun sendPlayerMessage(player: Player) {
        player.sendMessage(mm.deserialize(prefix.prefix + message))
    }
}
