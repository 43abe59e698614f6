/*
 * Freezes the world while the challenge timer is stopped: each handler reads Timer.running at
 * event time and, when it is false, blocks building, breaking, hunger changes and damage, keeps
 * explosions from destroying blocks, and stops mobs from taking targets. The listeners are created
 * when the object is first initialised.
 */
package de.fenmeria.challenge.listener

import de.fenmeria.challenge.timer.Timer
import net.axay.kspigot.event.listen
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.block.BlockPlaceEvent
import org.bukkit.event.entity.EntityDamageEvent
import org.bukkit.event.entity.EntityExplodeEvent
import org.bukkit.event.entity.EntityTargetEvent
import org.bukkit.event.entity.FoodLevelChangeEvent

object ProtectionListener {
    private val blockPlace = listen<BlockPlaceEvent> {
        if (!Timer.running) it.isCancelled = true
    }

    private val blockBreak = listen<BlockBreakEvent> {
        if (!Timer.running) it.isCancelled = true
    }

    private val foodLevel = listen<FoodLevelChangeEvent> {
        if (!Timer.running) it.isCancelled = true
    }

    private val damage = listen<EntityDamageEvent> {
        if (!Timer.running) it.isCancelled = true
    }

    private val explosion = listen<EntityExplodeEvent> {
        // The explosion itself still happens; emptying its block list only keeps blocks intact.
        if (!Timer.running) it.blockList().clear()
    }

    private val target = listen<EntityTargetEvent> {
        // Nulling the target lets the event proceed but leaves the entity with no target.
        if (!Timer.running) it.target = null
    }
}
