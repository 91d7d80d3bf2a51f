package app

import logcat.logcat
import logging.LogLevel

/**
 * Writes through logcat, tagged with the source's outer class name.
 */
object Logger {

    fun log(level: LogLevel, source: Any, message: String) {
        // The tag comes from source, not from Logger, so entries name the caller.
        source.logcat(level.priority) { message }
    }
}
