// Stands in for Silk's observable GUI property: a value whose change redraws the icons made from it.
package net.silkmc.silk.igui.observable

class GuiProperty<T>(private var value: T) {
    internal val listeners = mutableListOf<() -> Unit>()

    fun get() = value

    fun set(value: T) {
        this.value = value
        listeners.forEach { it() }
    }
}
