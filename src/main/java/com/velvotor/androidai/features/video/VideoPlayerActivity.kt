package com.velvotor.androidai.features.video

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.velvotor.androidai.R
import logcat.logcat

/**
 * Full-screen video player activity with playback controls.
 * 
 * This activity plays the video given by URL in full screen, using Media3
 * for playback.
 */
class VideoPlayerActivity : AppCompatActivity() {
    
    /**
     * Non-null only between onStart and onStop; a fresh player is built on each start.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var mediaItem: MediaItem? = null
    /**
     * Saved on stop and restored on the next start, so playback resumes where it left off.
     */
    private var resumePosition: Long = 0L
    /**
     * Replaced by the autoplay extra in onCreate, then by the player's own value on each stop.
     */
    private var playWhenReady: Boolean = true
    
    companion object {
        const val EXTRA_VIDEO_URL = "extra_video_url"
        const val EXTRA_AUTOPLAY = "extra_autoplay"
        const val EXTRA_LOOP = "extra_loop"
        const val EXTRA_SHOW_CONTROLS = "extra_controls"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Set up the layout
        setContentView(R.layout.activity_video_player)
        
        // Initialize PlayerView
        playerView = findViewById(R.id.player_view)
        
        // Get video URL from intent
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)
        // Returns before the media item and window are set up, so mediaItem stays null.
        if (videoUrl == null) {
            logcat { "No video URL provided, finishing activity" }
            finish()
            return
        }
        
        // Get optional parameters
        val autoplay = intent.getBooleanExtra(EXTRA_AUTOPLAY, false)
        // Only logged here; initializePlayer reads the loop extra again from the intent.
        val loop = intent.getBooleanExtra(EXTRA_LOOP, false)
        val showControls = intent.getBooleanExtra(EXTRA_SHOW_CONTROLS, true)
        
        // Configure player settings
        playWhenReady = autoplay
        playerView?.apply {
            useController = showControls
            // Controls hide after 3000 ms (3 s) without interaction.
            controllerShowTimeoutMs = 3000
        }
        
        // Create media item
        mediaItem = MediaItem.fromUri(videoUrl)
        
        // Enter immersive mode and keep the screen on
        configureWindow()
        
        logcat { 
            "Video player initialized: url=$videoUrl, autoplay=$autoplay, loop=$loop" 
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Paired with releasePlayer in onStop so the player and its decoders are not held while
        // the activity is hidden.
        initializePlayer()
    }
    
    override fun onStop() {
        super.onStop()
        releasePlayer()
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars can come back while focus is elsewhere, so immersive mode is reapplied
        // whenever focus returns.
        if (hasFocus) {
            configureWindow()
        }
    }
    
    /**
     * Configure window for immersive full-screen video playback.
     */
    private fun configureWindow() {
        // Make the app content appear behind system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        // Configure window insets controller
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        
        // Hide system bars for immersive experience
        windowInsetsController.systemBarsBehavior = 
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // With swipe-transient behavior, a swipe shows the bars briefly and they hide again on
        // their own.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        
        // Keep screen on during video playback
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    
    /**
     * Initialize the ExoPlayer instance with configured settings.
     */
    private fun initializePlayer() {
        val exoPlayer = ExoPlayer.Builder(this).build()
        
        // Set up player view
        playerView?.player = exoPlayer
        
        // Configure player settings
        exoPlayer.apply {
            // Set media item
            mediaItem?.let { setMediaItem(it) }
            
            // Configure playback behavior
            playWhenReady = this@VideoPlayerActivity.playWhenReady
            // Seeks before prepare, so a restarted player resumes at the saved position; the first
            // start uses 0.
            seekTo(resumePosition)
            
            // Prepare the player
            prepare()
            
            // Add listener for playback events
            addListener(object : Player.Listener {
                // Registered on this player instance only; it is dropped when the player is
                // released.
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_ENDED -> {
                            // Video ended - close activity if not looping
                            if (!intent.getBooleanExtra(EXTRA_LOOP, false)) {
                                // With REPEAT_MODE_ONE the player loops instead of ending, so this
                                // path only closes non-looping playback.
                                finish()
                            }
                        }
                    }
                }
            })
            
            // Set looping if requested
            if (intent.getBooleanExtra(EXTRA_LOOP, false)) {
                repeatMode = Player.REPEAT_MODE_ONE
            }
        }
        
        player = exoPlayer
    }
    
    /**
     * Release the ExoPlayer instance and save playback state.
     */
    private fun releasePlayer() {
        // State must be read before release, since the released player is discarded.
        player?.let { player ->
            // Save current playback state
            this.playWhenReady = player.playWhenReady
            this.resumePosition = player.currentPosition
            this.mediaItem = player.currentMediaItem
            
            // Release player resources
            player.release()
        }
        // Cleared so a later onStart builds a new player and the old one is never released twice.
        player = null
    }
}
