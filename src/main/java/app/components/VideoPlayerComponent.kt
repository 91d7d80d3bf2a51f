/*
 * Opens VideoPlayerActivity for a page's play message. onReceive decodes VideoData, and play
 * copies its four values into the activity's extras and starts it from the destination fragment's
 * context.
 */
package app.components

import android.content.Intent
import com.velvotor.androidai.features.video.VideoPlayerActivity
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import kotlinx.serialization.Serializable
import logcat.LogPriority
import logcat.logcat

/**
 * Plays a page's video full screen: `play` with `{"url": ..., "autoplay", "loop", "controls"}`
 * opens [VideoPlayerActivity].
 */
class VideoPlayerComponent(
    name: String,
    private val delegate: BridgeDelegate
) : BridgeComponent(name, delegate) {

    /**
     * Absent keys take these defaults, so {"url": u} plays u without autoplay or looping and with
     * controls shown.
     */
    @Serializable
    data class VideoData(
        val url: String,
        val autoplay: Boolean = false,
        val loop: Boolean = false,
        val controls: Boolean = true,
    )

    override fun onReceive(message: Message) {
        /**
         * A play message whose data does not decode returns silently, unlike unknown events, which
         * log a warning.
         */
        when (message.event) {
            "play" -> play(message.data<VideoData>() ?: return)
            else -> logcat(LogPriority.WARN) { "Video player event received with no handler: ${message.event}" }
        }
    }

    private fun play(video: VideoData) {
        // A fragment that is not attached has no context, and then nothing is started.
        val context = delegate.destination.fragment.context ?: return
        context.startActivity(
            Intent(context, VideoPlayerActivity::class.java)
                .putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, video.url)
                .putExtra(VideoPlayerActivity.EXTRA_AUTOPLAY, video.autoplay)
                .putExtra(VideoPlayerActivity.EXTRA_LOOP, video.loop)
                .putExtra(VideoPlayerActivity.EXTRA_SHOW_CONTROLS, video.controls)
        )
    }
}
