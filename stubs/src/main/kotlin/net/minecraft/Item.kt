// Stands in for Minecraft's items (class_1792, two of the constants in class_1802) and item stacks
// (class_1799) with a custom name, as GUI icons use them.
package net.minecraft

class class_1792(private val id: String) {
    override fun toString() = id
}

object class_1802 {
    val field_8407 = class_1792("paper")
    val field_8557 = class_1792("clock")
}

class class_1799(private val item: class_1792) {
    private var name: class_2561? = null

    fun method_7977(name: class_2561?) = apply { this.name = name } // set the custom name

    override fun toString() = "[$item] ${name ?: ""}"
}
