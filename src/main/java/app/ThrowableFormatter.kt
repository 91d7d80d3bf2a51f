package app

import logcat.asLog

/**
 * Formats a throwable for the log: its stack trace as logcat prints it.
 */
object ThrowableFormatter {

    /**
     * The result spans several lines, one per stack frame.
     */
    fun format(t: Throwable): String = t.asLog()
}
