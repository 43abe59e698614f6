// Stand-in for the Paper server's org.bukkit.block package: a block of a stand-in world, addressed by
// coordinates (STONE below y 64, AIR from 64 up, unless set), and the faces to its neighbours.
package org.bukkit.block

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.inventory.ItemStack

enum class BlockFace(val modX: Int, val modY: Int, val modZ: Int) {
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0), SELF(0, 0, 0)
}

class Block internal constructor(val world: World, val x: Int, val y: Int, val z: Int) {
    private val key get() = Triple(x, y, z)
    var type: Material
        get() = world.blocks[key] ?: if (y < 64) Material.STONE else Material.AIR
        set(value) { world.blocks[key] = value }
    val location get() = Location(world, x.toDouble(), y.toDouble(), z.toDouble())
    fun getRelative(face: BlockFace) = Block(world, x + face.modX, y + face.modY, z + face.modZ)

    /** Turns the block to air and drops its own material as an item, where it is one. */
    fun breakNaturally(): Boolean {
        val old = type
        if (old.isAir) return false
        type = Material.AIR
        if (old.isItem) world.dropItemNaturally(location, ItemStack(old))
        return true
    }
    override fun equals(other: Any?) = other is Block && other.world === world && other.key == key
    override fun hashCode() = key.hashCode()
    override fun toString() = "Block{${world.name},$x,$y,$z,$type}"
}
