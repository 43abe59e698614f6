// Stand-in for the Paper server's org.bukkit.command package: senders, commands (plugin.yml ones are
// PluginCommands with an executor and tab completer) and the map the console looks commands up in.
package org.bukkit.command

import net.kyori.adventure.audience.Audience
import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import org.bukkit.Bukkit
import org.bukkit.Server
import org.bukkit.entity.Player
import org.bukkit.plugin.Plugin

interface CommandSender : Audience {
    val name: String
    val server: Server
    var isOp: Boolean
    fun hasPermission(name: String): Boolean
    fun sendMessage(message: String) = sendMessage(Component.text(message))
}

abstract class Command(val name: String) {
    var permission: String? = null
    var usage = "/$name"
    abstract fun execute(sender: CommandSender, commandLabel: String, args: Array<out String>): Boolean

    /** By default: the names of the online players the sender sees that start with the last argument. */
    open fun tabComplete(sender: CommandSender, alias: String, args: Array<out String>): List<String> {
        val last = args.lastOrNull() ?: return emptyList()
        return Bukkit.getOnlinePlayers().filter { (sender !is Player || sender.canSee(it)) && it.name.startsWith(last, true) }
            .map { it.name }.sortedWith(String.CASE_INSENSITIVE_ORDER)
    }
    fun testPermissionSilent(target: CommandSender) = permission.isNullOrEmpty() || permission!!.split(';').any(target::hasPermission)
    fun testPermission(target: CommandSender): Boolean {
        if (testPermissionSilent(target)) return true
        target.sendMessage(Component.text("I'm sorry, but you do not have permission to perform this command. " +
            "Please contact the server administrators if you believe that this is in error.", NamedTextColor.RED))
        return false
    }
}

fun interface CommandExecutor { fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean }

fun interface TabCompleter { fun onTabComplete(sender: CommandSender, command: Command, label: String, args: Array<out String>): List<String>? }

class PluginCommand internal constructor(name: String, val plugin: Plugin) : Command(name) {
    private var executor: CommandExecutor? = null
    private var completer: TabCompleter? = null
    fun setExecutor(executor: CommandExecutor?) { this.executor = executor }
    fun setTabCompleter(completer: TabCompleter?) { this.completer = completer }

    /** A false result sends the usage, with <command> replaced by the label. */
    override fun execute(sender: CommandSender, commandLabel: String, args: Array<out String>): Boolean {
        if (!testPermission(sender)) return true
        val ok = executor?.onCommand(sender, this, commandLabel, args) ?: false
        if (!ok && usage.isNotEmpty()) usage.replace("<command>", commandLabel).split("\n").forEach(sender::sendMessage)
        return ok
    }
    override fun tabComplete(sender: CommandSender, alias: String, args: Array<out String>) =
        (completer ?: executor as? TabCompleter)?.onTabComplete(sender, this, alias, args) ?: super.tabComplete(sender, alias, args)
}

class CommandMap internal constructor() {
    private val known = LinkedHashMap<String, Command>()

    /** Registers "prefix:name" always and "name" when free; false when the plain name was taken. */
    fun register(fallbackPrefix: String, command: Command): Boolean {
        val label = command.name.lowercase()
        known["${fallbackPrefix.lowercase().trim()}:$label"] = command
        if (label in known) return false
        known[label] = command
        return true
    }
    fun getCommand(name: String) = known[name.lowercase()]
}
