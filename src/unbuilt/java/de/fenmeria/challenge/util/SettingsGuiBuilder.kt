/*
 * Fills a five-by-nine KSpigot GUI builder with a titled settings menu and numbered pages, and as
 * a function object it can be passed wherever a GUI setup lambda is expected.
 */
package de.fenmeria.challenge.util

import de.fenmeria.extensions.extensions.mm
import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIBuilder

internal object SettingsGuiBuilder : (GUIBuilder<ForInventoryFiveByNine>) -> Unit {
    override fun invoke(kSpigotGUI: GUIBuilder<ForInventoryFiveByNine>) {
        // Opening the menu shows page 2 first, not page 1.
        kSpigotGUI.defaultPage = 2
        kSpigotGUI.apply {
            title = mm.deserialize("<color:#256df>Settings")
            page(2, settingsPage2)
            // Pages 1, 4 and 11 are built from the builder itself.
            page(1, settingsPage1(kSpigotGUI))
            page(5, settingsPage5)
            page(6, settingsPage6)
            page(7, settingsPage7)
            page(8, settingsPage8)
            page(9, settingsPage9)
            page(10, settingsPage10)
            page(11, SettingsGoalChallengePage(kSpigotGUI))
            page(4, settingsPage4(kSpigotGUI))
            page(12, settingsPage12)
            page(13, settingsPage13)
            page(14, settingsPage14)
        }
    }
}
