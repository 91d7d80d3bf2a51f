package logging

import logcat.LogPriority
import logcat.logcat

/**
 * Short calls for debug and warning lines, tagged with the source's outer class name.
 */
object Logger {

    /**
     * source sets the tag, which logcat derives as the simple name of its outer class.
     */
    fun d(source: Any, message: String) {
        source.logcat(LogPriority.DEBUG) { message }
    }

    fun w(source: Any, message: String) {
        source.logcat(LogPriority.WARN) { message }
    }
}
