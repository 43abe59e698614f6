/*
 * Replaces the normal drops of each broken block with one random item. The handler keeps every
 * Material that is an item and is not excluded by name, turns off the block's own drops and drops
 * one material, picked uniformly, at the block's location.
 */
package de.fenmeria.challenge.challenge.impl.randomizer

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.dropItem
import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.block.BlockBreakEvent
import kotlin.math.abs
import kotlin.random.Random

object BlockRandomizer : Challenge() {
    override val name: String = "BlockDropRandomizer"
    override val desc: String = "Jeder Block dropt ein random item"
    override val id: String = "blockdroprandomizer"
    override val material: Material = Material.COMMAND_BLOCK
    override val usesEvents: Boolean = true
    override val challengeDifficulty: List<ChallengeDifficulty> = listOf(ChallengeDifficulty.MEDIUM)
    override val challengeType: List<ChallengeType> = listOf(ChallengeType.RANDOMIZER)
    override var devChallenge: Boolean = false

    @EventHandler
    fun onBreak(event: BlockBreakEvent) {
        val materials = ArrayList<Material>()
        materials.clear()
        materials.addAll(Material.values().filter {
            // The name checks match substrings, so COMMAND_BLOCK also removes the chain, repeating
            // and minecart variants. AIR also removes every stairs material, because STAIRS
            // contains it.
            it.isItem &&
                !it.name.contains("COMMAND_BLOCK") &&
                !it.name.contains("DEBUG_STICK") &&
                !it.name.contains("JIGSAW") &&
                !it.name.contains("AIR")
        })

        // Only the item drops are turned off; the block itself is still broken.
        event.isDropItems = false
        event.block.location.dropItem(materials[abs(Random.nextInt(materials.size))])
    }
}
