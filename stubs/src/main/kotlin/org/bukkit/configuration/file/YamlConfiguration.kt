// Stand-in for the Paper server's org.bukkit.configuration.file package: a YAML file read and written
// with snakeyaml, addressed by dotted paths ("a.b.c") into nested sections.
package org.bukkit.configuration.file

import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.Yaml
import java.io.File

@Suppress("UNCHECKED_CAST")
class YamlConfiguration {
    private var root = LinkedHashMap<String, Any?>()
    private fun norm(v: Any?): Any? = if (v is Map<*, *>) v.entries.associateTo(LinkedHashMap()) { (k, x) -> k.toString() to norm(x) } else v

    fun load(file: File) { root = norm(Yaml().load<Any?>(file.readText()) ?: emptyMap<String, Any>()) as LinkedHashMap<String, Any?> }
    fun save(file: File) {
        file.parentFile?.mkdirs()
        file.writeText(if (root.isEmpty()) "" else Yaml(DumperOptions().apply { defaultFlowStyle = DumperOptions.FlowStyle.BLOCK }).dump(root))
    }

    /**
     * A path that names a section gives its raw map here, where Bukkit's YamlConfiguration returns
     * a ConfigurationSection.
     */
    operator fun get(path: String): Any? = path.split('.').fold(root as Any?) { cur, k -> (cur as? Map<String, Any?>)?.get(k) }
    operator fun set(path: String, value: Any?) {
        val keys = path.split('.')
        val section = keys.dropLast(1).fold(root as MutableMap<String, Any?>) { cur, k ->
            cur[k] as? MutableMap<String, Any?> ?: LinkedHashMap<String, Any?>().also { cur[k] = it }
        }
        if (value == null) section.remove(keys.last()) else section[keys.last()] = value
    }
    fun contains(path: String) = get(path) != null
    fun getString(path: String) = get(path)?.toString()
    fun getBoolean(path: String) = get(path) as? Boolean ?: false
    fun getDouble(path: String) = (get(path) as? Number)?.toDouble() ?: 0.0
    fun getList(path: String) = get(path) as? List<*>
}
