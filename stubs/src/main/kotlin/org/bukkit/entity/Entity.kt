// Stand-in for the Paper server's org.bukkit.entity package: entities, mobs, dropped items and the
// player, who is an adventure Audience whose output the server prints as "[name] kind: text".
package org.bukkit.entity

import net.kyori.adventure.text.Component
import net.kyori.adventure.title.Title
import org.bukkit.*
import org.bukkit.command.CommandSender
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.event.entity.PlayerDeathEvent
import org.bukkit.inventory.EntityEquipment
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.InventoryHolder
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.PlayerInventory
import org.bukkit.plugin.Plugin
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import org.bukkit.util.Vector
import java.util.UUID

enum class EntityType(val isAlive: Boolean = true, val isSpawnable: Boolean = true) {
    ZOMBIE, SKELETON, CREEPER, SPIDER, CAVE_SPIDER, ENDERMAN, BLAZE, WITCH, SLIME, GHAST, PIGLIN, HUSK, DROWNED,
    PHANTOM, COW, PIG, SHEEP, CHICKEN, HORSE, WOLF, CAT, FOX, RABBIT, BEE, AXOLOTL, GOAT, VILLAGER, IRON_GOLEM,
    /**
     * PLAYER counts as spawnable here, where Bukkit marks the player type as not spawnable.
     */
    SNOWMAN, ENDER_DRAGON, WITHER, ARMOR_STAND, PLAYER,
    DROPPED_ITEM(false), ITEM_FRAME(false), GLOW_ITEM_FRAME(false), PAINTING(false), ARROW(false), SNOWBALL(false),
    EGG(false), ENDER_PEARL(false), ENDER_SIGNAL(false), FISHING_HOOK(false), FALLING_BLOCK(false), PRIMED_TNT(false),
    EXPERIENCE_ORB(false), MINECART(false), BOAT(false), LEASH_HITCH(false), UNKNOWN(false, false)
}

open class Entity internal constructor(val type: EntityType, location: Location, val uniqueId: UUID = UUID.randomUUID()) {
    internal var loc: Location = location.clone()
    internal var removed = false
    val location: Location get() = loc.clone()
    val world: World get() = loc.world
    open val name: String get() = type.name.lowercase().split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
    open val server: Server get() = Bukkit.getServer()
    var velocity = Vector(0.0, 0.0, 0.0)
    var isDead = false; internal set
    val isValid get() = !removed && !isDead
    private val riders = mutableListOf<Entity>()
    val passengers: List<Entity> get() = riders.toList()

    fun addPassenger(passenger: Entity): Boolean {
        if (passenger === this || passenger in riders) return false
        riders += passenger; passenger.loc = loc.clone(); return true
    }
    /**
     * Riders move along with the entity here, where Paper's teleport returns false for an entity
     * that carries passengers unless it is asked to keep them.
     */
    open fun teleport(location: Location): Boolean { loc = location.clone(); riders.forEach { it.loc = location.clone() }; return true }
    open fun remove() { removed = true; world.ents -= this }
    override fun toString() = "${javaClass.simpleName}{$name}"
}

/** Mobs and players. Health 0 means death with the last player who hit it as killer. */
open class LivingEntity internal constructor(type: EntityType, location: Location, uid: UUID = UUID.randomUUID()) : Entity(type, location, uid) {
    var maxHealth: Double = when (type) { EntityType.ENDER_DRAGON -> 200.0; EntityType.WITHER -> 300.0; else -> 20.0 }
        set(value) { require(value > 0) { "Max health must be greater than 0" }; field = value; if (health > value) health = value }
    var health: Double = maxHealth
        set(value) {
            require(value in 0.0..maxHealth) { "Health must be between 0 and $maxHealth, but was $value" }
            field = value
            if (value <= 0.0 && !isDead) die()
        }
    var killer: Player? = null
    val equipment = EntityEquipment()
    internal val effects = LinkedHashMap<PotionEffectType, PotionEffect>()
    val activePotionEffects: Collection<PotionEffect> get() = effects.values.toList()
    fun addPotionEffect(effect: PotionEffect): Boolean { effects[effect.type] = effect; return true }
    fun hasPotionEffect(type: PotionEffectType) = type in effects
    fun getPotionEffect(type: PotionEffectType) = effects[type]
    fun removePotionEffect(type: PotionEffectType) { effects.remove(type) }

    /** Fires EntityDamageEvent (by entity when a source is given) and applies what is left of it. */
    fun damage(amount: Double, source: Entity? = null) {
        if (isDead || removed || (this is HumanEntity && (gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR))) return
        val ev = if (source == null) EntityDamageEvent(this, amount) else EntityDamageByEntityEvent(source, this, amount)
        server.pluginManager.callEvent(ev)
        if (ev.isCancelled || isDead || removed) return
        killer = source as? Player
        health = (health - ev.damage).coerceIn(0.0, maxHealth)
    }

    internal open fun die() {
        isDead = true
        // The drops start empty here, where Paper fills them with the mob's loot before it calls
        // the event.
        val ev = EntityDeathEvent(this, mutableListOf())
        server.pluginManager.callEvent(ev)
        ev.drops.forEach { world.dropItemNaturally(loc, it) }
        effects.clear()
        remove()
    }
}

class ArmorStand internal constructor(location: Location) : LivingEntity(EntityType.ARMOR_STAND, location) {
    var isMarker = false
    var isSmall = false
    var isVisible = true
}
class EnderDragon internal constructor(location: Location) : LivingEntity(EntityType.ENDER_DRAGON, location)
class Wither internal constructor(location: Location) : LivingEntity(EntityType.WITHER, location)
class Item internal constructor(location: Location, var itemStack: ItemStack) : Entity(EntityType.DROPPED_ITEM, location)

open class HumanEntity internal constructor(location: Location, uid: UUID) : LivingEntity(EntityType.PLAYER, location, uid), InventoryHolder {
    final override val inventory = PlayerInventory(this)
    var gameMode = GameMode.SURVIVAL
    var foodLevel = 20
    var saturation = 5f
    var isBlocking = false
    internal var openInv: Inventory? = null
    fun openInventory(inventory: Inventory) { openInv = inventory }
    fun closeInventory() { openInv = null }
}

class Player internal constructor(override val name: String, override val server: Server) :
    HumanEntity(server.worlds[0].spawnLocation, UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray())), CommandSender {
    var level = 0
    override var isOp: Boolean
        get() = name in server.ops
        set(value) { if (value) server.ops += name else server.ops -= name }
    /** An op holds every permission; others those that plugin.yml grants by default. */
    override fun hasPermission(name: String) = isOp || server.permissionDefaults[name].let { it == "true" || it == "not op" }
    private val hidden = mutableSetOf<Player>()
    fun hidePlayer(plugin: Plugin, player: Player) { hidden += player }
    fun showPlayer(plugin: Plugin, player: Player) { hidden -= player }
    fun canSee(player: Player) = player !in hidden
    private var bedSpawn: Location? = null
    fun setBedSpawnLocation(location: Location?, force: Boolean) { bedSpawn = location?.clone() }

    private fun out(s: String) = server.out("[$name] $s")
    override fun sendMessage(message: Component) = plain(message).lines().forEach { out("chat: $it") }
    override fun sendActionBar(message: Component) = out("actionbar: ${plain(message)}")
    override fun showTitle(title: Title) = out("title: ${plain(title.title())} | ${plain(title.subtitle())}")
    fun playSound(location: Location, sound: Sound, volume: Float, pitch: Float) = out("sound: $sound")
    fun kick(message: Component?) {
        out("kick: ${plain(message)}")
        server.log("$name lost connection: ${plain(message)}")
        server.disconnect(this)
    }

    fun spigot() = Spigot()
    inner class Spigot { fun respawn() { if (isDead) respawnNow() } }

    /** Death drops the inventory where the player stood; the client then respawns at once. */
    override fun die() {
        isDead = true
        val k = killer
        val ev = PlayerDeathEvent(this, inventory.contents.filterNotNull().toMutableList(), Component.text(if (k != null) "$name was slain by ${k.name}" else "$name died"))
        server.pluginManager.callEvent(ev)
        ev.deathMessage()?.let { server.broadcast(it) }
        ev.drops.forEach { world.dropItemNaturally(loc, it) }
        inventory.clear()
        effects.clear()
        // The player respawns at once here, where on Paper the player stays dead until the client
        // respawns or spigot().respawn() is called.
        if (isDead) respawnNow()
    }
    private fun respawnNow() {
        isDead = false; killer = null; health = maxHealth; foodLevel = 20; saturation = 5f
        teleport(bedSpawn ?: server.worlds[0].spawnLocation)
    }
}
