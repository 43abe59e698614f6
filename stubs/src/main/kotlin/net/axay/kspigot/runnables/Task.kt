// Replaces KSpigot's task runnable: a repeating task on the server's scheduler. The stand-in server
// runs every task on its one tick loop, so sync and async tasks are run alike.
package net.axay.kspigot.runnables

import net.axay.kspigot.main.kSpigotMainInstance
import org.bukkit.Bukkit
import org.bukkit.scheduler.BukkitTask

@Suppress("UNUSED_PARAMETER")
fun task(sync: Boolean = true, delay: Long = 0, period: Long, runnable: () -> Unit): BukkitTask =
    Bukkit.getScheduler().runTaskTimer(kSpigotMainInstance, Runnable { runnable() }, delay, period)
