/*
 * Builds the nine-by-five challenge menu. Page 2 gets one button per registered challenge, and
 * each icon is drawn from a GuiProperty that holds that challenge's active flag. Page 3 gets
 * resume, pause and reset buttons that call Timer and answer the clicker with the same coloured
 * lines as the /timer literals. The private icon helper names an item stack with coloured literal
 * text.
 */
package de.fenmeria.challenges.gui

import de.fenmeria.challenges.challenge.ChallengeManager
import de.fenmeria.challenges.challenge.active
import de.fenmeria.challenges.color.color
import de.fenmeria.challenges.timer.Timer
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.silkmc.silk.core.text.literalText
import net.silkmc.silk.core.text.sendText
import net.silkmc.silk.igui.GuiSlot
import net.silkmc.silk.igui.GuiType
import net.silkmc.silk.igui.guiIcon
import net.silkmc.silk.igui.igui
import net.silkmc.silk.igui.observable.GuiProperty

/**
 * Page 2 lists the challenges, where a click toggles one and redraws its icon; page 3 holds the timer buttons.
 */
fun challengeGui() = igui(GuiType.NINE_BY_FIVE, literalText("Challenges"), 2) {
    page(2) {
        // Challenge i goes to row 3, column 3 + 2i; the tests click the first three as slots 20,
        // 22 and 24.
        ChallengeManager.challenges.forEachIndexed { i, challenge ->
            val active = GuiProperty(challenge.active)
            button(GuiSlot(3, 3 + 2 * i), active.guiIcon {
                icon(class_1802.field_8407, "${challenge.name}: ${if (it) "enabled" else "disabled"}", color(if (it) "darkgreen" else "red"))
            }) {
                // Flip the flag first, then set the property: set is what redraws the icon, and
                // without it the slot would keep its old label.
                challenge.active = !challenge.active
                active.set(challenge.active)
            }
        }
    }

    page(3) {
        button(GuiSlot(3, 4), icon(class_1802.field_8557, "Resume", color("darkgreen")).guiIcon) {
            Timer.start()
            it.player.sendText("You started the Timer") { color = color("darkgreen") }
        }
        button(GuiSlot(3, 6), icon(class_1802.field_8557, "Pause", color("red")).guiIcon) {
            Timer.stop()
            it.player.sendText("You stopped the Timer") { color = color("red") }
        }
        button(GuiSlot(2, 5), icon(class_1802.field_8557, "Reset", color("red")).guiIcon) {
            Timer.reset()
            it.player.sendText("You set the timer time to 0") { color = color("red") }
        }
    }
}

private fun icon(item: class_1792, name: String, color: Int) = class_1799(item).method_7977(literalText(name) { this.color = color })
