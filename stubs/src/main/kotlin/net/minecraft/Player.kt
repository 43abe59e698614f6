// Stands in for Minecraft's players: the player entity (class_1657) with its type (class_1299), name, health
// and status effects; the server player (class_3222) with its game mode (class_1934) and connection
// (class_3244), which sends the action-bar packet (class_5894) and disconnects; the player list (class_3324);
// the command source (class_2168); the damage source (class_1282). A hurt lowers the health, and the player dies
// at 0: hurt and die carry the names the mod's mixins inject into. What a player is shown is printed.
package net.minecraft

import net.minecraft.server.MinecraftServer

class class_1282

class class_1299 {
    companion object {
        @JvmField val field_6097 = class_1299() // the player type
    }
}

enum class class_1934(private val id: String) {
    field_9215("survival"), field_9216("adventure");

    override fun toString() = id
}

open class class_1657(internal val server: MinecraftServer, internal val name: String) {
    private var health = 20f
    private val effects = LinkedHashMap<class_1291, class_1293>()

    fun method_5864() = class_1299.field_6097 // the entity type
    fun method_5477() = class_2561(name)
    fun method_6032() = health
    fun method_6033(health: Float) { this.health = health.coerceIn(0f, 20f) } // set health
    fun method_6026(): Collection<class_1293> = effects.values // the active effects

    /** Takes [amount] off the health and dies at 0; the dead take no hurt. */
    fun hurt(source: class_1282, amount: Float): Boolean {
        if (health <= 0f) return false
        method_6033(health - amount)
        if (health <= 0f) die(source)
        return true
    }

    open fun die(source: class_1282) {}

    /** Adds the effect, unless the player has it at a higher level, or at the same level for as long. */
    fun method_6092(effect: class_1293): Boolean {
        val old = effects[effect.method_5579()]
        if (old != null && compareValuesBy(effect, old, { it.method_5578() }, { it.method_5584() }) <= 0) return false
        effects[effect.method_5579()] = effect
        return true
    }

    internal fun show(what: String, text: Any) = server.emit("[$name] $what: $text")
}

class class_3222(server: MinecraftServer, name: String) : class_1657(server, name) {
    val field_13987 = class_3244(this) // the connection
    internal var gameMode = class_1934.field_9215

    fun method_7336(mode: class_1934) = (mode != gameMode).also { gameMode = mode } // change the game mode

    override fun die(source: class_1282) = server.method_3760().method_43514(class_2561("$name died"), false)
}

class class_5894(internal val text: class_2561)

class class_3244(private val player: class_3222) {
    fun method_14364(packet: class_5894) = player.show("action bar", packet.text) // send a packet

    /** Disconnects with [reason]; the player leaves the list when the server next runs its tasks. */
    fun method_14367(reason: class_2561) {
        player.show("disconnected", reason)
        player.server.leave(player)
    }
}

class class_3324 {
    internal val players = mutableListOf<class_3222>()

    fun method_14571(): List<class_3222> = players

    fun method_43514(text: class_2561, overlay: Boolean) = players.forEach { it.show(if (overlay) "action bar" else "chat", text) }
}

class class_2168(private val player: class_3222?) {
    fun method_44023() = player // the player, or null
}
