// Stand-in for the Loyal Ads SDK banner (an ad service is not rebuilt here): shows a plain placeholder ad; a test may set noFillForTest to get "No fill".
package ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.AdListener

class BannerAdView(context: Context) : FrameLayout(context) {

    class BannerSize(val width: Int, val height: Int)

    var adUnitId: String? = null
    var prebidConfigId: String? = null
    var bannerSize: BannerSize = defaultBannerSize()
    var adEventListener: AdListener? = null

    private val handler = Handler(Looper.getMainLooper())
    private var destroyed = false

    fun loadAd() {
        handler.post {
            if (destroyed) return@post
            if (noFillForTest) {
                adEventListener?.onAdFailed("No fill")
                return@post
            }
            removeAllViews()
            val density = resources.displayMetrics.density
            addView(TextView(context).apply {
                text = "Ad"
                gravity = Gravity.CENTER
                setBackgroundColor(Color.LTGRAY)
                setTextColor(Color.DKGRAY)
            }, LayoutParams((bannerSize.width * density).toInt(), (bannerSize.height * density).toInt()))
            adEventListener?.onAdLoaded()
        }
    }

    fun destroy() {
        destroyed = true
        adEventListener = null
        handler.removeCallbacksAndMessages(null)
        removeAllViews()
    }

    companion object {
        /** For tests only: loads answer "No fill" while set. */
        @JvmStatic
        var noFillForTest = false

        @JvmStatic
        fun defaultBannerSize() = BannerSize(320, 50)
    }
}
