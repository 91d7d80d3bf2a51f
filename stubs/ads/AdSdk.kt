// Stand-in for the Loyal Ads SDK entry point (an ad service is not rebuilt here): initialisation always reports SUCCEEDED on the main looper.
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.ads.AdStatus

class AdSdk private constructor() {

    fun initialize(context: Context, appId: String, callback: (AdStatus, Exception?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(AdStatus.SUCCEEDED, null) }
    }

    companion object {
        private val shared by lazy { AdSdk() }

        @JvmStatic
        fun getInstance(): AdSdk = shared
    }
}
