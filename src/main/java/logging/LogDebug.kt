package logging

import logcat.LogPriority
import logcat.logcat

/**
 * Debug line tagged with the receiver's class; the message is built only when debug is logged.
 */
fun Any.logDebug(message: () -> String) {
    // The receiver extension takes its tag from the receiver's outer class simple name.
    logcat(LogPriority.DEBUG, message = message)
}
