/*
 * Builds the FUN page of a five-by-nine challenge menu: a placeholder border, a scrollable grid of
 * challenge cells drawn and handled by the fun item and click lambdas, a paper scroll button and a
 * page changer leading to page 5.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.items.itemStack
import net.axay.kspigot.items.meta
import net.axay.kspigot.items.setLore
import org.bukkit.Material

/**
 * The compound spans RowTwoSlotTwo to RowFourSlotEight, 3 rows by 7 slots, so 21 cells fit inside
 * the border; only challenges whose difficulty contains FUN are added.
 */
val FunChallengesPage: GUIPageBuilder<ForInventoryFiveByNine>.() -> Unit = {
    placeholder(Slots.Border, placeHolderItem)

    val funChallenges = createRectCompound(
        Slots.RowTwoSlotTwo,
        Slots.RowFourSlotEight,
        FunChallengesCompoundItem,
        FunChallengesCompoundClick
    )

    ChallengeManager.challenges.forEach { challenge ->
        if (challenge.challengeDifficulty.contains(ChallengeDifficulty.FUN)) funChallenges.addContent(challenge)

        // With scrollTimes = 1 and reverse = false, each click on this paper moves the compound
        // forward by one step.
        compoundScroll(Slots.RowOneSlotNine, itemStack(Material.PAPER) {
            meta {
                displayName(mm.deserialize("<color:#f4c63d>Nächste Seite"))
                setLore {
                    lorelist.add(mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite"))
                }
            }
        }, funChallenges, scrollTimes = 1, reverse = false)
    }


        pageChanger(Slots.RowOneSlotOne, backItem, 5)
    }
