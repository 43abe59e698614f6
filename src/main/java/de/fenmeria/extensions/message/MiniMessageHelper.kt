/*
 * Parses MiniMessage-formatted strings into Adventure Components through the shared mm instance.
 */
package de.fenmeria.extensions.message

import de.fenmeria.extensions.extensions.mm
import net.kyori.adventure.text.Component

object MiniMessageHelper {
    fun message(message: String): Component {
        return mm.deserialize(message)
    }
}
