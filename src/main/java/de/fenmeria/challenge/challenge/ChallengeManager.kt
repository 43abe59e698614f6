/*
 * ChallengeManager is the single registry of challenge instances. invoke builds the list and sorts
 * it, and every other member needs that to have happened first. registerChallengeListeners makes
 * Bukkit's listener set match the current active flags, unregisterChallengeListeners removes them
 * all, and getChallenge looks a challenge up by id.
 */
package de.fenmeria.challenge.challenge

import de.fenmeria.challenge.challenge.impl.action.DamageClearInventoryChallenge
import de.fenmeria.challenge.challenge.impl.action.LevelHealthChallenge
import de.fenmeria.challenge.challenge.impl.action.MobKillRemoveHearthChallenge
import de.fenmeria.challenge.challenge.impl.action.NoJumpChallenge
import de.fenmeria.challenge.challenge.impl.action.PlayerDeath
import de.fenmeria.challenge.challenge.impl.action.PvPSetting
import de.fenmeria.challenge.challenge.impl.action.TheFloorIsAir
import de.fenmeria.challenge.challenge.impl.action.TheFloorIsLava
import de.fenmeria.challenge.challenge.impl.battle.FirstIronBattle
import de.fenmeria.challenge.challenge.impl.battle.OneItemBattle
import de.fenmeria.challenge.challenge.impl.battle.StandOnAmethyst
import de.fenmeria.challenge.challenge.impl.goal.EnderDragonGoal
import de.fenmeria.challenge.challenge.impl.goal.WitherGoal
import de.fenmeria.challenge.challenge.impl.other.NauseaChallenge
import de.fenmeria.challenge.challenge.impl.other.SpeedChallenge
import de.fenmeria.challenge.challenge.impl.other.TenSecondsBoost
import de.fenmeria.challenge.challenge.impl.randomizer.BlockRandomMob
import de.fenmeria.challenge.challenge.impl.randomizer.BlockRandomizer
import de.fenmeria.challenge.challenge.impl.randomizer.DamageRandomEffectChallenge
import de.fenmeria.challenge.challenge.impl.randomizer.MobDamageSwitchChallenge
import de.fenmeria.challenge.challenge.impl.randomizer.RandomDamageChallenge
import de.fenmeria.challenge.challenge.impl.randomizer.SneakMobSpawn
import de.fenmeria.extensions.extensions.INSTANCE
import net.axay.kspigot.event.unregister
import net.axay.kspigot.extensions.pluginManager

object ChallengeManager {

    /**
     * Reading this before invoke() throws UninitializedPropertyAccessException.
     */
    lateinit var challenges: ArrayList<Challenge>

    operator fun invoke() {

        // Register new challenges here
        challenges = arrayListOf(
            BlockRandomizer,
            BlockRandomMob,
            TenSecondsBoost,
            SneakMobSpawn,
            RandomDamageChallenge,
            StandOnAmethyst,
            MobKillRemoveHearthChallenge,
            DamageRandomEffectChallenge,
            MobDamageSwitchChallenge,
            EnderDragonGoal,
            NoJumpChallenge,
            NauseaChallenge,
            WitherGoal,
            OneItemBattle,
            TheFloorIsAir,
            PlayerDeath,
            PvPSetting,
            SpeedChallenge,
            TheFloorIsLava,
            DamageClearInventoryChallenge,
            LevelHealthChallenge,
            FirstIronBattle
        )

        // The sort is case-sensitive string order, so a name "Zeta" sorts before "alpha"; equal
        // names keep their listed order.
        challenges.sortBy { it.name }
    }

    fun registerChallengeListeners() {
        challenges.forEach {
            // Unregistering first keeps a challenge from being registered twice when this is
            // called again, and drops any challenge that has since become inactive. For example, a
            // challenge that is active but has usesEvents false ends up unregistered.
            it.unregister()
            if(it.active && it.usesEvents) pluginManager.registerEvents(it, INSTANCE)
        }
    }

    fun unregisterChallengeListeners() {
        challenges.forEach {
            it.unregister()
        }
    }

    fun getChallenge(id: String) : Challenge? {
        challenges.forEach {
            // The comparison ignores case, so "SPEED" matches an id "speed". With duplicate ids,
            // the first one in sorted order wins, and null is returned when nothing matches.
            if(it.id.equals(id, true)) {
                return it
            }
        }
        return null
    }

}
