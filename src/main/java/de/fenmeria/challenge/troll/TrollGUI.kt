/*
 * Builds a five-row menu whose page 2, padded with placeholder items, holds two buttons: one
 * toggles the clicker's game mode, the other plays a creeper priming sound to nearby players.
 */
package de.fenmeria.challenge.troll

import de.fenmeria.challenge.util.gameModeChangeItem
import de.fenmeria.challenge.util.placeHolderItem
import de.fenmeria.challenge.util.playCreeperSoundItem
import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.gui.GUIType
import net.axay.kspigot.gui.Slots
import net.axay.kspigot.gui.kSpigotGUI
import org.bukkit.GameMode
import org.bukkit.Sound

val trollGui = kSpigotGUI(GUIType.FIVE_BY_NINE) {
    defaultPage = 2
    title = mm.deserialize("<color:#a64d79>Trolling")
    page(2) {
        placeholder(Slots.All, placeHolderItem)

        button(Slots.RowThreeSlotFour, gameModeChangeItem) {
            // Only spectator flips to creative; any other mode, survival included, goes to
            // spectator.
            if (it.player.gameMode == GameMode.SPECTATOR) {
                it.player.gameMode = GameMode.CREATIVE
            } else it.player.gameMode = GameMode.SPECTATOR
        }
        button(Slots.RowThreeSlotSix, playCreeperSoundItem){ event ->
            val nearestPlayers = event.player.world.getNearbyPlayers(event.player.location, 500.0, 400.0)
            for (target in nearestPlayers) {
                // Each target hears the sound at their own location, so it seems close by.
                target.playSound(target.location, Sound.ENTITY_CREEPER_PRIMED, 1f, 1f)
            }
        }
    }
}
