// Stand-in for the Paper server's org.bukkit.inventory.meta package: an item's name, lore and flags,
// compared by value.
package org.bukkit.inventory.meta

import net.kyori.adventure.text.Component
import org.bukkit.inventory.ItemFlag

open class ItemMeta internal constructor() : Cloneable {
    private var name: Component? = null
    private var lines: List<Component>? = null
    private val flags = LinkedHashSet<ItemFlag>()
    fun displayName(): Component? = name
    fun displayName(displayName: Component?) { name = displayName }
    fun lore(): MutableList<Component>? = lines?.toMutableList()
    fun lore(lore: List<Component>?) { lines = lore?.takeIf { it.isNotEmpty() }?.toList() }
    fun addItemFlags(vararg itemFlags: ItemFlag) { flags += itemFlags }
    public override fun clone() = ItemMeta().also { it.name = name; it.lines = lines; it.flags += flags }
    /**
     * Equality covers only the name, lore and flags here, where Bukkit's meta also compares
     * enchantments, custom model data and stored data.
     */
    override fun equals(other: Any?) = other is ItemMeta && other.name == name && other.lines == lines && other.flags == flags
    override fun hashCode() = listOf(name, lines, flags).hashCode()
    override fun toString() = "ItemMeta{name=$name, lore=$lines, flags=$flags}"
}
