// The stand-in Fabric loader, server clock and console. The loader reads fabric.mod.json from the classpath,
// constructs each main entrypoint and calls onInitialize, starts the stand-in server (postStart fires), then
// runs console lines: join N, quit N, op N, N /cmd args, N click SLOT, N damage AMOUNT, tick T, N status, stop.
// The console runs in the game's class loader (standin.fabric.weaving), which weaves the mod's mixins.
package standin.fabric

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import net.fabricmc.api.ModInitializer
import net.minecraft.class_1282
import net.minecraft.class_2168
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer
import net.silkmc.silk.commands.commands
import net.silkmc.silk.core.Silk
import net.silkmc.silk.core.event.ServerEvents
import net.silkmc.silk.igui.click
import standin.fabric.weaving.GameClassLoader
import standin.fabric.weaving.Weaving
import java.util.PriorityQueue
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/** Where the stand-in prints: standard output, and the running loader's lines. */
internal var emit: (String) -> Unit = ::println

/** The server's clock: coroutines of mcCoroutineScope run here, and their delays pass only with ticks. */
@OptIn(InternalCoroutinesApi::class)
internal object ServerClock : CoroutineDispatcher(), Delay {
    private var now = 0L
    private var order = 0L
    private val tasks = ArrayDeque<Runnable>()
    private val timers = PriorityQueue<Triple<Long, Long, Runnable>>(compareBy({ it.first }, { it.second }))

    override fun dispatch(context: CoroutineContext, block: Runnable) { tasks += block }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        timers += Triple(now + timeMillis, order++, Runnable { continuation.resume(Unit) })
    }

    /** Runs the waiting tasks. */
    fun run() { while (tasks.isNotEmpty()) tasks.removeFirst().run() }

    /** Lets [millis] of server time pass, running each delay that ends in it. */
    fun advance(millis: Long) {
        val end = now + millis
        while ((timers.peek()?.first ?: Long.MAX_VALUE) <= end) timers.poll().let { now = it.first; it.third.run(); run() }
        now = end
    }
}

class Loader {
    /** Every line printed since start. */
    val lines = mutableListOf<String>()
    lateinit var server: MinecraftServer

    @Suppress("UNCHECKED_CAST")
    fun start() {
        emit = { lines += it; println(it) }
        val mod = Weaving.mod
        val main = (mod["entrypoints"] as Map<String, List<String>>)["main"].orEmpty()
        main.forEach { (Class.forName(it).getConstructor().newInstance() as ModInitializer).onInitialize() }
        emit("[Loader] Initialized ${mod["id"]} (${main.joinToString()}); mixins: ${mod["mixins"]}")
        server = MinecraftServer(emit)
        Silk.currentServer = server
        emit("[Server] Done, the server runs")
        ServerEvents.postStart.invoke(ServerEvents.ServerEvent(server))
        ServerClock.run()
    }

    /** Runs one console line and returns what it printed. */
    fun run(line: String): List<String> {
        val from = lines.size
        val w = line.trim().split(Regex("\\s+"), 3)
        val players = server.method_3760().players
        val player = players.find { it.name == w.getOrNull(if (w[0] == "quit") 1 else 0) }
        try { when {
            w.size == 2 && w[0] == "join" -> players += class_3222(server, w[1]).also { emit("[${w[1]}] joined the game") }
            w.size == 2 && w[0] == "op" -> server.ops[w[1]] = 4
            w.size == 2 && w[0] == "tick" -> repeat(w[1].toInt()) { ServerClock.advance(50) }
            w[0] == "stop" -> server.method_3782()
            player == null || w.size < 2 -> emit("[Console] Unknown line or player: $line")
            w[0] == "quit" -> players -= player.also { emit("[${w[1]}] left the game") }
            w[1] == "status" -> player.show("status", "game mode ${player.gameMode}, health ${player.method_6032()}, effects ${player.method_6026()}")
            w[1] == "damage" && w.size == 3 -> player.hurt(class_1282(), w[2].toFloat())
            w[1] == "click" && w.size == 3 -> if (!player.click(w[2].toInt())) player.show("click", "no button at slot ${w[2]}")
            w[1].startsWith("/") -> command(player, line.substringAfter("/").trim().split(Regex("\\s+")))
            else -> emit("[Console] Unknown line: $line")
        } } catch (e: Exception) { emit("[Console] $line failed: $e") }
        ServerClock.run()
        return lines.subList(from, lines.size).toList()
    }

    private fun command(player: class_3222, args: List<String>) {
        if (commands.none { it.execute(args, class_2168(player), server.ops[player.name] ?: 0) })
            player.show("chat", class_2561("Unknown or incomplete command", class_2583(0xFF5555)))
    }
}

fun main() {
    // The console runs again inside the game's class loader, where the mixins are woven.
    if (Loader::class.java.classLoader !is GameClassLoader) {
        Weaving.loader.loadClass("standin.fabric.LoaderKt").getMethod("main").invoke(null)
        return
    }
    val loader = Loader().apply { start() }
    while (loader.server.running) loader.run(readLine() ?: break)
}
