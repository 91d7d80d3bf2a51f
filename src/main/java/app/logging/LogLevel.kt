package app.logging

import logcat.LogPriority

/**
 * Levels for [Logger], each backed by the logcat priority it is written at.
 */
enum class LogLevel(val priority: LogPriority) {
    VERBOSE(LogPriority.VERBOSE),
    DEBUG(LogPriority.DEBUG),
    INFO(LogPriority.INFO),
    WARN(LogPriority.WARN),
    ERROR(LogPriority.ERROR)
}
