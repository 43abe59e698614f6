// Stands in for Minecraft's identifiers (class_2960), registry keys (class_5321), the registry type that
// holds the level registry's key (class_2378) and a server level (class_3218).
package net.minecraft

class class_2960(id: String) {
    private val full = if (':' in id) id else "minecraft:$id"

    init { require(Regex("[a-z0-9_.-]+:[a-z0-9_./-]+").matches(full)) { "Invalid identifier: $id" } }

    override fun equals(other: Any?) = other is class_2960 && other.full == full
    override fun hashCode() = full.hashCode()
    override fun toString() = full
}

data class class_5321<T>(private val registry: class_2960, private val id: class_2960) {
    companion object {
        /** The key of [id] in the registry that [registry] names. */
        @JvmStatic fun <T> method_29179(registry: class_5321<out class_2378<T>>, id: class_2960) = class_5321<T>(registry.id, id)
    }
}

interface class_2378<T> {
    companion object {
        val field_25298 = class_5321<class_2378<class_3218>>(class_2960("root"), class_2960("dimension")) // the levels' key
    }
}

class class_3218(private val id: class_2960) {
    override fun toString() = "$id"
}
