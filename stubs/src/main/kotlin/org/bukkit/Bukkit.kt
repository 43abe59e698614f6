// Stand-in for the Paper server's org.bukkit package (Bukkit, Server, World, Location and the enums the
// plugin names), written from the plugin's calls. The server state lives here; the console that plays
// the players' clients is standin.paper.PaperServer.
package org.bukkit

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer
import org.bukkit.block.Block
import org.bukkit.command.CommandMap
import org.bukkit.entity.*
import org.bukkit.event.HandlerList
import org.bukkit.generator.structure.Structure
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder
import org.bukkit.inventory.ItemFactory
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitScheduler
import org.bukkit.util.StructureSearchResult
import java.io.File
import java.util.Properties
import java.util.UUID
import kotlin.math.abs
import kotlin.math.floor

internal fun plain(c: Component?) = if (c == null) "" else PlainTextComponentSerializer.plainText().serialize(c)

object Bukkit {
    private var current: Server? = null
    internal fun set(server: Server) { current = server }
    // Throws when no server is set, whereas Bukkit.getServer returns null until a server has been
    // set.
    fun getServer(): Server = current ?: error("No server is running")
    fun getPluginManager() = getServer().pluginManager
    fun getScheduler() = getServer().scheduler
    fun getOnlinePlayers() = getServer().onlinePlayers
    fun getWorld(name: String) = getServer().getWorld(name)
    fun getWorldContainer() = getServer().worldContainer
    fun getPlayerExact(name: String) = getServer().getPlayerExact(name)
    fun getItemFactory() = getServer().itemFactory
    fun createInventory(owner: InventoryHolder?, size: Int, title: Component) = getServer().createInventory(owner, size, title)
}

/** The running server: its folder, properties, worlds, players, plugin and output. */
open class Server internal constructor(val worldContainer: File) {
    /** Every line the server prints: player output, log lines, GUIs. */
    val output = mutableListOf<String>()
    internal var echo = false
    internal fun out(line: String) { output += line; if (echo) println(line) }
    internal fun log(msg: String, level: String = "INFO") = out("[$level] $msg")

    private val props = Properties().also { p ->
        val f = File(worldContainer.apply { mkdirs() }, "server.properties")
        if (f.exists()) f.reader().use(p::load)
        else { p["online-mode"] = "true"; p["server-port"] = "25565"; f.writer().use { p.store(it, "Minecraft server properties") } }
    }
    val onlineMode = props.getProperty("online-mode", "true").trim().toBoolean()
    val port = props.getProperty("server-port", "25565").trim().toInt()

    internal val known = LinkedHashMap<String, Player>()
    internal val online = mutableListOf<Player>()
    internal val ops = mutableSetOf<String>()
    internal val permissionDefaults = mutableMapOf<String, String>()
    internal val worlds = mutableListOf<World>()
    internal var plugin: JavaPlugin? = null
    internal var running = true

    val onlinePlayers: Collection<Player> get() = online.toList()
    val pluginManager = PluginManager(this)
    val scheduler = BukkitScheduler(this)
    val commandMap = CommandMap()
    val itemFactory = ItemFactory()
    fun getWorld(name: String) = worlds.find { it.name == name }
    fun getWorld(uid: UUID) = worlds.find { it.uid == uid }
    fun getPlayerExact(name: String) = online.find { it.name.equals(name, true) }
    fun createInventory(owner: InventoryHolder?, size: Int, title: Component) = Inventory(size, owner, title)
    fun broadcast(message: Component): Int { plain(message).lines().forEach { log(it) }; online.forEach { it.sendMessage(message) }; return online.size }
    fun spigot() = Spigot()
    /**
     * Only shuts the server down, whereas Spigot's restart also runs the configured restart script
     * when one is set.
     */
    inner class Spigot { fun restart() = shutdown(true) }

    internal fun disconnect(p: Player) {
        if (p !in online) return
        p.closeInventory()
        val ev = org.bukkit.event.player.PlayerQuitEvent(p, Component.text("${p.name} left the game", NamedTextColor.YELLOW))
        pluginManager.callEvent(ev)
        online -= p
        ev.quitMessage()?.let { broadcast(it) }
    }

    internal fun disable(p: JavaPlugin) {
        if (!p.isEnabled) return
        log("Disabling ${p.description.fullName}")
        try { p.onDisable() } catch (e: Throwable) { log("Error occurred while disabling ${p.description.fullName}: $e", "SEVERE"); e.printStackTrace() }
        scheduler.cancelTasks(p)
        HandlerList.unregisterPlugin(p)
        p.isEnabled = false
    }

    /** A restart kicks the players first and then disables the plugin; a stop disables first. */
    internal fun shutdown(restart: Boolean) {
        if (!running) return
        running = false
        val kickAll = { onlinePlayers.forEach { it.kick(Component.text(if (restart) "Server is restarting" else "Server closed")) } }
        log(if (restart) "Restarting server" else "Stopping server")
        if (restart) kickAll()
        plugin?.let(::disable)
        if (!restart) kickAll()
    }
}

class World internal constructor(val name: String, container: File) {
    val uid: UUID
    init {
        val f = File(File(container, name).apply { mkdirs() }, "uid.dat")
        uid = if (f.exists()) UUID.fromString(f.readText().trim()) else UUID.randomUUID().also { f.writeText(it.toString()) }
    }
    var spawnLocation = Location(this, 0.0, 64.0, 0.0)
    internal val blocks = HashMap<Triple<Int, Int, Int>, Material>()
    internal val ents = mutableListOf<Entity>()
    internal val structures = mutableListOf<Pair<Structure, Location>>()
    val players: List<Player> get() = Bukkit.getServer().online.filter { it.world === this }

    fun getBlockAt(x: Int, y: Int, z: Int) = Block(this, x, y, z)
    fun getBlockAt(location: Location) = getBlockAt(location.blockX, location.blockY, location.blockZ)
    private fun here(l: Location) = l.clone().also { it.world = this }

    fun spawnEntity(location: Location, type: EntityType): Entity = here(location).let { l ->
        when (type) {
            EntityType.ARMOR_STAND -> ArmorStand(l)
            EntityType.ENDER_DRAGON -> EnderDragon(l)
            EntityType.WITHER -> Wither(l)
            EntityType.PLAYER, EntityType.DROPPED_ITEM, EntityType.UNKNOWN -> throw IllegalArgumentException("Cannot spawn an entity for $type")
            // Hanging entities need a block face to hang on, which a plain location does not give.
            EntityType.ITEM_FRAME, EntityType.GLOW_ITEM_FRAME, EntityType.PAINTING, EntityType.LEASH_HITCH ->
                throw IllegalArgumentException("Cannot spawn hanging entity for $type at $l (no free face)")
            else -> if (type.isAlive) LivingEntity(type, l) else Entity(type, l)
        }
    }.also { ents += it }

    fun dropItem(location: Location, item: ItemStack): Item = Item(here(location), item.clone()).also { ents += it }
    fun dropItemNaturally(location: Location, item: ItemStack) = dropItem(location, item)

    /** Nearest placed structure matching, within [radius] chunks of the origin on both axes. */
    private fun nearest(o: Location, radius: Int, match: (Structure) -> Boolean) = structures.filter { (s, l) ->
        match(s) && abs((l.blockX shr 4) - (o.blockX shr 4)) <= radius && abs((l.blockZ shr 4) - (o.blockZ shr 4)) <= radius
    }.minByOrNull { (_, l) -> (l.x - o.x) * (l.x - o.x) + (l.z - o.z) * (l.z - o.z) }

    /**
     * Both searches ignore findUnexplored and find only structures already in the structures list,
     * whereas Bukkit searches what the world generator would place.
     */
    fun locateNearestStructure(origin: Location, structureType: StructureType, radius: Int, findUnexplored: Boolean): Location? =
        nearest(origin, radius) { it.legacy == structureType }?.second?.clone()
    fun locateNearestStructure(origin: Location, structure: Structure, radius: Int, findUnexplored: Boolean): StructureSearchResult? =
        nearest(origin, radius) { it == structure }?.let { StructureSearchResult(it.first, it.second.clone()) }
    fun getNearbyPlayers(location: Location, xzRadius: Double, yRadius: Double): Collection<Player> = players.filter {
        abs(it.loc.x - location.x) <= xzRadius && abs(it.loc.z - location.z) <= xzRadius && abs(it.loc.y - location.y) <= yRadius
    }
    override fun toString() = "World{name=$name}"
}

class Location @JvmOverloads constructor(world: World?, var x: Double, var y: Double, var z: Double, var yaw: Float = 0f, var pitch: Float = 0f) : Cloneable {
    private var w = world
    /**
     * A null world makes this getter throw, whereas Bukkit's getWorld returns null and throws only
     * for an unloaded world.
     */
    var world: World get() = w ?: throw IllegalArgumentException("World unloaded"); set(value) { w = value }
    val blockX get() = floor(x).toInt()
    val blockY get() = floor(y).toInt()
    val blockZ get() = floor(z).toInt()
    val block get() = world.getBlockAt(this)
    fun add(x: Double, y: Double, z: Double) = apply { this.x += x; this.y += y; this.z += z }
    fun subtract(x: Double, y: Double, z: Double) = add(-x, -y, -z)
    public override fun clone() = Location(w, x, y, z, yaw, pitch)
    /**
     * Coordinates compare as IEEE doubles, so 0.0 equals -0.0 and NaN never equals itself; Bukkit
     * compares bit patterns, which gives the opposite in both cases.
     */
    override fun equals(other: Any?) = other is Location && other.w === w && other.x == x && other.y == y && other.z == z && other.yaw == yaw && other.pitch == pitch
    override fun hashCode() = listOf(w, x, y, z, yaw, pitch).hashCode()
    override fun toString() = "Location{world=${w?.name},x=$x,y=$y,z=$z,pitch=$pitch,yaw=$yaw}"
}

enum class GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }

enum class StructureType { VILLAGE, STRONGHOLD, NETHER_FORTRESS, MINESHAFT, DESERT_PYRAMID, JUNGLE_PYRAMID, OCEAN_MONUMENT, WOODLAND_MANSION, END_CITY }

enum class Sound {
    BLOCK_ANVIL_DESTROY, BLOCK_ANVIL_LAND, BLOCK_NOTE_BLOCK_BASEDRUM, BLOCK_NOTE_BLOCK_BIT, BLOCK_NOTE_BLOCK_COW_BELL,
    BLOCK_NOTE_BLOCK_HARP, BLOCK_NOTE_BLOCK_PLING, ENTITY_CREEPER_PRIMED, ENTITY_DOLPHIN_DEATH, ENTITY_ENDER_DRAGON_AMBIENT,
    ENTITY_ENDER_DRAGON_GROWL, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_GENERIC_EXPLODE, ENTITY_ITEM_PICKUP, ENTITY_PLAYER_LEVELUP,
    ENTITY_VILLAGER_NO, ENTITY_WITHER_SPAWN, UI_BUTTON_CLICK
}

/** Blocks and items; isItem is false for those that exist only as blocks or fluids. */
enum class Material(val isItem: Boolean = true) {
    AIR(false), CAVE_AIR(false), VOID_AIR(false), WATER(false), LAVA(false), FIRE(false),
    STONE, COBBLESTONE, DIRT, GRASS_BLOCK, SAND, GRAVEL, BEDROCK, OBSIDIAN, GLASS, NETHERRACK, END_STONE,
    OAK_LOG, OAK_PLANKS, OAK_STAIRS, STONE_STAIRS, OAK_SIGN, DARK_OAK_DOOR, CRAFTING_TABLE, FURNACE, CHEST, COMPOSTER,
    BEACON, BELL, REPEATER, TNT, SPAWNER, COMMAND_BLOCK, CHAIN_COMMAND_BLOCK, REPEATING_COMMAND_BLOCK, STRUCTURE_BLOCK,
    JIGSAW, DEBUG_STICK, AMETHYST_BLOCK, BUDDING_AMETHYST, AMETHYST_SHARD, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE,
    GRAY_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, SUNFLOWER, WITHER_ROSE, POPPY,
    COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, NETHERITE_INGOT, NETHER_STAR, STICK, STRING, FEATHER, SUGAR,
    PAPER, BOOK, CLOCK, COMPASS, GLOWSTONE_DUST, REDSTONE, ENDER_PEARL, ENDER_EYE, BLAZE_ROD, EGG, RABBIT_FOOT,
    RED_DYE, YELLOW_DYE, LIME_DYE, ORANGE_DYE, BLUE_DYE, APPLE, BREAD, COOKED_BEEF, GOLDEN_APPLE, POTION,
    EXPERIENCE_BOTTLE, BUCKET, WATER_BUCKET, LAVA_BUCKET, SHIELD, BOW, ARROW, ARMOR_STAND, MOJANG_BANNER_PATTERN,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, NETHERITE_SWORD, IRON_PICKAXE, DIAMOND_PICKAXE,
    LEATHER_BOOTS, IRON_BOOTS, DIAMOND_BOOTS, IRON_HELMET, SKELETON_SKULL, WITHER_SKELETON_SKULL, CREEPER_HEAD,
    DRAGON_HEAD, AXOLOTL_SPAWN_EGG, ZOMBIE_SPAWN_EGG;
    val isAir get() = this == AIR || this == CAVE_AIR || this == VOID_AIR
}
