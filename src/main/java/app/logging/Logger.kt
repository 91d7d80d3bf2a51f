package app.logging

import logcat.LogcatLogger
import logcat.logcat
import logging.LogLevel

/**
 * Thin front over logcat; [current] hands back the logger to check and write. Lines are written
 * only once a logger is installed (LoggingConfig) and at or above its priority.
 */
object Logger {

    /**
     * Returns this object; there is one logger for the whole app.
     */
    fun current(): Logger = this

    fun isLoggable(level: LogLevel): Boolean = LogcatLogger.isInstalled

    fun log(level: LogLevel, tag: String, message: String) {
        // The message lambda runs only when the installed logger accepts this priority.
        logcat(tag, level.priority) { message }
    }
}
