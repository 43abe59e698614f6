/*
 * MiniMessage-tagged prefixes for normal and error messages.
 */
package de.fenmeria.extensions.message

import de.fenmeria.extensions.extensions.INSTANCE

enum class MessagePrefix(val prefix: String) {
    /**
     * Built once at enum initialization, so INSTANCE must be set before first use.
     */
    DEFAULT("<color:#999999>[<color:#3d85c6>" + INSTANCE.description.prefix + "<color:#999999>]<color:#3d85c6> "),
    ERROR("<color:#f44336>Error » ")
}
