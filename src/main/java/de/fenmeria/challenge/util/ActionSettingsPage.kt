/*
 * Builds a GUI page that lists every challenge whose challengeType contains ACTION in a scrollable
 * rectangle inside a placeholder border. The rectangle draws its items with
 * ActionChallengeItemMapper and sends clicks to ActionChallengeClickHandler. A paper button in row
 * one slot nine scrolls the rectangle forward, and backItem in row one slot one switches to page
 * 5.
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

object ActionSettingsPage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {

    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {

        page.placeholder(Slots.Border, placeHolderItem)

        // Rows two to four by slots two to eight give 3 × 7 = 21 visible challenges, and any
        // further ones are reached by scrolling.
        val rowComp = page.createRectCompound<Challenge>(
            Slots.RowTwoSlotTwo,
            Slots.RowFourSlotEight,
            ActionChallengeItemMapper,
            ActionChallengeClickHandler)

            for(challenge in ChallengeManager.challenges) {
                // challengeType is a collection, so a challenge that carries ACTION among other
                // types is still listed here.
                if(challenge.challengeType.contains(ChallengeType.ACTION)) {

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
