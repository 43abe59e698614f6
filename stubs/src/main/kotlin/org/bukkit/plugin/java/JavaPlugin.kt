// Stand-in for the Paper server's org.bukkit.plugin.java package: the base of a plugin's main class.
// The server constructs it with its plugin.yml already read, so the constructor can use both.
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.command.PluginCommand
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.PluginDescriptionFile
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import java.util.logging.SimpleFormatter

abstract class JavaPlugin : Plugin {
    final override val description: PluginDescriptionFile
    final override val server: Server
    init { val (d, s) = loading ?: error("Plugins are constructed by the server"); description = d; server = s }
    val pluginMeta get() = description
    final override val name get() = description.name
    final override var isEnabled = false; internal set
    final override val dataFolder = File(server.worldContainer, "plugins/${description.name}")

    /** Its records print as server log lines "[LEVEL] message". */
    final override val logger: Logger = object : Logger(description.name, null) {}.apply {
        useParentHandlers = false
        addHandler(object : Handler() {
            override fun publish(r: LogRecord) = server.log(SimpleFormatter().formatMessage(r) + (r.thrown?.let { ": $it" } ?: ""), r.level.name)
            override fun flush() {}
            override fun close() {}
        })
    }

    internal val commands = description.commands.map { (n, c) ->
        PluginCommand(n, this).apply { permission = c?.get("permission")?.toString(); c?.get("usage")?.let { usage = it.toString() } }
    }
    fun getCommand(name: String): PluginCommand? = commands.find { it.name.equals(name, true) }

    open fun onLoad() {}
    open fun onEnable() {}
    open fun onDisable() {}

    /** Copies a resource of the plugin's jar (its classpath) into the data folder. */
    fun saveResource(resourcePath: String, replace: Boolean) {
        val path = resourcePath.replace('\\', '/')
        val input = javaClass.classLoader.getResourceAsStream(path)
            ?: throw IllegalArgumentException("The embedded resource '$path' cannot be found in ${description.name}")
        val out = File(dataFolder, path)
        out.parentFile.mkdirs()
        if (out.exists() && !replace) { logger.warning("Could not save ${out.name} to $out because ${out.name} already exists."); input.close(); return }
        input.use { i -> out.outputStream().use { i.copyTo(it) } }
    }

    internal companion object { var loading: Pair<PluginDescriptionFile, Server>? = null }
}
