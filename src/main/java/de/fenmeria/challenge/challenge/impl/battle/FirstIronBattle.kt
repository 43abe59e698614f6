/*
 * This battle is won by the first online player found holding an iron ingot, which is checked by
 * polling inventories in update.
 */
package de.fenmeria.challenge.challenge.impl.battle

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Material

object FirstIronBattle : Challenge() {
    override val name = "FirstIron"
    override val desc = "The first player that gets iron wins"
    override val id = "firstiron"
    override val material = Material.IRON_INGOT
    override val usesEvents = false
    override val challengeType = listOf(ChallengeType.BATTLE)
    override val challengeDifficulty = emptyList<ChallengeDifficulty>()
    override var devChallenge = false

    /**
     * Each call scans every online player's inventory, and contains(Material) matches any iron
     * ingot stack. More than one player can qualify in one pass, and win is then called for each
     * of them in online-player order.
     */
    override fun update() {
        onlinePlayers.forEach { player ->
            if (player.inventory.contains(Material.IRON_INGOT)) win(player)
        }
    }
}
