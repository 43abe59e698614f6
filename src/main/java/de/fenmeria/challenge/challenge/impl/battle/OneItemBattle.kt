/*
 * At timer start this picks one random item, announces it to every online player and mounts an
 * invisible armor stand wearing it above each player. A repeating task then calls win for anyone
 * whose inventory holds that item. The stands are tracked in armorStands so that onTimerStop can
 * remove them.
 */
package de.fenmeria.challenge.challenge.impl.battle

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.color
import de.fenmeria.extensions.extensions.location
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.extensions.onlinePlayers
import net.axay.kspigot.runnables.task
import org.bukkit.Material
import org.bukkit.entity.ArmorStand
import org.bukkit.entity.EntityType
import org.bukkit.inventory.ItemStack
import kotlin.math.abs
import kotlin.random.Random

object OneItemBattle : Challenge() {
    override val name = "OneItemBattle"
    override val desc = "The first player that gets the item wins"
    override val id = "oneitembattle"
    override val material = Material.COMPOSTER
    override val usesEvents = false
    override val challengeType = listOf(ChallengeType.BATTLE)
    override val challengeDifficulty = emptyList<ChallengeDifficulty>()
    override var devChallenge = false

    /** The armor stands of the current battle, removed when the timer stops. */
    private val armorStands = ArrayList<ArmorStand>()

    override fun onTimerStart() {
        val materials = arrayListOf<Material>()

        materials.clear()

        // Only materials that exist as items are kept, and any name containing a listed fragment
        // is dropped. Because the check is a substring match, SPAWN removes every spawn egg and
        // spawner, while LIGHT alone is compared exactly, so names like LIGHT_BLUE_WOOL stay.
        materials.addAll(Material.values().filter {
            val name = it.name
            (it.isItem &&
                    !name.contains("COMMAND_BLOCK") &&
                    !name.contains("DEBUG_STICK") &&
                    !name.contains("JIGSAW") &&
                    !name.contains("AIR") &&
                    !name.contains("MOJANG_BANNER_PATTERN") &&
                    !name.contains("BEDROCK") &&
                    !name.contains("SPAWN") &&
                    // Items that survival play cannot obtain would leave the battle without a winner.
                    !name.contains("BARRIER") &&
                    !name.contains("STRUCTURE_") &&
                    !name.contains("BUDDING_AMETHYST") &&
                    !name.contains("REINFORCED_DEEPSLATE") &&
                    !name.contains("END_PORTAL_FRAME") &&
                    !name.contains("KNOWLEDGE_BOOK") &&
                    !name.contains("PETRIFIED_OAK_SLAB") &&
                    name != "LIGHT")
        })

        // Random.nextInt(n) already returns 0 through n minus 1, so abs leaves it unchanged. With,
        // say, 1,200 candidates, each index from 0 to 1199 is equally likely. An empty list would
        // make nextInt throw.
        val randomItem = materials[abs(Random.nextInt(materials.size))]

        onlinePlayers.forEach {
            // The text is parsed by mm.deserialize with tag markup such as bold. Underscores in
            // the enum name become spaces, so NETHERITE_INGOT reads as NETHERITE INGOT.
            it.sendMessage(
                mm.deserialize(
                    color("gray") + "| <color:#FBFEF9><bold>PUtils</bold> " + color("gray") + "x Ihr müsst das Item " + randomItem.name.replace(
                        "_",
                        " "
                    ) + " finden!"
                )
            )

            // The coordinates are truncated to whole numbers and raised two above the player's
            // feet. Because toInt truncates toward zero, an x of -3.7 becomes -3, not -4.
            val loc = location(it.world.name, it.location.x.toInt(), it.location.y.toInt() + 2, it.location.z.toInt())

            // Invisible armor stand riding the player shows the target item as its helmet
            val armorstand = it.world.spawnEntity(loc, EntityType.ARMOR_STAND) as ArmorStand

            // Marker gives the stand a tiny collision box, and being small and invisible leaves
            // only the helmet item showing.
            armorstand.isMarker = true
            armorstand.isSmall = true
            armorstand.isVisible = false
            armorstand.equipment.helmet = ItemStack(randomItem)

            // Riding the player makes the stand move with them.
            it.addPassenger(armorstand)
            // Each stand is recorded here so that onTimerStop can remove it.
            armorStands.add(armorstand)
        }

        // The task checks synchronously after 20 ticks and then every 20 ticks. The closure
        // captures randomItem, so the target stays fixed for this task.
        task(true, 20, 20) {
            onlinePlayers.forEach { player ->
                if (player.inventory.contains(randomItem)) win(player)
            }
        }
    }

    /**
     * This removes every tracked stand from its world and then clears the list, so a later start
     * begins with no stale entries.
     */
    override fun onTimerStop() {
        armorStands.forEach { it.remove() }
        armorStands.clear()
    }
}
