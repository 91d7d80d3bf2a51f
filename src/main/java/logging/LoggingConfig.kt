package logging

import android.content.Context
import logcat.AndroidLogcatLogger
import logcat.LogcatLogger

/**
 * Installs logcat's Android logger once; nothing is written before this runs.
 */
object LoggingConfig {

    fun enable(context: Context, level: LogLevel) {
        // Later calls are ignored, so the level from the first call stays in force.
        if (!LogcatLogger.isInstalled) {
            LogcatLogger.install(AndroidLogcatLogger(level.priority))
        }
    }
}
