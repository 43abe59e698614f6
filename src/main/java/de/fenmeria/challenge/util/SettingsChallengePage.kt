/*
 * Builds challenge-list pages for the settings GUI. Each page fills its border with placeholders
 * and lays a scrollable rectangle compound over the inner slots. It adds the challenges from
 * ChallengeManager that pass a filter, a paper button at RowOneSlotNine that scrolls the compound,
 * and a back button at RowOneSlotOne. SettingsChallengePage lists challenges whose difficulty
 * contains HARD and goes back to page 5. SettingsGoalChallengePage lists GOAL challenges with
 * vertical slide transitions and goes back to the builder's default page. On both pages a left
 * click toggles a challenge through the same steps.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeDifficulty
import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.extensions.mm
import de.fenmeria.extensions.message.Message
import de.fenmeria.extensions.message.MessagePrefix
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIBuilder
import net.axay.kspigot.gui.GUIPageBuilder
import net.axay.kspigot.gui.PageChangeEffect
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.items.itemStack
import net.axay.kspigot.items.meta
import net.axay.kspigot.items.setLore
import org.bukkit.Material
import org.bukkit.Sound

internal object SettingsChallengePage : (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        // Placeholders on the border leave the inner block free for the compound.
        page.placeholder(
            Slots.Border,
            placeHolderItem
        )

        // Rows two to four and slots two to eight form a 3 by 7 block, so 21 challenges show at
        // once and the rest are reached by scrolling. Icons come from SettingsChallengeItemMapper
        // and clicks go to SettingsChallengeClickHandler.
        val compound = page.createRectCompound<Challenge>(
                Slots.RowTwoSlotTwo,
                Slots.RowFourSlotEight,
                SettingsChallengeItemMapper,
                SettingsChallengeClickHandler
        )

        // The order of ChallengeManager.challenges sets the order of the icons in the compound.
        ChallengeManager.challenges.forEach { challenge ->
            if(challenge.challengeDifficulty.contains(ChallengeDifficulty.HARD)) {
                compound.addContent(challenge)
            }

            // The scroll button is placed again for every challenge
            page.compoundScroll(
                    Slots.RowOneSlotNine,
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
                    reverse = false
            )
        }

        // Back button: switches this GUI to page 5.
        page.pageChanger(
            Slots.RowOneSlotOne,
            backItem,
            5
        )
    }
}

/**
 * Page listing the GOAL challenges; the GUI builder is kept so the back button can return to its
 * default page.
 */
internal class SettingsGoalChallengePage(private val guiBuilder: GUIBuilder<ForInventoryFiveByNine>) :
    (GUIPageBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(page: GUIPageBuilder<ForInventoryFiveByNine>) {
        // The page slides vertically when it is entered and when it is left.
        page.transitionFrom = PageChangeEffect.SLIDE_VERTICALLY
        page.transitionTo = PageChangeEffect.SLIDE_VERTICALLY
        page.placeholder(Slots.Border, placeHolderItem)
        // Uses the same 21-slot block as SettingsChallengePage, but the icon and click logic are
        // written inline; the click steps match SettingsChallengeClickHandler.
        val challengeCompound = page.createRectCompound<Challenge>(
            Slots.RowTwoSlotTwo,
            Slots.RowFourSlotEight,
            iconGenerator = { challenge -> generateChallengeItem(challenge) },
            onClick = { event, data ->
                val player = event.player
                event.bukkitEvent.isCancelled = true
                if (event.bukkitEvent.isLeftClick) {
                    // challenges still in development can only be toggled in dev mode
                    if (data.devChallenge) {
                        if (devMode) {
                            // Flipping before onToggle lets the hook and the sound choice see the
                            // new value.
                            data.active = !data.active
                            data.onToggle()
                            player.playSound(
                                player.location,
                                if (data.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,
                                1.0f,
                                1.0f
                            )
                            // Redraws the clicked slot from the new state.
                            event.bukkitEvent.clickedInventory!!.setItem(
                                event.bukkitEvent.slot,
                                generateChallengeItem(data)
                            )
                        } else {
                            Message(MessagePrefix.DEFAULT,
                                "Challenge could not be activated (in development)"
                            )
                        }
                    } else {
                        data.active = !data.active
                        data.onToggle()
                        player.playSound(
                            player.location,
                            if (data.active) Sound.BLOCK_NOTE_BLOCK_COW_BELL else Sound.BLOCK_NOTE_BLOCK_BASEDRUM,
                            1.0f,
                            1.0f
                        )
                        event.bukkitEvent.clickedInventory!!.setItem(
                            event.bukkitEvent.slot,
                            generateChallengeItem(data)
                        )
                    }
                }
            }
        )
        for (challenge in ChallengeManager.challenges) {
            // Only challenges whose challengeType contains GOAL are listed. Other challenges are
            // skipped, but the scroll button is still set on their pass through the loop.
            if (challenge.challengeType.contains(ChallengeType.GOAL)) {
                challengeCompound.addContent(challenge)
            }
            page.compoundScroll(
                Slots.RowOneSlotNine,
                itemStack(Material.PAPER) {
                    meta {
                        displayName(mm.deserialize("<color:#f4c63d>Nächste Seite"))
                        setLore {
                            lorelist += mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite")
                        }
                    }
                },
                challengeCompound,
                scrollTimes = 1,
                reverse = false)
        }
        // The back button goes to the GUI builder's default page instead of a fixed page number.
        page.pageChanger(
            Slots.RowOneSlotOne,
            backItem,
            guiBuilder.defaultPage,
            null,
            null)
    }
}
