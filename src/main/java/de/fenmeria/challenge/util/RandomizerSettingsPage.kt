/*
 * Builds the GUI page for challenges whose challengeType contains RANDOMIZER. It has a placeholder
 * border, a scrollable rectangle of those challenges, a paper button in row one slot nine that
 * scrolls forward one step, and backItem in row one slot one leading to page 5. Layout and click
 * handling match the action page, and only the filter and the item mapper differ.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.items.ItemMetaLoreBuilder
import net.axay.kspigot.items.meta
import org.bukkit.Material
import org.bukkit.inventory.ItemStack

object RandomizerSettingsPage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {

    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        // The border is filled first, and the compound uses the interior rows inside it.
        page.placeholder(Slots.Border, placeHolderItem)

        // Each listed challenge is drawn by RandomizerItemMapper, and clicks on it go to
        // ActionChallengeClickHandler, the toggle the action page uses as well.
        val rowComp = page.createRectCompound<Challenge>(
            Slots.RowTwoSlotTwo,
            Slots.RowFourSlotEight,
            RandomizerItemMapper,
            ActionChallengeClickHandler)

        for(challenge in ChallengeManager.challenges) {
            // Only challenges tagged RANDOMIZER are added, so with none the rectangle stays empty.
            if(challenge.challengeType.contains(ChallengeType.RANDOMIZER)) {
                rowComp.addContent(challenge)
            }

            page.compoundScroll(
                slots = Slots.RowOneSlotNine,
                icon = ItemStack(Material.PAPER).apply {meta { displayName(mm.deserialize("<color:#f4c63d>Nächste Seite")); lore(ItemMetaLoreBuilder().apply { lorelist.add(
                    mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite")) }.lorelist) }},
                compound = rowComp,
                scrollTimes = 1,
                reverse = false)

        }

        page.pageChanger(
            Slots.RowOneSlotOne,
            backItem,
            5,
            null,
            null
        )
    }
}
