/*
 * Registers three event listeners when the object is initialized. Join and quit replace the
 * server's messages with formatted ones, and right-clicking with one of two marker items opens the
 * matching GUI. On join, a player who is alone online is made operator. Operators who join get the
 * settings item in hotbar slot 4, and the interact listener turns that item into the settings GUI.
 */
package de.fenmeria.challenge.listener

import de.fenmeria.challenge.troll.trollGui
import de.fenmeria.challenge.util.gui
import de.fenmeria.challenge.util.prefix
import de.fenmeria.challenge.util.settingsItem
import de.fenmeria.challenge.util.trollGuiOpenItem
import de.fenmeria.extensions.extensions.INSTANCE
import de.fenmeria.extensions.extensions.color
import de.fenmeria.extensions.extensions.mm

import net.axay.kspigot.event.listen
import net.axay.kspigot.extensions.onlinePlayers
import net.axay.kspigot.gui.openGUI

import org.bukkit.event.EventPriority
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent

object PlayerListener {

    private val join = listen<PlayerJoinEvent>(priority = EventPriority.NORMAL) {
        val version = INSTANCE.pluginMeta.version
        it.joinMessage(mm.deserialize("$prefix ${color("white")}<bold>${it.player.name}</bold> ${color("gray")}hat den Server betreten"))
        it.player.sendMessage(mm.deserialize("${color("gray")}Viel Spaß mit PUtils v$version"))
        // The notice is sent only when the server runs in offline mode and its port is not 25581;
        // both checks must hold.
        if(!it.player.server.onlineMode && it.player.server.port != 25581) {
            it.player.sendMessage(mm.deserialize("${color("yellow")}Hey! Da du auf einem Netzwerk spielst spielst, hier kleine Werbung: \n Dieses Plugin wurde von ExampleDev geschrieben und kann auf https://plugins.example/plugin heruntergeladen werden"))
        }
        // The joining player is already counted in onlinePlayers here, so a size of 1 means they
        // are alone and become operator.
        if(onlinePlayers.size == 1) {
            it.player.isOp = true
        }
        // This applies to anyone who is operator at join, including someone just promoted above.
        // Slot 4 is overwritten with the settings item.
        if(it.player.isOp) {
            it.player.inventory.setItem(4, settingsItem)
            it.player.sendMessage(mm.deserialize("$prefix Benutze /settings um die Einstellungen aufzurufen.\nStelle Challenges sowie den Goal ein."))
        }
    }

    private val quit = listen<PlayerQuitEvent>(priority = EventPriority.NORMAL) {
        it.quitMessage(mm.deserialize("$prefix ${color("white")}<bold>${it.player.name}</bold> ${color("gray")}hat den Server verlassen"))
    }

    private val interactEvent = listen<PlayerInteractEvent>(priority = EventPriority.NORMAL) {
        // The held stack is compared with equals, so it matches only a stack equal to
        // trollGuiOpenItem or settingsItem, amount and meta included.
        if(it.item != null) {
            if(it.item == trollGuiOpenItem) {
                it.player.openGUI(trollGui)
            } else if(it.item == settingsItem) {
                it.player.openGUI(gui)
            }
        }
    }


}
