/*
 * Renders a navigation bar with one item per tab, marks a tab selected when its path parses to the
 * same RoutePath as the current path, and routes to the tab's path when it is clicked.
 * showBottomNav binds this path comparison and routing to showNavBar, which only iterates the tabs
 * and passes each one to updateNavBarItem. Routing goes through the delegate's current navigator,
 * and a click is only logged when no navigator is set.
 */
package app.views

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import logging.LogLevel
import app.logging.Logger
import app.routing.RoutePath
import com.velvotor.androidai.http.models.NavigationTabData
import dev.fenlario.navigation.activities.FenlarioActivityDelegate

/**
 * Parses the path of [tabItem] and the given [currentPath] into [RoutePath]s and checks
 * whether both are equal. Returns false when the tab's path cannot be parsed.
 *
 * Used to know if this tab is currently selected.
 */
private fun matchesCurrentPath(
    currentPath: String,
    tabItem: NavigationTabData
): Boolean {
    // When only the current path fails to parse, the non-null tab path is compared with null, so
    // the result is also false.
    return RoutePath.parseOrNull(input = tabItem.path)
        ?.let { normalizedPath -> normalizedPath == RoutePath.parseOrNull(input = currentPath) }
        ?: false
}

private fun routeToTab(
    fenlarioActivityDelegate: FenlarioActivityDelegate,
    tabItem: NavigationTabData,
) {
    val debugLogger = Logger.current()
    // The isLoggable check means the tab data is interpolated into the message only when DEBUG
    // output is enabled.
    if (debugLogger.isLoggable(LogLevel.DEBUG)) {
        debugLogger.log(LogLevel.DEBUG, tag = "BottomNav", message = "Tab Data: $tabItem")
    }

    if (fenlarioActivityDelegate.currentNavigator != null) {
        // The raw tab path string is passed to the navigator, not the parsed RoutePath used for
        // selection.
        fenlarioActivityDelegate.currentNavigator?.route(location = tabItem.path)
    } else {
        // Without a navigator the click is dropped after this warning; nothing retries it later.
        val warnLogger = Logger.current()
        if (warnLogger.isLoggable(LogLevel.WARN)) {
            warnLogger.log(
                LogLevel.WARN, tag = "BottomNav", message = "Cannot route. The currentNavigator is null",
            )
        }
    }
}

@Composable
fun showBottomNav(
    modifier: Modifier = Modifier,
    currentPath: String,
    fenlarioActivityDelegate: FenlarioActivityDelegate,
    tabs: List<NavigationTabData>,
) {
    showNavBar(
        modifier = modifier,
        tabs = tabs,
        isTabSelected = { tabItem -> matchesCurrentPath(currentPath, tabItem) },
    ) { clickedTabItem -> routeToTab(fenlarioActivityDelegate, clickedTabItem) }
}

@Composable
fun showNavBar(
    modifier: Modifier,
    tabs: List<NavigationTabData>,
    isTabSelected: (NavigationTabData) -> Boolean,
    onTabClick: (NavigationTabData) -> Unit,
) {
    NavigationBar(
        modifier = modifier.testTag(tag = "NavigationBar"),
    ) {
        // Each click lambda closes over its own tab, so onTabClick receives the tab that was
        // actually tapped.
        tabs.forEach { tab ->
            val selected = isTabSelected(tab)
            updateNavBarItem(
                selected = selected,
                tabItemData = tab,
                onTabClicked = { onTabClick(tab) },
            )
        }
    }
}
