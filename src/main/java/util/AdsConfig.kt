package util

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Whether the user is subscribed (and so sees no ads). Kept in SharedPreferences, so it holds
 * across starts; listeners are told each time it changes.
 */
object AdsConfig {

    private const val PREFS_NAME = "ads_config"
    private const val KEY_SUBSCRIBED = "subscribed"

    /**
     * Null until initialize. setSubscribed before then changes the value in memory only, and
     * nothing is stored.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Volatile so a write on one thread is seen by isSubscribed on another.
     */
    @Volatile
    private var subscribed = false

    private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /**
     * Reads the stored flag; runs on every start, before anyone asks [isSubscribed].
     */
    fun initialize(context: Context) {
        val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs = preferences
        subscribed = preferences.getBoolean(KEY_SUBSCRIBED, false)
    }

    fun isSubscribed(): Boolean = subscribed

    /**
     * Stores the flag; listeners hear of it only when the value changes.
     */
    fun setSubscribed(value: Boolean) {
        val changed = subscribed != value
        subscribed = value
        // Written even when unchanged; apply stores it in the background.
        prefs?.edit()?.putBoolean(KEY_SUBSCRIBED, value)?.apply()
        if (changed) {
            // Listeners run on the caller's thread. The copy-on-write list lets one remove itself
            // while being called.
            listeners.forEach { it(value) }
        }
    }

    fun addListener(listener: (Boolean) -> Unit) {
        // Adding the same instance again does nothing; removal needs that same instance.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: (Boolean) -> Unit) {
        listeners.remove(listener)
    }
}
