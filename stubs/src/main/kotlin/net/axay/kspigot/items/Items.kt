// Replaces KSpigot's item builders: item stacks, their meta, lore and flags.
package net.axay.kspigot.items

import net.kyori.adventure.text.Component
import org.bukkit.Material
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta

inline fun itemStack(material: Material, builder: ItemStack.() -> Unit) = ItemStack(material).apply(builder)

inline fun ItemStack.meta(builder: ItemMeta.() -> Unit) {
    itemMeta = itemMeta?.apply(builder)
}

class ItemMetaLoreBuilder {
    val lorelist = ArrayList<Component>()

    operator fun Component.unaryPlus() {
        lorelist += this
    }
}

inline fun ItemMeta.setLore(builder: ItemMetaLoreBuilder.() -> Unit) = lore(ItemMetaLoreBuilder().apply(builder).lorelist)

inline fun ItemMeta.addLore(builder: ItemMetaLoreBuilder.() -> Unit) =
    lore((lore() ?: emptyList()) + ItemMetaLoreBuilder().apply(builder).lorelist)

fun ItemMeta.flags(vararg flags: ItemFlag) = addItemFlags(*flags)
