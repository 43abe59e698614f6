// Stand-in for the Paper server's org.bukkit.event.player package: joining, quitting, interacting,
// sneaking and level changes, with Paper's Component join and quit messages.
package org.bukkit.event.player

import net.kyori.adventure.text.Component
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.inventory.ItemStack

abstract class PlayerEvent(val player: Player) : Event()

class PlayerJoinEvent(player: Player, private var message: Component?) : PlayerEvent(player) {
    fun joinMessage() = message
    fun joinMessage(joinMessage: Component?) { message = joinMessage }
}

class PlayerQuitEvent(player: Player, private var message: Component?) : PlayerEvent(player) {
    fun quitMessage() = message
    fun quitMessage(quitMessage: Component?) { message = quitMessage }
}

/**
 * Only the item is carried here, where Bukkit's event also gives the action, the clicked block and
 * the hand.
 */
class PlayerInteractEvent(player: Player, val item: ItemStack?) : PlayerEvent(player), Cancellable {
    override var isCancelled = false
}

class PlayerToggleSneakEvent(player: Player, val isSneaking: Boolean) : PlayerEvent(player), Cancellable {
    override var isCancelled = false
}

class PlayerLevelChangeEvent(player: Player, val oldLevel: Int, val newLevel: Int) : PlayerEvent(player)
