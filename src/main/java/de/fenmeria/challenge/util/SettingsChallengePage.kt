package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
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

internal object SettingsChallengePage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        page.placeholder(
            Slots.border,
            placeHolderItem
        )

        // Rows two to four by slots two to eight give 3 × 7 = 21 challenges per view.
        val compound = page.createRectCompound<Challenge>(
                Slots.rowTwoSlotTwo,
                Slots.rowFourSlotEight,
                SettingsChallengeItemMapper,
                SettingsChallengeClickHandler
        )

        // Only challenges whose difficulty list includes HARD are added. The rest still reach the
        // scroll placement below.
        ChallengeManager.challenges.forEach { challenge ->
            if(challenge.challengeDifficulty.contains(ChallengeDifficulty.HARD)) {
                compound.addContent(challenge)
            }

            // The scroll button is placed again for every challenge
            page.compoundScroll(
                    Slots.rowOneSlotNine,
                    itemStack(Material.PAPER) {
                        this.meta {
                            displayName(mm.deserialize("<color:#f4c63d>Nächste Seite"))
                            setLore {
                                lorelist += mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite")
                            }
                        }
                    },
                    compound,
                    scrollTimes = 1,
                    reverse = true
            )
        }

        // Back leads to the fixed page 5, unlike the timer page, which uses the default page.
        page.pageChanger(
            Slots.rowOneSlotOne,
            backItem,
            5
        )
    }
}
