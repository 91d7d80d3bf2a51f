package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatchers handed to the app's classes, so tests can run them on others.
 */
interface AppDispatchers {
    /**
     * Main is for UI and main-thread-only calls; io is for blocking network or disk work.
     */
    fun main(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
}
