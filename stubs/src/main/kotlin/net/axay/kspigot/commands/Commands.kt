// Replaces KSpigot's command builder: a tree of literals and arguments, registered in the server's
// command map so a player can run it. The root's permission is checked by the server.
package net.axay.kspigot.commands

import net.axay.kspigot.main.kSpigotMainInstance
import org.bukkit.Bukkit
import org.bukkit.Server
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class CommandNode(val name: String, val isArgument: Boolean = false) {
    var permission: String? = null
    var executor: (CommandContext.() -> Unit)? = null
    var suggestions: (() -> Collection<String>)? = null
    val children = ArrayList<CommandNode>()

    fun child(arg: String) =
        children.firstOrNull { !it.isArgument && it.name.equals(arg, true) } ?: children.firstOrNull { it.isArgument }
}

/** The parsed arguments of one run, by argument name. */
class ArgumentContext(private val arguments: Map<String, String>) {
    fun <T> getArgument(name: String, type: Class<T>): T = type.cast(arguments[name])
}

class CommandContext(val player: Player, val nmsContext: ArgumentContext) {
    val server: Server get() = player.server
}

fun command(name: String, builder: CommandNode.() -> Unit): CommandNode {
    val root = CommandNode(name).apply(builder)
    Bukkit.getServer().commandMap.register(kSpigotMainInstance.description.name, object : Command(name) {
        init {
            permission = root.permission
        }

        override fun execute(sender: CommandSender, commandLabel: String, args: Array<out String>): Boolean {
            var node = root
            val arguments = HashMap<String, String>()
            for (arg in args) {
                node = node.child(arg) ?: return false
                if (node.isArgument) arguments[node.name] = arg
            }
            val executor = node.executor ?: return false
            CommandContext(sender as Player, ArgumentContext(arguments)).executor()
            return true
        }

        override fun tabComplete(sender: CommandSender, alias: String, args: Array<out String>): List<String> {
            var node = root
            for (arg in args.dropLast(1)) node = node.child(arg) ?: return emptyList()
            val typed = args.lastOrNull() ?: ""
            return node.children.flatMap { if (it.isArgument) it.suggestions?.invoke() ?: emptyList() else listOf(it.name) }
                .filter { it.startsWith(typed, true) }
        }
    })
    return root
}

fun CommandNode.requiresPermission(permission: String) {
    this.permission = permission
}

fun CommandNode.runs(executor: CommandContext.() -> Unit) {
    this.executor = executor
}

fun CommandNode.literal(name: String, builder: CommandNode.() -> Unit) {
    children += CommandNode(name).apply(builder)
}

/**
 * T is ignored and the raw word is stored, so getArgument only casts to String, where KSpigot's
 * Brigadier arguments parse to their type.
 */
fun <T> CommandNode.argument(name: String, builder: CommandNode.() -> Unit) {
    children += CommandNode(name, true).apply(builder)
}

fun CommandNode.simpleSuggests(suggestions: () -> Collection<String>) {
    this.suggestions = suggestions
}
