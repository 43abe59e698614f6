// Stand-in for the Paper server's org.bukkit.event.inventory package: a click in an open inventory.
package org.bukkit.event.inventory

import org.bukkit.entity.HumanEntity
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.inventory.Inventory

class InventoryClickEvent(val whoClicked: HumanEntity, val inventory: Inventory, val clickedInventory: Inventory?,
                          val slot: Int, val isRightClick: Boolean) : Event(), Cancellable {
    val isLeftClick get() = !isRightClick
    override var isCancelled = false
}
