package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUI
import net.axay.kspigot.gui.GUIType
import net.axay.kspigot.gui.kSpigotGUI

/**
 * One shared five-by-nine GUI instance, with its pages built by settingsGuiSetup.
 */
val gui: GUI<ForInventoryFiveByNine> = kSpigotGUI(GUIType.FIVE_BY_NINE, builder = settingsGuiSetup)
