// Stand-in for the ad network's SDK configurator (an ad service is not rebuilt here): keeps the key and the stored preferences it is given.
package sdk

import android.content.Context
import android.content.SharedPreferences

object SdkConfigurator {

    var apiKey: String? = null
        private set

    var preferences: Map<String, *> = emptyMap<String, Any>()
        private set

    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    fun applyPreferences(prefs: SharedPreferences) {
        preferences = prefs.all.toMap()
    }
}
