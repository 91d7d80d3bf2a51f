/*
 * Draws one bottom-bar tab as a Material 3 NavigationBarItem within the bar's RowScope. The site's
 * icon name maps to a built-in filled icon, with a null or unknown name falling back to the star.
 * The tab's title becomes the label. Selection and the click action come from the caller, so the
 * item keeps no state of its own.
 */
package app.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.velvotor.androidai.http.models.NavigationTabData

/** One tab of the bottom bar: its icon and title, highlighted when [selected]. */
@Composable
fun RowScope.updateNavBarItem(
    selected: Boolean,
    tabItemData: NavigationTabData,
    onTabClicked: () -> Unit,
) {
    // The icon has no content description because the label beside it already names the tab.
    NavigationBarItem(
        selected = selected,
        onClick = onTabClicked,
        icon = { Icon(imageVector = iconFor(tabItemData.icon), contentDescription = null) },
        label = { Text(text = tabItemData.title) },
    )
}

/** The site names its tabs' icons; names the app does not know get a star. */
private fun iconFor(name: String?): ImageVector = when (name) {
    "home" -> Icons.Filled.Home
    "info" -> Icons.Filled.Info
    "person", "profile", "user" -> Icons.Filled.Person
    "settings" -> Icons.Filled.Settings
    "notifications", "bell" -> Icons.Filled.Notifications
    "search" -> Icons.Filled.Search
    else -> Icons.Filled.Star
}
