// Stand-in for the Paper server's org.bukkit.event.block package: a player breaking or placing a block.
package org.bukkit.event.block

import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.Event

abstract class BlockEvent(val block: Block) : Event()

class BlockBreakEvent(block: Block, val player: Player) : BlockEvent(block), Cancellable {
    var isDropItems = true
    override var isCancelled = false
}

class BlockPlaceEvent(block: Block, val player: Player) : BlockEvent(block), Cancellable {
    override var isCancelled = false
}
