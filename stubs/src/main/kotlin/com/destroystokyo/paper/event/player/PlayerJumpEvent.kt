// Stand-in for Paper's com.destroystokyo.paper.event.player package: a player jumping.
package com.destroystokyo.paper.event.player

import org.bukkit.Location
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.player.PlayerEvent

class PlayerJumpEvent(player: Player, val from: Location, val to: Location) : PlayerEvent(player), Cancellable {
    override var isCancelled = false
}
