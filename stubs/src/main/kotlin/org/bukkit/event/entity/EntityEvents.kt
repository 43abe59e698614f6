// Stand-in for the Paper server's org.bukkit.event.entity package: damage, death, explosion, targeting
// and hunger events with the fields the plugin reads and sets.
package org.bukkit.event.entity

import net.kyori.adventure.text.Component
import org.bukkit.Location
import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.HumanEntity
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.inventory.ItemStack

abstract class EntityEvent(open val entity: Entity) : Event()

/**
 * No damage cause is carried here, unlike Bukkit's event, which gives one through getCause.
 */
open class EntityDamageEvent(entity: Entity, var damage: Double) : EntityEvent(entity), Cancellable {
    override var isCancelled = false
}

class EntityDamageByEntityEvent(val damager: Entity, entity: Entity, damage: Double) : EntityDamageEvent(entity, damage)

open class EntityDeathEvent(override val entity: LivingEntity, val drops: MutableList<ItemStack>) : EntityEvent(entity)

/**
 * Bukkit's event also carries dropped experience and keep-inventory flags, but only the drops and
 * the message exist here.
 */
class PlayerDeathEvent(override val entity: Player, drops: MutableList<ItemStack>, private var message: Component?) : EntityDeathEvent(entity, drops) {
    val player: Player get() = entity
    fun deathMessage() = message
    fun deathMessage(deathMessage: Component?) { message = deathMessage }
}

class EntityExplodeEvent(entity: Entity, val location: Location, private val blocks: MutableList<Block>, var yield: Float) : EntityEvent(entity), Cancellable {
    fun blockList() = blocks
    override var isCancelled = false
}

class EntityTargetEvent(entity: Entity, var target: Entity?) : EntityEvent(entity), Cancellable {
    override var isCancelled = false
}

class FoodLevelChangeEvent(override val entity: HumanEntity, var foodLevel: Int) : EntityEvent(entity), Cancellable {
    override var isCancelled = false
}
