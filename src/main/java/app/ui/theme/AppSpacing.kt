package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of the app's buttons. */
object AppSpacing {
    /**
     * Fixed values: 16 dp above a button and 8 dp around its content.
     */
    fun buttonTopPadding(): Dp = 16.dp
    fun buttonContentPadding(): Dp = 8.dp
}
