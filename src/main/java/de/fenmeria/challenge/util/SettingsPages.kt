/*
 * Gives each settings page number its own extension on a five-by-nine page builder, so a page
 * block can call settingsPageN on itself to have that page drawn.
 */
package de.fenmeria.challenge.util

import net.axay.kspigot.gui.ForInventoryFiveByNine
import net.axay.kspigot.gui.GUIBuilder
import net.axay.kspigot.gui.GUIPageBuilder

/**
 * Each settings page hands its page to the page class that draws it. Pages 3 and 4 also take the
 * enclosing GUI builder for their back button.
 */
internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage2() = MainPage(this)

/**
 * A context parameter: the call compiles only where a GUIBuilder is in scope, and the page class
 * is built from that builder, then invoked on this page.
 */
context(builder: GUIBuilder<ForInventoryFiveByNine>)
internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage3() = SettingsGuiChallengePage(builder)(this)

context(builder: GUIBuilder<ForInventoryFiveByNine>)
internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage4() = SettingsTimerPage(builder)(this)

/**
 * Like page 2, these take just the page builder, passed straight to the constructor.
 */
internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage5() = SettingsGuiCategoryPage(this)

internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage6() = RandomizerSettingsPage(this)

internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage7() = ActionSettingsPage(this)

internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage8() = OtherChallengesPage(this)

internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage12() = SettingsChallengePage(this)

internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage13() = MediumChallengesPage(this)

internal fun GUIPageBuilder<ForInventoryFiveByNine>.settingsPage14() = FunChallengesPage(this)
