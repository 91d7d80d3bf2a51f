package logging

import logcat.LogPriority

/**
 * The lowest level [LoggingConfig] lets through, backed by the logcat priority.
 */
enum class LogLevel(val priority: LogPriority) {
    VERBOSE(LogPriority.VERBOSE),
    DEBUG(LogPriority.DEBUG),
    INFO(LogPriority.INFO),
    WARN(LogPriority.WARN),
    ERROR(LogPriority.ERROR)
}
