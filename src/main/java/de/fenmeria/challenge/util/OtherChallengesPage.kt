/*
 * Builds the page for challenges typed OTHER, with the same layout as the battle page.
 * Placeholders fill the border, and the compound from row two slot two to row four slot eight
 * holds the matching challenges. OtherChallengeIconProvider supplies the icons and
 * OtherChallengeClickHandler handles clicks. The paper item at row one slot nine scrolls forward,
 * and row one slot one changes the page.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.extensions.extensions.mm

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.items.itemStack
import net.axay.kspigot.items.meta
import net.axay.kspigot.items.setLore

import org.bukkit.Material

internal val OtherChallengesPage: GUIPageBuilder<ForInventoryFiveByNine>.() -> Unit = {
    placeholder(Slots.Border, placeHolderItem)

    val compound = createRectCompound(
        Slots.RowTwoSlotTwo,
        Slots.RowFourSlotEight,
        OtherChallengeIconProvider,
        OtherChallengeClickHandler
    )

    for (challenge in ChallengeManager.challenges) {
        // A challenge is added when its type set contains OTHER, whatever other types it also has.
        if (challenge.challengeType.contains(ChallengeType.OTHER)) {

            compound.addContent(challenge)
        }
        compoundScroll(
            Slots.RowOneSlotNine, itemStack(Material.PAPER) {
                meta {
                    displayName(mm.deserialize("<color:#f4c63d>Nächste Seite"))
                    setLore {
                        lorelist.add(mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite"))
                    }
                }
            }, compound, scrollTimes = 1, reverse = false
        )
    }
    pageChanger(
        Slots.RowOneSlotOne, backItem, 5, null, null
    )
}
