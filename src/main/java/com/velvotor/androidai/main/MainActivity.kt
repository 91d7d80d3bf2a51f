/*
 * Hosts the app's one navigator and surrounds it with a bottom tab bar, a secondary toolbar, a
 * banner ad slot and notification handling. onCreate sets things up in order: the injected
 * coordinator starts navigation and the splash is released, window insets pad the nav host, and
 * view-model LiveData drives tab visibility and route changes. The subscription state from
 * AdsConfig decides whether a banner is built. The banner container stays hidden until the
 * AdListener callbacks report a load, and later subscription changes either destroy or rebuild the
 * banner. Notification extras from the current intent are passed to the view model, and on Android
 * 13 and later notification permission is requested.
 */
package com.velvotor.androidai.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.ads.AdListener
import ads.BannerAdView
import com.velvotor.androidai.R
import paywall.PaywallManager
import paywall.PaywallManagerImpl
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import network.AppUrls
import dagger.hilt.android.AndroidEntryPoint
import dev.fenlario.navigation.navigator.NavigatorConfiguration
import dev.fenlario.navigation.util.applyDefaultImeWindowInsets
import app.setup.AppCoordinator
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import ui.BottomNavSurface
import ui.SecondaryToolbar
import util.AdsConfig
import util.NotificationUtils
import app.views.showBottomNav
import com.velvotor.androidai.http.models.NavigationTabData

/**
 * Implements AdListener so the banner view reports load results back to this activity, which owns
 * both the banner view and its container and releases them in onDestroy.
 */
@AndroidEntryPoint
class MainActivity : HiltMainActivity(), AdListener {
    
    /**
     * Scoped to this activity; its tabsState and navigationRoute LiveData are observed from
     * onCreate.
     */
    private val viewModel: MainViewModel by viewModels()
    /**
     * Null before the delayed setup runs, after a subscription is detected and after onDestroy, so
     * every use goes through a safe call.
     */
    private var bannerAd: BannerAdView? = null
    /**
     * Assigned from the layout in onCreate and again in the subscription listener; reading it
     * before the first assignment throws.
     */
    private lateinit var bannerContainer: FrameLayout
    private lateinit var analytics: FirebaseAnalytics
    /**
     * The splash screen stays up only while this is false; it becomes true right after the
     * coordinator initializes.
     */
    private var initialized = false
    /**
     * Created as a field initializer because activity result launchers must be registered before
     * the activity is started; a denial falls through to the settings snackbar.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Permission has been granted
            Logger.d(this, "Permission has been granted.")
        } else {
            // Permission has been denied
            Logger.d(this, "Permission has been denied.")
            showPermissionRationale()
        }
    }

    @Inject
    lateinit var fenlarioInitializer: AppCoordinator

    @Inject
    lateinit var appUrls: AppUrls

    @Inject
    lateinit var paywallManager: PaywallManager

    /**
     * Registered with AdsConfig in onCreate and removed in onDestroy. The body runs through
     * runOnUiThread so views are only touched on the main thread, whatever thread the change
     * arrives on.
     */
    private val subscriptionListener: (Boolean) -> Unit = { isSubscribed ->
        runOnUiThread {
            if (isSubscribed) {
                // Hide and destroy banner when user subscribes
                bannerContainer.visibility = View.GONE
                // Destroy is wrapped in try so an exception from the ad view does not stop the
                // container from being cleared and the field from being nulled below.
                bannerAd?.let { ad ->
                    try {
                        Log.d("MainActivity", "Destroying AdMob banner ad after subscription")
                        ad.destroy()
                    } catch (e: Exception) {
                        Log.e("MainActivity", "Error destroying AdMob banner ad", e)
                    }
                }
                bannerContainer.removeAllViews()
                // Nulling the field makes the no-fill retry and onDestroy skip the destroyed view.
                bannerAd = null
                Logger.d(this@MainActivity, "🚫 Hiding and destroying banner ad - user subscribed")
            } else {
                // Initialize and setup banner when subscription is removed/not present
                bannerContainer = findViewById(R.id.adContainer)
                // On this path setupBannerAd builds a fresh view, and onAdLoaded reveals the
                // container only after that view loads.
                bannerContainer.visibility = View.GONE // Start hidden
                setupBannerAd()
            }
        }
    }

    /**
     * Declares a single navigator named "main" that starts at appUrls.startUrl() inside
     * main_nav_host; showTabs looks up its NavController by the same id.
     */
    override fun navigatorConfigurations(): List<NavigatorConfiguration> {
        return listOf(
            NavigatorConfiguration(
                name = "main",
                startLocation = appUrls.startUrl(),
                navigatorHostId = R.id.main_nav_host
            )
        )
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // initialize the fenlario navigation library through the initializer
        fenlarioInitializer.initialize()
        initialized = true
        
        // Attach to PaywallManager
        if (paywallManager is PaywallManagerImpl) {
            (paywallManager as PaywallManagerImpl).attach(this)
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        // initialized is already true at this point, so the keep-on-screen condition lets the
        // splash close at the first frame.
        installSplashScreen().setKeepOnScreenCondition { !initialized }
        setContentView(R.layout.activity_main)
        val navHost = findViewById<View>(R.id.main_nav_host)
        navHost.applyDefaultImeWindowInsets()
        // Only bottom padding changes, and it uses the larger of the system bar and keyboard
        // insets. For example, a 48 px nav bar with a 300 px keyboard gives 300, and with the
        // keyboard closed (ime 0) it gives 48.
        ViewCompat.setOnApplyWindowInsetsListener(navHost) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val bottomPadding = maxOf(insets.bottom, imeInsets.bottom)
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomPadding
            )
            // Returning the insets unconsumed lets child views still receive them.
            windowInsets
        }

        analytics = Firebase.analytics

        setupCompose()
        
        // Show carries a LiveData of tabs that showTabs observes inside Compose, while Hide only
        // hides the bottom bar view.
        viewModel.tabsState.observe(this, Observer { state ->
            when (state) {
                is TabsState.Show -> showTabs(state.tabs)
                is TabsState.Hide -> hideTabs()
            }
        })

        viewModel.navigationRoute.observe(this, Observer { route ->
            // Navigate to the requested route
            val currentNavigator = delegate.currentNavigator
            // With no current navigator the route is logged and dropped, not queued for later.
            if (currentNavigator != null) {
                currentNavigator.route(route!!)
            } else {
                Logger.w(this, "Current navigator is null, cannot navigate. ")
            }
        })
        
        // Register for subscription changes
        AdsConfig.addListener(subscriptionListener)
        
        // Find the already added adContainer from layout XML
        bannerContainer = findViewById(R.id.adContainer)
        // Keep the banner container hidden until an ad has loaded
        bannerContainer.visibility = View.GONE

        // Initialize banner ad only if not subscribed
        if (!AdsConfig.isSubscribed()) {
            // Delay the initial banner load
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs three seconds after creation on the main looper; an activity destroyed by
                // then gets no banner.
                if (!isDestroyed) setupBannerAd()
            }, 3000)
        }

        // request notification permissions if needed
        checkNotificationPermission()
    }

    /**
     * Undoes onCreate's registrations: the AdsConfig listener, the paywall attachment and the
     * banner view.
     */
    override fun onDestroy() {
        super.onDestroy()
        
        // Unregister listener
        AdsConfig.removeListener(subscriptionListener)
        
        // Detach from PaywallManager
        if (paywallManager is PaywallManagerImpl) {
            (paywallManager as PaywallManagerImpl).detach()
        }

        // Release AdMob banner ad view
        try {
            // bannerAd is only ever set after bannerContainer has been assigned, so the container
            // is initialized whenever this block runs.
            bannerAd?.let { ad ->
                Log.d("MainActivity", "Destroying AdMob banner ad")
                ad.destroy()
                bannerContainer.removeView(ad)
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Error destroying AdMob banner ad view", e)
        }
        // Cleared outside the try so the reference is dropped even when destroy or removeView
        // throws.
        bannerAd = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent makes later reads of intent, as in onStart, see the latest
        // notification extras.
        setIntent(intent)
        processNotificationIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Reads the activity's current intent, covering a cold launch from a notification as well
        // as each return to the foreground.
        processNotificationIntent(intent)
    }

    private fun setupCompose() {
        val secondaryToolbarComposeView = findViewById<ComposeView>(R.id.secondaryToolbar)
        // Toolbar content is set once per onCreate and is not tied to tab state.
        secondaryToolbarComposeView.setContent {
            SecondaryToolbar()
        }
    }

    private fun hideTabs() {
        val composeView = findViewById<ComposeView>(R.id.bottomNavCompose)
        // Only hides the view; the destination listener and Compose content set by earlier
        // showTabs calls remain.
        composeView.visibility = View.GONE
    }

    private fun showTabs(bottomNavItemsToDisplay: LiveData<List<NavigationTabData>>) {
        // Find the ComposeView from the layout
        val composeView = findViewById<ComposeView>(R.id.bottomNavCompose)
        composeView.visibility = View.VISIBLE
        
        // Remember the current route to pass to the Compose content
        val currentRoute = MutableStateFlow("")
        
        Logger.d(this, "Adding destination changed listener")
        val navController = Navigation.findNavController(delegate.activity, R.id.main_nav_host)
        
        // A missing "location" argument or missing arguments both yield "", so no tab path
        // matches.
        navController.addOnDestinationChangedListener { controller, _, arguments ->
            val route = arguments?.getString("location", "") ?: ""
            Logger.d(this, "Navigating to new location: $route")
            currentRoute.value = route

            // Hide the bottom nav bar on detail pages: those with a page under them on the back stack
            val isDetailPage = controller.previousBackStackEntry != null
            Logger.d(this, "Is detail page: $isDetailPage")
            if (isDetailPage) {
                composeView.visibility = View.GONE
            } else {
                composeView.visibility = View.VISIBLE
            }
        }
        
        composeView.setContent {
            // items stays null until the LiveData emits, so nothing is drawn before the first tab
            // list arrives.
            val items by bottomNavItemsToDisplay.observeAsState()
            val selectedRoute by currentRoute.collectAsState()
            
            // Only show the bottom nav if there is more than one tab
            items?.let { tabs ->
                if (tabs.size > 1) {
                    BottomNavSurface {
                        Logger.d(tabs, "BottomNav: Rendering")
                        showBottomNav(
                            currentPath = selectedRoute,
                            fenlarioActivityDelegate = delegate,
                            tabs = tabs
                        )
                    }
                }
            }
        }
    }

    // AdListener implementation
    override fun onAdLoaded() {
        Log.d("MainActivity", "✅ Banner ad loaded successfully")
        // Subscription is checked again here because it may have changed while the ad was loading.
        runOnUiThread {
            if (AdsConfig.isSubscribed()) {
                Log.d("MainActivity", "User is subscribed, not showing loaded banner ad")
            } else {
                bannerContainer.visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * Any failure while unsubscribed hides the container. Only errors whose text contains "No
     * fill" schedule a reload of the same view 60000 ms later; other errors leave the banner
     * hidden until setupBannerAd runs again.
     */
    override fun onAdFailed(error: String) {
        Log.e("MainActivity", "❌ Banner ad load failed: $error")
        if (AdsConfig.isSubscribed()) {
            Log.d("MainActivity", "User is subscribed, ignoring ad load failure")
            return
        }
        runOnUiThread {
            bannerContainer.visibility = View.GONE
        }
        // Retry after 60 seconds when no ad was available
        if (error.contains("No fill")) {
            Handler(Looper.getMainLooper()).postDelayed({
                // Checked when the retry fires, so a subscription made during the wait cancels it;
                // a null bannerAd by then makes the safe call do nothing.
                if (!AdsConfig.isSubscribed()) {
                    Log.d("MainActivity", "Retrying banner ad load...")
                    bannerAd?.loadAd()
                }
            }, 60000)
        }
    }
    
    override fun onAdOpened() {
        Log.d("MainActivity", "📱 Banner ad displayed")
    }
    
    override fun onAdClicked() {
        Log.d("MainActivity", "👆 Banner ad clicked")
    }

    /**
     * Called from onCreate's delayed post and from the subscription listener. It replaces whatever
     * the container held with a new view, and the load result comes back through the AdListener
     * methods. Any exception is logged and the container stays hidden.
     */
    private fun setupBannerAd() {
        Log.d("MainActivity", "Setting up AdMob banner ad")
        
        try {
            // Always hide container initially; reveal only when ad successfully loads
            bannerContainer.visibility = View.GONE

            // Create banner ad view
            bannerAd = BannerAdView(this).apply {
                adUnitId = MainActivity.adUnitId
                prebidConfigId = "loyal-banner"
                bannerSize = BannerAdView.defaultBannerSize()
                // Inside apply, this is the BannerAdView, so the activity is named explicitly as
                // the listener.
                adEventListener = this@MainActivity
            }
            
            // Add banner ad view to container
            bannerContainer.removeAllViews() // Clear any existing views
            bannerAd?.let { ad ->
                bannerContainer.addView(ad, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Wrap-content size centered inside the container.
                    gravity = Gravity.CENTER
                })
                Log.d("MainActivity", "✅ AdMob banner ad view added to container")
            }
            
            // Load the ad
            bannerAd?.loadAd()
            
        } catch (e: Exception) {
            Log.e("MainActivity", "❌ Error setting up AdMob banner ad", e)
        }
    }

    private fun checkNotificationPermission() {
        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        // Below Android 13 notifications need no runtime permission, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 and above
            if (NotificationUtils.hasPermission(this)) {
                Logger.d(this, "App has POST_NOTIFICATIONS enabled!")
            } else {
                // Permission not granted, request it
                // First, check if we should show a rationale (e.g., user previously denied)
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    showPermissionRationale()
                } else {
                    // If shouldShowRequestPermissionRationale is false,
                    // it's a first-time request OR user checked "Don't ask again".
                    // Simply launch the request.
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * The snackbar's action opens this app's system details page, where notifications can be
     * enabled by hand.
     */
    private fun showPermissionRationale() {
        // Show a Snackbar with a button that opens the app settings
        Snackbar.make(findViewById(R.id.content), R.string.notification_permission_rationale, Snackbar.LENGTH_LONG)
            .setAction(R.string.settings) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with this app's package name selects this app's details page.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                // NEW_TASK starts the settings screen in its own task rather than on top of this
                // activity's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            .show()
    }

    /**
     * Both extras must be non-empty. For example, a url with no google.message_id stores nothing,
     * and a null intent turns both into "", which is only logged.
     */
    private fun processNotificationIntent(intent: Intent?) {
        val url = intent?.getStringExtra("url") ?: ""
        val messageId = intent?.getStringExtra("google.message_id") ?: ""
        Logger.d(this, "URL from Notification: $url ($messageId)")
        if(url.isNotEmpty() && messageId.isNotEmpty()){
            viewModel.setLatestNotification(messageId, url)
        } else {
            Logger.d(this, "Url or messageId is empty. Not setting latest notification data. Url: $url, messageId: $messageId")
        }
    }

    companion object {
        /**
         * Ad unit id assigned to each BannerAdView built by setupBannerAd.
         */
        private const val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }
}
