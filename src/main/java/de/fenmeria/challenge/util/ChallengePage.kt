/*
 * Fills a 5×9 GUI page with a bordered, scrollable grid of challenges whose difficulty set
 * includes HARD, and draws each one through ChallengeItemProvider. Every click on a grid entry is
 * cancelled so items stay in place. A left click flips the challenge's active state, calls its
 * onToggle hook and redraws only that slot. The paper item in the top-right slot scrolls the grid,
 * and the back item in the top-left slot switches to page 5.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.items.itemStack
import net.axay.kspigot.items.meta
import net.axay.kspigot.items.setLore
import org.bukkit.Material
import org.bukkit.Sound

object ChallengePage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        page.placeholder(Slots.Border, placeHolderItem)

        // The grid spans row two slot two to row four slot eight, and entries are added after the
        // compound is created.
        val compound = page.createRectCompound<Challenge>(
            Slots.RowTwoSlotTwo,
            Slots.RowFourSlotEight,
            ChallengeItemProvider,
            { clickEvent, challenge ->
                val player = clickEvent.player
                clickEvent.bukkitEvent.isCancelled = true

                // A left click toggles the challenge, a dev challenge only in dev mode, and refreshes its icon
                if(clickEvent.bukkitEvent.isLeftClick && (!challenge.devChallenge || devMode)) {
                    // The flag flips before onToggle runs, so the hook sees the new state.
                    challenge.active = !challenge.active
                    challenge.onToggle()

                    player.playSound(player.location, Sound.BLOCK_NOTE_BLOCK_BIT, 1F, 1F)

                    clickEvent.bukkitEvent.clickedInventory!!.setItem(clickEvent.bukkitEvent.slot, generateChallengeItem(challenge))
                }
            }
        )

        ChallengeManager.challenges.forEach {
            if (ChallengeDifficulty.HARD in it.challengeDifficulty) {
                compound.addContent(it)
            }

            itemStack(Material.PAPER) {
                meta {
                    displayName(mm.deserialize("<color:#f4c63d>Nächste Seite"))
                    setLore {
                        lorelist.add(mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite"))
                    }
                }
            }.also { scroller ->
                page.compoundScroll(Slots.RowOneSlotNine, scroller, compound, scrollTimes = 1, reverse = false)
            }
        }

        page.pageChanger(Slots.RowOneSlotOne, backItem, 5, null, null)
    }
}
