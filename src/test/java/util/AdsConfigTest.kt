/*
 * Checks that AdsConfig saves the subscription flag so that initialize reads it back, and that a
 * listener hears only real changes and only while it is registered.
 */
package util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsConfigTest {

    @Test
    fun subscriptionIsKeptAcrossStartsAndListenersHearOfChanges() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertFalse(AdsConfig.isSubscribed())
        val heard = mutableListOf<Boolean>()
        val listener: (Boolean) -> Unit = { heard += it }
        AdsConfig.addListener(listener)

        AdsConfig.setSubscribed(true)
        // Setting the same value twice notifies only once, which is why heard ends as [true,
        // false].
        AdsConfig.setSubscribed(true)
        AdsConfig.initialize(context) // the next start reads it back
        assertTrue(AdsConfig.isSubscribed())

        AdsConfig.setSubscribed(false)
        // After removal, the true and false changes below are not heard.
        AdsConfig.removeListener(listener)
        AdsConfig.setSubscribed(true)
        AdsConfig.setSubscribed(false)
        // The last value saved, false, is what the next start reads back.
        AdsConfig.initialize(context)

        assertFalse(AdsConfig.isSubscribed())
        assertEquals(listOf(true, false), heard)
    }
}
