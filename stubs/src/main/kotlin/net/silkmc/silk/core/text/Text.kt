// Stands in for Silk's text builder (LiteralTextBuilder, literalText) and sendText, which sends a player a
// chat text.
package net.silkmc.silk.core.text

import net.minecraft.class_1657
import net.minecraft.class_2561
import net.minecraft.class_2583

class LiteralTextBuilder(private val text: String, private val parentStyle: class_2583, private val inheritStyle: Boolean) {
    var color: Int? = null
    var bold: Boolean? = null
    var italic: Boolean? = null
    private val siblings = mutableListOf<class_2561>()
    private val style get() = class_2583(color, bold, italic).let { if (inheritStyle) it.inherit(parentStyle) else it }

    fun text(text: String, inheritStyle: Boolean = true, builder: LiteralTextBuilder.() -> Unit = {}) {
        siblings += LiteralTextBuilder(text, style, inheritStyle).apply(builder).build()
    }

    fun emptyLine() = text("\n\n")

    fun build() = class_2561(text, style, siblings.toList())
}

fun literalText(baseText: String = "", builder: LiteralTextBuilder.() -> Unit = {}) =
    LiteralTextBuilder(baseText, class_2583.field_24360, false).apply(builder).build()

/**
 * Only prints the text as the player's chat line, where Silk's sendText sends it to the player.
 */
fun class_1657.sendText(text: String, builder: LiteralTextBuilder.() -> Unit = {}) = show("chat", literalText(text, builder))
