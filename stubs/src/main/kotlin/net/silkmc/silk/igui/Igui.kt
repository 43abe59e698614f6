// Stands in for Silk's inventory GUIs: pages of buttons with item-stack icons, opened on a player. What the
// player sees (title, icons, a redrawn icon) is printed, and the stand-in loader's `click` presses a button.
package net.silkmc.silk.igui

import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.silkmc.silk.igui.observable.GuiProperty

enum class GuiType(internal val rows: Int) { NINE_BY_FIVE(5) }

/** Row 1 is the bottom row; slots are numbered from 0 at the top left. */
data class GuiSlot(val row: Int, val slotInRow: Int)

sealed class GuiIcon {
    internal abstract val itemStack: class_1799

    class StaticIcon(override val itemStack: class_1799) : GuiIcon()

    class VariableIcon<T>(internal val property: GuiProperty<T>, private val iconGenerator: (T) -> class_1799) : GuiIcon() {
        override val itemStack get() = iconGenerator(property.get())
    }
}

val class_1799.guiIcon get() = GuiIcon.StaticIcon(this)

fun <T> GuiProperty<T>.guiIcon(iconGenerator: (T) -> class_1799) = GuiIcon.VariableIcon(this, iconGenerator)

class GuiClickEvent(val player: class_1657)

class GuiPageBuilder internal constructor(private val rows: Int) {
    internal val buttons = sortedMapOf<Int, Pair<GuiIcon, (GuiClickEvent) -> Unit>>()

    fun button(slot: GuiSlot, icon: GuiIcon, onClick: (GuiClickEvent) -> Unit) {
        buttons[(rows - slot.row) * 9 + slot.slotInRow - 1] = icon to onClick
    }
}

class GuiBuilder internal constructor(private val type: GuiType) {
    internal val pages = mutableMapOf<Any, GuiPageBuilder>()

    fun page(key: Any, builder: GuiPageBuilder.() -> Unit) { pages[key] = GuiPageBuilder(type.rows).apply(builder) }
}

class Gui internal constructor(private val title: class_2561, private val defaultPageKey: Any, private val pages: Map<Any, GuiPageBuilder>) {
    internal fun open(player: class_1657, pageKey: Any?) {
        val key = pageKey ?: defaultPageKey
        val page = pages.getValue(key)
        openGuis[player] = page
        player.show("opens GUI", "$title, page $key")
        page.buttons.forEach { (slot, button) ->
            player.show("  slot $slot", button.first.itemStack)
            (button.first as? GuiIcon.VariableIcon<*>)?.property?.listeners?.add {
                if (openGuis[player] === page) player.show("GUI slot $slot now", button.first.itemStack)
            }
        }
    }
}

private val openGuis = mutableMapOf<class_1657, GuiPageBuilder>()

fun igui(type: GuiType, title: class_2561, defaultPageKey: Any, builder: GuiBuilder.() -> Unit) =
    Gui(title, defaultPageKey, GuiBuilder(type).apply(builder).pages)

fun class_1657.openGui(gui: Gui, pageKey: Any? = null) = gui.open(this, pageKey)

/** Clicks [slot] of the GUI the player has open; false when there is no button there. */
internal fun class_1657.click(slot: Int): Boolean {
    openGuis[this]?.buttons?.get(slot)?.second?.invoke(GuiClickEvent(this)) ?: return false
    return true
}
