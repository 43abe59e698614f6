// Stand-in for the Paper server program itself: it loads the plugin named by plugin.yml on the classpath
// the way the server does, and its console plays the players' clients, one line a step (see usage below).
// In-process: PaperServer.start(folder), run(line), output. As a program: main(folder) reads stdin.
package standin.paper

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.*
import org.bukkit.entity.EntityType
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.HandlerList
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.block.BlockPlaceEvent
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.EntityTargetEvent
import org.bukkit.event.entity.FoodLevelChangeEvent
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerLevelChangeEvent
import org.bukkit.event.player.PlayerToggleSneakEvent
import com.destroystokyo.paper.event.player.PlayerJumpEvent
import org.bukkit.generator.structure.Structure
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.PluginDescriptionFile
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File

/**
 * Plays the Paper server for one plugin, with its console standing in for the players' clients.
 * boot runs once, from start or main: it reads plugin.yml, builds the plugin's main class with
 * JavaPlugin.loading set, calls onLoad, creates three worlds, registers the plugin's commands and
 * then enables it, disabling it again if onEnable throws. After that, each run line goes through
 * dispatch to the event, command or state change a client action would cause. Any exception is
 * printed as an error instead of stopping the server, and every open GUI that changed is printed
 * after each line. Time passes only when a tick line runs.
 */
class PaperServer private constructor(folder: File, echo: Boolean) : Server(folder) {
    init { this.echo = echo }

    companion object {
        const val USAGE = "console lines: join N | quit N | op N | N /cmd args | N tab /cmd args | N click SLOT [right] | " +
            "N use SLOT | N give MATERIAL [count] | N break X Y Z | N place X Y Z MATERIAL | N damage AMOUNT | " +
            "N attack NAME|MOBTYPE [AMOUNT] | N kill MOBTYPE | N sneak | N jump | N level L | N food F | N block on|off | " +
            "N tp X Y Z [world] | N status | N inv | setblock X Y Z MATERIAL [world] | structure KIND X Z [world] | " +
            "explode X Y Z [world] | target N MOBTYPE | block X Y Z [world] | entities | tick T | stop"

        @JvmStatic fun start(folder: File): PaperServer = PaperServer(folder, false).also { it.boot() }

        @JvmStatic fun main(args: Array<String>) {
            val s = PaperServer(File(args.getOrElse(0) { "run" }), true).also { it.boot() }
            while (s.running) s.run(readLine() ?: "stop")
        }
    }

    private fun boot() {
        Bukkit.set(this)
        HandlerList.all.clear()
        log("Starting minecraft server on *:$port")
        // Unlike Paper, which loads plugin jars from the plugins folder, this reads one plugin.yml
        // from the context class loader's classpath, so only one plugin ever runs.
        val yml = Thread.currentThread().contextClassLoader.getResourceAsStream("plugin.yml")?.use { Yaml().load<Map<String, Any?>>(it) }
            ?: error("No plugin.yml on the classpath")
        val desc = PluginDescriptionFile(yml)
        desc.permissions.forEach { (n, p) -> permissionDefaults[n] = p?.get("default")?.toString()?.lowercase() ?: "op" }
        File(worldContainer, "plugins").mkdirs()
        log("Loading ${desc.fullName}")
        JavaPlugin.loading = desc to this
        val p = try { Class.forName(desc.main, true, Thread.currentThread().contextClassLoader).getDeclaredConstructor().newInstance() as JavaPlugin }
            finally { JavaPlugin.loading = null }
        plugin = p
        p.onLoad()
        listOf("world", "world_nether", "world_the_end").forEach { worlds += World(it, worldContainer) }
        p.commands.forEach { commandMap.register(desc.name, it) }
        log("Enabling ${desc.fullName}")
        p.isEnabled = true
        try { p.onEnable() } catch (e: Throwable) {
            log("Error occurred while enabling ${desc.fullName} (Is it up to date?): $e", "SEVERE"); e.printStackTrace(); disable(p)
        }
        log("Done! For help, type \"help\"")
    }

    /** Runs one console line, then prints every open GUI that changed. */
    fun run(line: String) {
        if (!running) return err("the server has stopped")
        if (line.isBlank() || line.trimStart().startsWith("#")) return
        val w = line.trim().split(Regex("\\s+"))
        try { dispatch(line.trimStart(), w) } catch (e: Exception) { err("$line: $e") }
        showGuis()
    }

    private fun err(msg: String) = out("[ERROR] $msg")
    private fun world(name: String?) = if (name == null) worlds[0] else getWorld(name) ?: throw IllegalArgumentException("no world $name")
    private fun mat(s: String) = Material.valueOf(s.uppercase())
    private fun mob(s: String) = EntityType.valueOf(s.uppercase())
    private fun playerNamed(name: String) = online.find { it.name == name }

    /** The nearest mob of that type in the player's world, or a new one spawned one block east of the player. */
    private fun mobNear(p: Player, type: EntityType) = p.world.ents.filterIsInstance<LivingEntity>().filter { it.type == type && it.isValid }
        .minByOrNull { it.loc.clone().subtract(p.loc.x, p.loc.y, p.loc.z).let { d -> d.x * d.x + d.y * d.y + d.z * d.z } } ?: spawnBeside(p, type)
    private fun spawnBeside(p: Player, type: EntityType) =
        p.world.spawnEntity(p.location.add(1.0, 0.0, 0.0), type) as? LivingEntity ?: throw IllegalArgumentException("$type is not a mob")

    private fun dispatch(line: String, w: List<String>) {
        fun i(n: Int) = w[n].toInt()
        when (w[0]) {
            "join" -> join(w[1])
            "quit" -> playerNamed(w[1])?.let(::disconnect) ?: err("${w[1]} is not online")
            "op" -> { ops += w[1]; log("Made ${w[1]} a server operator") }
            "setblock" -> world(w.getOrNull(5)).getBlockAt(i(1), i(2), i(3)).type = mat(w[4])
            "block" -> out(world(w.getOrNull(4)).getBlockAt(i(1), i(2), i(3)).type.name)
            "structure" -> world(w.getOrNull(4)).let { wd ->
                wd.structures += Structure.valueOf(w[1].uppercase()) to Location(wd, w[2].toDouble(), 64.0, w[3].toDouble())
                out("structure ${w[1].uppercase()} placed at ${wd.name} ${w[2]} ${w[3]}")
            }
            "explode" -> explode(world(w.getOrNull(4)), i(1), i(2), i(3))
            "target" -> {
                val p = playerNamed(w[1]) ?: return err("${w[1]} is not online")
                val m = mobNear(p, mob(w[2]))
                val ev = EntityTargetEvent(m, p).also(pluginManager::callEvent)
                val t = if (ev.isCancelled) null else ev.target
                out("target: ${m.type} -> ${(t as? Player)?.name ?: t?.type ?: "none"}")
            }
            "entities" -> worlds.forEach { wd ->
                wd.ents.forEach { e ->
                    out("${e.type} ${wd.name} ${e.loc.x} ${e.loc.y} ${e.loc.z}" + ((e as? org.bukkit.entity.Item)?.itemStack?.let { " ${it.type} x${it.amount}" } ?: ""))
                }
            }
            "tick" -> repeat(i(1)) {
                // Unlike Paper, whose clock runs twenty ticks a second on its own, server time
                // here moves only by these steps. Each step runs the scheduler first, then counts
                // potion effects down by one, so an effect with duration 3 is gone after the third
                // step and one with -1 stays.
                scheduler.tick()
                (online + worlds.flatMap { it.ents.filterIsInstance<LivingEntity>() }).forEach { e ->
                    e.effects.entries.removeIf { it.value.duration in 0..1 }
                    e.effects.replaceAll { _, f -> if (f.duration > 0) f.copy(duration = f.duration - 1) else f }
                }
            }
            "stop" -> shutdown(false)
            else -> {
                val p = playerNamed(w[0])
                if (p == null || w.size < 2) return err(if (w.size >= 2) "${w[0]} is not online" else "unknown line '$line'; $USAGE")
                player(p, w, line.substringAfter(' ').trimStart())
            }
        }
    }

    private fun join(name: String) {
        if (playerNamed(name) != null) return err("$name is already online")
        val p = known.getOrPut(name) { Player(name, this) }
        online += p
        log("$name logged in at ${p.world.name} ${p.loc.x} ${p.loc.y} ${p.loc.z}")
        val ev = PlayerJoinEvent(p, Component.text("$name joined the game", NamedTextColor.YELLOW)).also(pluginManager::callEvent)
        ev.joinMessage()?.let(::broadcast)
    }

    private fun player(p: Player, w: List<String>, rest: String) {
        fun d(n: Int) = w[n].toDouble()
        fun i(n: Int) = w[n].toInt()
        val gm = p.gameMode
        if (w[1].startsWith("/")) return command(p, rest.removePrefix("/"))
        when (w[1]) {
            "tab" -> {
                val parts = rest.removePrefix("tab").trimStart().removePrefix("/").split(" ")
                val cmd = commandMap.getCommand(parts[0])?.takeIf { it.testPermissionSilent(p) }
                val list = try { cmd?.tabComplete(p, parts[0], parts.drop(1).toTypedArray()).orEmpty() } catch (e: Exception) {
                    log("Exception when ${p.name} attempted to tab complete $rest: $e", "SEVERE"); emptyList()
                }
                out("[${p.name}] tab: ${list.joinToString(", ")}")
            }
            "click" -> {
                val inv = p.openInv ?: p.inventory
                require(i(2) in 0 until inv.size) { "no slot ${i(2)}" }
                pluginManager.callEvent(InventoryClickEvent(p, inv, inv, i(2), w.getOrNull(3) == "right"))
            }
            "use" -> { require(i(2) in 0..8) { "no hotbar slot ${i(2)}" }; pluginManager.callEvent(PlayerInteractEvent(p, p.inventory.getItem(i(2)))) }
            "give" -> p.inventory.addItem(ItemStack(mat(w[2]), w.getOrNull(3)?.toInt() ?: 1))
            "break", "place" -> {
                if (gm == GameMode.SPECTATOR || gm == GameMode.ADVENTURE) return err("${p.name} cannot change blocks in $gm")
                val b = p.world.getBlockAt(i(2), i(3), i(4))
                if (w[1] == "place") {
                    val ev = BlockPlaceEvent(b, p).also(pluginManager::callEvent)
                    if (!ev.isCancelled) b.type = mat(w[5])
                } else {
                    if (b.type.isAir) return err("nothing to break at ${w[2]} ${w[3]} ${w[4]}")
                    val ev = BlockBreakEvent(b, p).also(pluginManager::callEvent)
                    if (!ev.isCancelled) { if (ev.isDropItems && gm != GameMode.CREATIVE) b.breakNaturally() else b.type = Material.AIR }
                }
            }
            "damage" -> p.damage(d(2))
            "attack" -> {
                if (gm == GameMode.SPECTATOR) return err("${p.name} cannot attack in SPECTATOR")
                (playerNamed(w[2]) ?: mobNear(p, mob(w[2]))).damage(w.getOrNull(3)?.toDouble() ?: 1.0, p)
            }
            "kill" -> spawnBeside(p, mob(w[2])).let { it.killer = p; it.health = 0.0 }
            "sneak" -> { pluginManager.callEvent(PlayerToggleSneakEvent(p, true)); pluginManager.callEvent(PlayerToggleSneakEvent(p, false)) }
            "jump" -> pluginManager.callEvent(PlayerJumpEvent(p, p.location, p.location.add(0.0, 1.0, 0.0)))
            "level" -> { val old = p.level; p.level = i(2); if (old != p.level) pluginManager.callEvent(PlayerLevelChangeEvent(p, old, p.level)) }
            "food" -> FoodLevelChangeEvent(p, i(2)).also(pluginManager::callEvent).let { if (!it.isCancelled) p.foodLevel = it.foodLevel }
            "block" -> p.isBlocking = w[2] == "on"
            "tp" -> p.teleport(Location(w.getOrNull(5)?.let(::world) ?: p.world, d(2), d(3), d(4)))
            "status" -> out("[${p.name}] status: $gm health ${p.health}/${p.maxHealth} food ${p.foodLevel} level ${p.level} effects " +
                "${p.activePotionEffects.map { "${it.type}:${it.amplifier}" }} at ${p.world.name} ${p.loc.x} ${p.loc.y} ${p.loc.z} " +
                "velocity ${p.velocity.x} ${p.velocity.y} ${p.velocity.z}")
            "inv" -> p.inventory.contents.forEachIndexed { n, s -> if (s != null) out("[${p.name}] inv $n: ${s.type} x${s.amount}") }
            else -> err("unknown line '${p.name} $rest'; $USAGE")
        }
    }

    private fun command(p: Player, text: String) {
        val parts = text.trimEnd().split(" ")
        val cmd = commandMap.getCommand(parts[0])
        if (cmd == null) {
            p.sendMessage(Component.text("Unknown or incomplete command, see below for error", NamedTextColor.RED))
            return p.sendMessage(Component.text("$text<--[HERE]", NamedTextColor.RED))
        }
        log("${p.name} issued server command: /$text")
        if (!cmd.testPermission(p)) return
        try { cmd.execute(p, parts[0], parts.drop(1).toTypedArray()) } catch (e: Throwable) {
            log("Unhandled exception executing command '$text' in plugin ${plugin?.name}: $e", "SEVERE"); e.printStackTrace()
            p.sendMessage(Component.text("An internal error occurred while attempting to perform this command", NamedTextColor.RED))
        }
    }

    /** A primed TNT at the block: every non-air block within 2 blocks of it is in the event's list and goes. */
    private fun explode(wd: World, x: Int, y: Int, z: Int) {
        val tnt = wd.spawnEntity(Location(wd, x.toDouble(), y.toDouble(), z.toDouble()), EntityType.PRIMED_TNT)
        // Unlike a real explosion, whose reach depends on its power and on block resistance, this
        // takes the blocks inside a fixed sphere of radius 2 around the TNT, 33 positions, and a
        // yield of 0.25 is always given.
        val blocks = (-2..2).flatMap { dx -> (-2..2).flatMap { dy -> (-2..2).map { dz -> Triple(dx, dy, dz) } } }
            .filter { (a, b, c) -> a * a + b * b + c * c <= 4 }.map { (a, b, c) -> wd.getBlockAt(x + a, y + b, z + c) }.filter { !it.type.isAir }
        val ev = EntityExplodeEvent(tnt, tnt.location, blocks.toMutableList(), 0.25f).also(pluginManager::callEvent)
        tnt.remove()
        val gone = if (ev.isCancelled) emptyList() else ev.blockList().toList()
        gone.forEach { it.type = Material.AIR }
        out("explosion at ${wd.name} $x $y $z: ${gone.size} blocks destroyed")
    }

    private val shown = HashMap<Player, Pair<Inventory, List<String>>>()

    private fun showGuis() {
        shown.keys.retainAll(online.toSet())
        for (p in online) {
            val inv = p.openInv
            if (inv == null) { if (shown.remove(p) != null) out("[${p.name}] gui closed"); continue }
            val lines = listOf("[${p.name}] gui: ${plain(inv.title)}") + inv.contents.withIndex().mapNotNull { (n, s) ->
                val m = s?.itemMeta ?: return@mapNotNull null
                "[${p.name}]   $n: ${s.type} \"${plain(m.displayName())}\"" + (m.lore()?.joinToString(" / ", " ") { plain(it) } ?: "")
            }
            if (shown[p]?.let { it.first === inv && it.second == lines } != true) { lines.forEach(::out); shown[p] = inv to lines }
        }
    }
}
