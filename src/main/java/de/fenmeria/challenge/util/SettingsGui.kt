/*
 * Declares the settings menu as a kSpigot GUI builder and builds it into the top-level gui
 * property. Most pages are filled by settingsPageN functions, while pages 9, 10 and 11 are built
 * inline. Pages 9 and 11 follow ChallengePage's layout: a bordered, scrollable challenge grid with
 * a next-page paper and a back button. Page 9 shows BATTLE challenges and page 11 shows GOAL
 * challenges, and only page 11 lets a left click toggle a challenge. Page 10 holds a single
 * button.
 */
package de.fenmeria.challenge.util

import de.fenmeria.challenge.challenge.Challenge
import de.fenmeria.challenge.challenge.ChallengeManager
import de.fenmeria.challenge.challenge.ChallengeType
import de.fenmeria.challenge.challenge.active
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUI
import net.axay.kspigot.gui.GUIBuilder
import net.axay.kspigot.gui.GUIType
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.gui.kSpigotGUI
import net.axay.kspigot.items.meta
import net.axay.kspigot.items.setLore
import org.bukkit.Material
import org.bukkit.Sound
import org.bukkit.inventory.ItemStack

/**
 * Page 2 opens first, and page 11's back button later reads the same value from defaultPage.
 */
internal val settingsGuiSetup: GUIBuilder<ForInventoryFiveByNine>.() -> Unit = {
    defaultPage = 2
    title = mm.deserialize("<color:#256df>Settings")
    page(2) {
        settingsPage2()
    }
    page(3) {
        settingsPage3()
    }
    page(5) {
        settingsPage5()
    }
    page(6) {
        settingsPage6()
    }
    page(7) {
        settingsPage7()
    }
    page(8) {
        settingsPage8()
    }
    page(9) {
        placeholder(Slots.Border, placeHolderItem)

        // Battle challenges are only displayed here: the click handler cancels the event and does
        // nothing else, so they can't be toggled or taken out.
        val animatedCompound =
            createRectCompound<Challenge>(
                Slots.RowTwoSlotTwo,
                Slots.RowFourSlotEight,
                { generateChallengeItem(it) },
                { event, challenge ->
                    // Cancel the click event.
                    event.bukkitEvent.isCancelled = true
                },
            )

        for (challenge in ChallengeManager.challenges) {
            if (challenge.challengeType.contains(ChallengeType.BATTLE)) {
                animatedCompound.addContent(challenge)
            }
            val item =
                ItemStack(Material.PAPER).apply {
                    meta {
                        displayName(mm.deserialize("<color:#f4c63d>Nächste Seite"))
                        setLore {
                            lorelist += mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite")
                        }
                    }
                }

            // Binds the paper in the top-right slot so that clicking it scrolls animatedCompound
            // forward.
            compoundScroll(
                Slots.RowOneSlotNine,
                item,
                animatedCompound,
                scrollTimes = 1,
                reverse = false,
            )
        }
        // Page 9 returns to page 5, while page 11 returns to defaultPage.
        pageChanger(
            Slots.RowOneSlotOne,
            backItem,
            5,
            null,
            null,
        )
    }
    page(10) {
        placeholder(Slots.All, placeHolderItem)
        // The handler plays a sound and writes keepInvItem back into the clicked slot, and it
        // changes no other state.
        button(
            Slots.RowThreeSlotTwo,
            keepInvItem,
        ) {
            it.player.playSound(
                it.player.location,
                Sound.BLOCK_NOTE_BLOCK_BIT,
                1f,
                1f,
            )
            it.bukkitEvent.clickedInventory!!.setItem(it.bukkitEvent.slot, keepInvItem)
        }
    }
    page(11) {
        placeholder(Slots.Border, placeHolderItem)

        val animatedCompound =
            createRectCompound<Challenge>(
                Slots.RowTwoSlotTwo,
                Slots.RowFourSlotEight,
                { generateChallengeItem(it) },
                { event, challenge ->
                    val player = event.player
                    // Cancel the click event.
                    event.bukkitEvent.isCancelled = true
                    // Unlike page 9, a left click here toggles the goal and calls onToggle after
                    // the flag flips, while other clicks are only cancelled.
                    if (event.bukkitEvent.isLeftClick) {
                        challenge.active = !challenge.active
                        challenge.onToggle()
                        // Play a sound.
                        player.playSound(
                            player.location,
                            Sound.BLOCK_NOTE_BLOCK_BIT,
                            1f,
                            1f,
                        )
                        // Update the clicked slot.
                        event.bukkitEvent.clickedInventory!!.setItem(event.bukkitEvent.slot, generateChallengeItem(challenge))
                    }
                },
            )

        for (challenge in ChallengeManager.challenges) {
            if (challenge.challengeType.contains(ChallengeType.GOAL)) {
                animatedCompound.addContent(challenge)
            }
            val item =
                ItemStack(Material.PAPER).apply {
                    meta {
                        displayName(mm.deserialize("<color:#f4c63d>Nächste Seite"))
                        setLore {
                            lorelist += mm.deserialize("<color:#c1930b>Gelange zur Nächsten Seite")
                        }
                    }
                }

            compoundScroll(
                Slots.RowOneSlotNine,
                item,
                animatedCompound,
                scrollTimes = 1,
                reverse = false,
            )
        }
        // defaultPage was set to 2 at the top of this builder, so this back button leads to page
        // 2.
        pageChanger(
            Slots.RowOneSlotOne,
            backItem,
            defaultPage,
            null,
            null,
        )
    }
    page(4) {
        settingsPage4()
    }
    page(12) {
        settingsPage12()
    }
    page(13) {
        settingsPage13()
    }
    page(14) {
        settingsPage14()
    }
}

/**
 * As a top-level property, gui is built when this file's class is first loaded, and that one
 * instance is reused afterwards.
 */
val gui: GUI<ForInventoryFiveByNine> = kSpigotGUI(GUIType.FIVE_BY_NINE, builder = settingsGuiSetup)
