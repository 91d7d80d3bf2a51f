// Stand-in for the web-navigation library dev.fenlario (not served anywhere): its background work and HTTP client.
package dev.fenlario.core.turbo.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

/**
 * Runs the stand-in's network work (visits, the remote path configuration) off the main thread;
 * results come back with a post to the main looper. A test waits with [awaitIdle], then idles the
 * main looper to deliver them.
 */
object Background {
    internal val httpClient: OkHttpClient by lazy { OkHttpClient() }

    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "fenlario-background").apply { isDaemon = true }
    }
    private val lock = Object()
    private var pending = 0

    internal fun run(block: () -> Unit) {
        synchronized(lock) { pending++ }
        executor.execute {
            try {
                block()
            } finally {
                synchronized(lock) {
                    pending--
                    lock.notifyAll()
                }
            }
        }
    }

    internal fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    /** Waits until no background work is running; false when [timeoutMillis] passed first. */
    fun awaitIdle(timeoutMillis: Long = 10_000): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        synchronized(lock) {
            while (pending > 0) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) return false
                lock.wait(left)
            }
        }
        return true
    }
}
