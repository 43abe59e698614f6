/*
 * Checks, whenever update runs, the block beneath each online player and calls win for anyone
 * standing on amethyst or budding amethyst. No state is kept between calls.
 */
package de.fenmeria.challenge.challenge.impl.battle

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import net.axay.kspigot.extensions.onlinePlayers
import org.bukkit.Material
import org.bukkit.block.BlockFace

object StandOnAmethyst : Challenge() {
    override val name: String = "StandOnAmethyst"
    override val desc: String = "Stehe als erstes auf einem Amethysten"
    override val id: String = "standonamethyst"
    override val material: Material = Material.AMETHYST_BLOCK
    override val usesEvents: Boolean = false
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.BATTLE)
    override val challengeDifficulty: List<ChallengeDifficulty> = emptyList()
    override var devChallenge: Boolean = false

    override fun update() {
        for (player in onlinePlayers) {
            // location.block is the block at the player's feet, so getRelative(DOWN) gives the
            // block they stand on.
            if(player.location.block.getRelative(BlockFace.DOWN).type == Material.AMETHYST_BLOCK ||
                player.location.block.getRelative(BlockFace.DOWN).type == Material.BUDDING_AMETHYST ||
                player.location.block.getRelative(BlockFace.DOWN).type == Material.AMETHYST_BLOCK) {
                // The loop does not stop here, so several players on amethyst in one pass each
                // reach win.
                win(player)
            }
        }
    }
}
