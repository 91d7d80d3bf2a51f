// Stand-in for the Loyal Ads SDK app-open ad (an ad service is not rebuilt here): loads at once on the main looper and shows a plain full-screen placeholder dialog.
package app.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

class AppOpenAd(
    private val activity: Activity,
    val adUnitId: String,
    val configId: String
) {
    private var listener: AdEventListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var loaded = false
    private var dialog: Dialog? = null

    fun setListener(listener: AdEventListener) {
        this.listener = listener
    }

    fun load() {
        handler.post {
            loaded = true
            listener?.onAdLoaded()
        }
    }

    fun isReady(): Boolean = loaded && dialog == null

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) {
            listener?.onAdShowFailed("Activity is not running")
            return
        }
        val shown = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        shown.setContentView(TextView(activity).apply {
            text = "Ad (tap to close)"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setOnClickListener { listener?.onAdClicked(); shown.dismiss() }
        })
        shown.setOnDismissListener {
            dialog = null
            loaded = false
            listener?.onAdDismissed()
        }
        dialog = shown
        shown.show()
        listener?.onAdShowed()
    }

    fun destroy() {
        listener = null
        handler.removeCallbacksAndMessages(null)
        dialog?.dismiss()
        dialog = null
        loaded = false
    }
}
