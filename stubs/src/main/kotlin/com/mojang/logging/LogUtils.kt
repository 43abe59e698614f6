// Stands in for Mojang's LogUtils: getLogger gives an slf4j logger named after its caller, writing to the
// stand-in's console.
package com.mojang.logging

import org.slf4j.Logger
import org.slf4j.Marker
import org.slf4j.event.Level
import org.slf4j.helpers.LegacyAbstractLogger
import org.slf4j.helpers.MessageFormatter
import standin.fabric.emit

object LogUtils {
    /**
     * Uses the caller's simple name; Mojang's LogUtils names loggers by the caller's full class
     * name.
     */
    @JvmStatic fun getLogger(): Logger =
        ConsoleLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).callerClass.simpleName)
}

private class ConsoleLogger(name: String) : LegacyAbstractLogger() {
    init { this.name = name }

    override fun isTraceEnabled() = false
    override fun isDebugEnabled() = false
    override fun isInfoEnabled() = true
    override fun isWarnEnabled() = true
    override fun isErrorEnabled() = true
    override fun getFullyQualifiedCallerName() = null

    override fun handleNormalizedLoggingCall(level: Level, marker: Marker?, msg: String?, args: Array<out Any?>?, t: Throwable?) =
        emit("[$level] $name: ${MessageFormatter.basicArrayFormat(msg, args)}${t?.let { " $it" } ?: ""}")
}
