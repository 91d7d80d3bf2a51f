package logging

import logcat.LogPriority

/**
 * Log levels, each backed by the logcat priority it is written at; [LoggingConfig] takes the lowest it lets through.
 */
enum class LogLevel(val priority: LogPriority) {
    /**
     * Declared from lowest to highest priority, the same order as logcat's.
     */
    VERBOSE(LogPriority.VERBOSE),
    DEBUG(LogPriority.DEBUG),
    INFO(LogPriority.INFO),
    WARN(LogPriority.WARN),
    ERROR(LogPriority.ERROR)
}
