package ui

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** Styles a modal screen's toolbar: a close button in place of the back arrow. */
fun styleToolbar(toolbar: Toolbar) {
    toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
    // Gives the close icon a label for screen readers, using the platform's localized Cancel
    // string.
    toolbar.navigationContentDescription = toolbar.context.getString(android.R.string.cancel)
}

/** The bar above the screens: it fills the status bar's height, the app drawn edge to edge. */
@Composable
fun SecondaryToolbar() {
    AppTheme {
        // Its height is the status bar inset, so it is zero where there is none. Surface colour
        // keeps the bar in the theme.
        Spacer(
            Modifier
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .background(MaterialTheme.colorScheme.surface)
        )
    }
}

/** The themed surface the bottom tabs are drawn on. */
@Composable
fun BottomNavSurface(content: @Composable () -> Unit) {
    AppTheme {
        // Full width so the tabs span the screen; Surface supplies the theme's background and
        // content colours.
        Surface(modifier = Modifier.fillMaxWidth()) {
            content()
        }
    }
}
