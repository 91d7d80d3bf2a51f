/*
 * Sets up the Fenlario navigation and bridge layer. initialize first loads the path configuration,
 * then registers fragment destinations, name-keyed bridge component factories and route decision
 * handlers, and then sets config flags. Components that need only a name and delegate come from
 * stateless factory objects. Components that need the notification manager, user repository, URLs,
 * paywall manager or dispatchers are built by private methods that read this coordinator's
 * constructor fields. loadPathConfiguration is also public on its own, so configuration can be
 * reloaded with whatever cookies exist at that moment.
 */
package app.setup

import android.content.Context
import app.components.FormComponent
import app.components.MenuButtonComponent
import app.components.NotificationBadgeComponent
import app.components.NotificationTokenComponent
import app.components.PurchaseComponent
import app.components.SignOutComponent
import app.components.VersionComponent
import app.components.VideoPlayerComponent
import app.hilt.web.ProfileFragment
import app.hilt.web.WebBottomSheetFragment
import app.hilt.web.WebFragment
import app.hilt.web.WebModalFragment
import dev.fenlario.core.bridge.BridgeComponentFactory
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.KotlinXJsonConverter
import dev.fenlario.core.config.Fenlario
import dev.fenlario.core.turbo.config.PathConfiguration
import dev.fenlario.navigation.config.registerBridgeComponents
import dev.fenlario.navigation.config.registerFragmentDestinations
import dev.fenlario.navigation.config.registerRouteDecisionHandlers
import dev.fenlario.navigation.config.setDefaultFragmentDestination
import dev.fenlario.navigation.routing.AppNavigationRouteDecisionHandler
import dev.fenlario.navigation.routing.BrowserTabRouteDecisionHandler
import dispatchers.AppDispatchers
import notifications.NotificationManager
import network.AppUrls
import network.CookieManagerDelegate
import paywall.PaywallManager
import repository.UserRepository
import app.signin.SignInFragment

/**
 * Initializes Fenlario and wires up all Bridge Components, Fragment destinations, etc.
 * Implements AppCoordinator so other classes can call .loadPathConfiguration() or .initialize().
 */
class AppCoordinatorImpl(
    private val context: Context,
    private val dispatchers: AppDispatchers,
    private val appUrls: AppUrls,
    private val userRepository: UserRepository,
    private val notificationManager: NotificationManager,
    private val cookieManagerDelegate: CookieManagerDelegate,
    private val paywallManager: PaywallManager
) : AppCoordinator {

    /**
     * Loads the path configuration (aka json/configuration.json)
     */
    override fun loadPathConfiguration() {
        // Cookies are read on every call rather than cached, so each reload sends what the cookie
        // delegate holds at that time.
        val cookies = cookieManagerDelegate.cookies()

        // When no cookies are present, the header map stays empty instead of carrying an empty
        // Cookie header.
        val extraHeaders = if (cookies.isNotEmpty()) {
            mapOf("Cookie" to cookies)
        } else {
            mapOf()
        }

        // The location gives both a bundled asset path and the remote URL from appUrls. The extra
        // headers passed in the loader options carry the cookies with the load.
        Fenlario.loadPathConfiguration(
            context = context,
            location = PathConfiguration.Location(
                assetFilePath = "json/configuration.json",
                remoteFileUrl = appUrls.pathConfigurationUrl(),
            ),
            options = PathConfiguration.LoaderOptions(
                extraHeaders
            )
        )
    }

    /**
     * Sets up Fenlario, registering fragments, bridging components, etc.
     */
    override fun initialize() {
        // Load the configuration
        loadPathConfiguration()

        // The registrations below run after the configuration load has been started, inside one
        // apply block on the Fenlario object.
        Fenlario.apply {
            // WebFragment is set as the default destination and is also registered in the list
            // below.
            setDefaultFragmentDestination(WebFragment::class)

            registerFragmentDestinations(
                WebFragment::class,
                ProfileFragment::class,
                WebModalFragment::class,
                WebBottomSheetFragment::class,
                SignInFragment::class
            )

            // Each entry pairs a component name with a function taking (name, delegate). Object
            // factories and method references are interchangeable here because both satisfy that
            // function type.
            registerBridgeComponents(
                BridgeComponentFactory("menu-button", MenuButtonFactory),
                BridgeComponentFactory("form", FormFactory),
                BridgeComponentFactory("video-player", VideoPlayerFactory),
                BridgeComponentFactory(
                    "notification-token",
                    ::newNotificationTokenComponent
                ),
                BridgeComponentFactory(
                    "notification-badge",
                    ::newNotificationBadgeComponent
                ),
                BridgeComponentFactory("sign-out", ::newSignOutComponent),
                BridgeComponentFactory("purchase", ::newPurchaseComponent),
                BridgeComponentFactory("version", VersionFactory)
            )

            registerRouteDecisionHandlers(
                AppNavigationRouteDecisionHandler(),
                BrowserTabRouteDecisionHandler()
            )

            // Both debug flags are turned off. KotlinXJsonConverter handles bridge payloads, which
            // is why reply types such as VersionData are @Serializable.
            config.apply {
                debugLoggingEnabled = false
                webViewDebuggingEnabled = false
                jsonConverter = KotlinXJsonConverter()
            }
        }
    }

    // Bridge Component Factories
    object MenuButtonFactory : (String, BridgeDelegate) -> MenuButtonComponent {
        /**
         * Each factory object implements the function type directly, so one shared instance can be
         * registered without capturing any coordinator state.
         */
        override fun invoke(name: String, delegate: BridgeDelegate) =
            MenuButtonComponent(name, delegate)
    }

    object FormFactory : (String, BridgeDelegate) -> FormComponent {
        override fun invoke(name: String, delegate: BridgeDelegate) =
            FormComponent(name, delegate)
    }

    object VideoPlayerFactory : (String, BridgeDelegate) -> VideoPlayerComponent {
        override fun invoke(name: String, delegate: BridgeDelegate) =
            VideoPlayerComponent(name, delegate)
    }

    object VersionFactory : (String, BridgeDelegate) -> VersionComponent {
        override fun invoke(name: String, delegate: BridgeDelegate) =
            VersionComponent(name, delegate)
    }

    // Component creation functions
    private fun newNotificationTokenComponent(
        name: String,
        delegate: BridgeDelegate
    ) = NotificationTokenComponent(
        name, delegate, notificationManager, dispatchers
    )

    /**
     * Like the other private creators, this method is passed as a bound reference, so each
     * component it builds receives the coordinator's single notificationManager instance.
     */
    private fun newNotificationBadgeComponent(
        name: String,
        delegate: BridgeDelegate
    ) = NotificationBadgeComponent(
        name, delegate, notificationManager
    )

    /**
     * Sign-out needs the user repository, URLs and dispatchers, so it is built by a method here
     * rather than by a stateless object.
     */
    private fun newSignOutComponent(
        name: String,
        delegate: BridgeDelegate
    ) = SignOutComponent(
        name, delegate, userRepository, appUrls, dispatchers
    )

    /**
     * Purchase components get the coordinator's paywallManager and dispatchers through this bound
     * method reference.
     */
    private fun newPurchaseComponent(
        name: String,
        delegate: BridgeDelegate
    ) = PurchaseComponent(
        name, delegate, paywallManager, dispatchers
    )
}
