// Stand-in for the Paper server's org.bukkit.scheduler package: tasks counted in server ticks (20 a
// second). Time passes only when the console runs `tick`; a task made during a tick runs from the next.
package org.bukkit.scheduler

import org.bukkit.Server
import org.bukkit.plugin.Plugin

interface BukkitTask {
    val taskId: Int
    val owner: Plugin
    val isCancelled: Boolean
    fun cancel()
}

class BukkitScheduler internal constructor(private val server: Server) {
    private var tick = 0L
    private var lastTaskId = 0
    private val tasks = mutableListOf<Task>()

    private inner class Task(override val owner: Plugin, val body: Runnable, var next: Long, val period: Long) : BukkitTask {
        override val taskId = ++lastTaskId
        override var isCancelled = false
        override fun cancel() { isCancelled = true; tasks -= this }
    }

    fun runTaskTimer(plugin: Plugin, task: Runnable, delay: Long, period: Long): BukkitTask =
        Task(plugin, task, tick + maxOf(delay, 1L), if (period == 0L) 1L else period).also { tasks += it }
    fun cancelTasks(plugin: Plugin) = tasks.filter { it.owner === plugin }.forEach { it.cancel() }

    internal fun tick() {
        tick++
        for (t in tasks.filter { it.next <= tick }) {
            if (t.isCancelled) continue
            if (t.period > 0) t.next = tick + t.period else tasks -= t
            try { t.body.run() } catch (e: Throwable) {
                server.log("Plugin ${t.owner.name} generated an exception while executing task ${t.taskId}: $e", "WARNING"); e.printStackTrace()
            }
        }
    }
}
