package de.fenmeria.extensions.extensions

import java.io.File

import net.axay.kspigot.main.KSpigot
import net.axay.kspigot.main.kSpigotMainInstance
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.minimessage.MiniMessage

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.block.Block
import org.bukkit.block.BlockFace
import org.bukkit.entity.EntityType
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * The running plugin.
 */
val INSTANCE: KSpigot
    get() = kSpigotMainInstance

val mm: MiniMessage = MiniMessage.miniMessage()

/**
 * The MiniMessage colour tag for a colour name, to put in front of text.
 */
fun color(name: String): String = if (name == "ferngreen") "<color:#4f7942>" else "<$name>"

@JvmName("colorTag")
fun String.color(): String = color(this)

/**
 * Removes the folder of the world with this name from the server's world container.
 */
fun String.deleteWorld() {
    File(Bukkit.getWorldContainer(), this).deleteRecursively()
}

fun Player.clearInventory() = inventory.clear()

@JvmName("spawnEntityHere")
fun Location.spawnEntity(type: EntityType) = world.spawnEntity(this, type)

fun spawnEntity(location: Location, type: EntityType) = location.spawnEntity(type)

fun Location.dropItem(material: Material) = world.dropItemNaturally(this, ItemStack(material))

/**
 * The block under the player's feet.
 */
val Player.underBlock: Block?
    get() = location.block.getRelative(BlockFace.DOWN)

fun location(worldName: String, x: Int, y: Int, z: Int) =
    Location(Bukkit.getWorld(worldName), x.toDouble(), y.toDouble(), z.toDouble())

fun itemBuilder(material: Material, name: Component, amount: Int, lore: List<Component>) = ItemStack(material, amount).apply {
    itemMeta = itemMeta?.apply {
        displayName(name)
        lore(lore)
    }
}
