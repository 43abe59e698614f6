// Stands in for Silk's command builder on Brigadier: literals, permission levels and runs blocks. The
// stand-in loader runs a player's command line through the commands registered here.
package net.silkmc.silk.commands

import net.minecraft.class_2168

class CommandContext(val source: class_2168) // Brigadier's command context

class LiteralCommandBuilder(private val name: String) {
    private var level = 0
    private var command: (CommandContext.() -> Unit)? = null
    private val children = mutableListOf<LiteralCommandBuilder>()

    fun requiresPermissionLevel(level: Int) { this.level = level }

    fun literal(name: String, builder: LiteralCommandBuilder.() -> Unit) { children += LiteralCommandBuilder(name).apply(builder) }

    fun runs(block: CommandContext.() -> Unit) { command = block }

    /** Runs [args], this node's name first, for a source of op [level]; false if no node that runs matches. */
    internal fun execute(args: List<String>, source: class_2168, level: Int): Boolean {
        if (args.firstOrNull() != name || level < this.level) return false
        if (args.size > 1) return children.any { it.execute(args.drop(1), source, level) }
        command?.invoke(CommandContext(source)) ?: return false
        return true
    }
}

internal val commands = mutableListOf<LiteralCommandBuilder>()

fun command(name: String, builder: LiteralCommandBuilder.() -> Unit) = LiteralCommandBuilder(name).apply(builder).also { commands += it }
