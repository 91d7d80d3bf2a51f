/*
 * Production dispatchers: main-thread work on Dispatchers.Main, blocking I/O on Dispatchers.IO.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DefaultDispatchers : AppDispatchers {
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}
