// Stands in for Minecraft's chat text (class_2561) and its style (class_2583): plain text with a colour,
// bold and italic, and sibling texts that take the parent's style where their own is unset.
package net.minecraft

data class class_2583(val color: Int? = null, val bold: Boolean? = null, val italic: Boolean? = null) {
    internal fun inherit(parent: class_2583) = class_2583(color ?: parent.color, bold ?: parent.bold, italic ?: parent.italic)

    override fun toString() = listOfNotNull(color?.let { "#%06X".format(it) }, "bold".takeIf { bold == true },
        "italic".takeIf { italic == true }).joinToString(" ")

    companion object {
        @JvmField val field_24360 = class_2583() // the empty style
    }
}

class class_2561(private val text: String, private val style: class_2583 = class_2583.field_24360,
                 private val siblings: List<class_2561> = emptyList()) {
    private fun parts(parent: class_2583): List<Pair<String, class_2583>> =
        style.inherit(parent).let { s -> listOf(text to s) + siblings.flatMap { it.parts(s) } }

    /** The plain text (getString). */
    val string get() = parts(class_2583.field_24360).joinToString("") { it.first }

    /** The plain text, line breaks as \n, then the styles of its styled parts, e.g. `Hi {#FF0000 bold}`. */
    override fun toString() = parts(class_2583.field_24360).filter { it.first.isNotBlank() }.map { "${it.second}" }
        .filter { it.isNotEmpty() }.distinct().let { string.replace("\n", "\\n") + if (it.isEmpty()) "" else it.joinToString(", ", " {", "}") }
}
