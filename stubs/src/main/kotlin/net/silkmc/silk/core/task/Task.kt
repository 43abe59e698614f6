// Stands in for Silk's coroutine scope for server work. It runs on the stand-in server's clock, so its
// delays pass only with the server's ticks.
package net.silkmc.silk.core.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import standin.fabric.ServerClock

val mcCoroutineScope = CoroutineScope(SupervisorJob() + ServerClock)
