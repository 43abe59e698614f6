// Stand-in for the Paper server's org.bukkit.inventory package: inventories (a GUI is one with a title),
// item stacks compared by type, amount and meta, item flags, the item factory and mob equipment.
package org.bukkit.inventory

import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta

interface InventoryHolder { val inventory: Inventory }

open class Inventory internal constructor(val size: Int, val holder: InventoryHolder?, internal val title: Component? = null) {
    private val items = arrayOfNulls<ItemStack>(size)
    internal open val storage get() = size
    fun getItem(index: Int): ItemStack? = items[index]
    fun setItem(index: Int, item: ItemStack?) { items[index] = item?.takeUnless { it.type.isAir }?.clone() }
    var contents: Array<ItemStack?>
        get() = items.copyOf()
        set(value) { items.indices.forEach { setItem(it, value.getOrNull(it)) } }
    fun clear() = items.fill(null)
    fun contains(material: Material) = items.any { it?.type == material }
    fun contains(item: ItemStack?) = item != null && items.any { it == item }
    fun remove(item: ItemStack) = items.indices.forEach { if (items[it] == item) items[it] = null }

    /** Fills similar stacks up to 64, then empty slots; returns what did not fit, by argument index. */
    fun addItem(vararg add: ItemStack): HashMap<Int, ItemStack> {
        val left = HashMap<Int, ItemStack>()
        add.forEachIndexed { n, stack ->
            var rest = stack.amount
            for (i in 0 until storage) {
                val s = items[i]
                // Every stack is capped at 64 here, where Bukkit uses each material's own max
                // stack size, such as 16 or 1.
                if (rest > 0 && s != null && s.isSimilar(stack) && s.amount < 64) { val m = minOf(rest, 64 - s.amount); s.amount += m; rest -= m }
            }
            for (i in 0 until storage) if (rest > 0 && items[i] == null) { val m = minOf(rest, 64); items[i] = stack.clone().also { it.amount = m }; rest -= m }
            if (rest > 0) left[n] = stack.clone().also { it.amount = rest }
        }
        return left
    }
}

/** 41 slots: 0..8 the hotbar, 9..35 storage, 36..40 armour and off hand. */
class PlayerInventory internal constructor(holder: InventoryHolder) : Inventory(41, holder) {
    override val storage get() = 36
}

class ItemStack @JvmOverloads constructor(var type: Material, var amount: Int = 1) : Cloneable {
    private var meta = ItemMeta()
    var itemMeta: ItemMeta?
        get() = if (type.isAir) null else meta.clone()
        set(value) { meta = value?.clone() ?: ItemMeta() }
    fun isSimilar(other: ItemStack?) = other != null && other.type == type && other.meta == meta
    public override fun clone() = ItemStack(type, amount).also { it.meta = meta.clone() }
    override fun equals(other: Any?) = other is ItemStack && other.amount == amount && isSimilar(other)
    override fun hashCode() = listOf(type, amount, meta).hashCode()
    override fun toString() = "ItemStack{$type x $amount, $meta}"
}

enum class ItemFlag { HIDE_ENCHANTS, HIDE_ATTRIBUTES, HIDE_UNBREAKABLE, HIDE_DESTROYS, HIDE_PLACED_ON, HIDE_ITEM_SPECIFICS, HIDE_DYE, HIDE_ARMOR_TRIM }

/**
 * Every material gets a plain ItemMeta here, air too, where Bukkit gives null for air and a
 * material-specific type such as SkullMeta.
 */
class ItemFactory internal constructor() { fun getItemMeta(material: Material) = ItemMeta() }

class EntityEquipment internal constructor() { var helmet: ItemStack? = null }
