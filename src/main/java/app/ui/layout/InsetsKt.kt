package app.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Picks the measurer side for the start edge: right in RTL, left otherwise. Paired with
 * ltrWidthProvider, which mirrors this choice.
 */
private val rtlWidthProvider: (insets: InsetsMeasurer, layoutDirection: LayoutDirection, density: Density) -> Int =
    { insets, layoutDirection, density -> if (layoutDirection == LayoutDirection.Rtl) insets.fromTheSightRight(density, layoutDirection) else insets.fromTheSightLeft(density, layoutDirection) }

/**
 * Picks the measurer side for the end edge: right in LTR, left otherwise, so the two providers
 * always take opposite sides.
 */
private val ltrWidthProvider: (insets: InsetsMeasurer, layoutDirection: LayoutDirection, density: Density) -> Int =
    { insets, layoutDirection, density -> if (layoutDirection == LayoutDirection.Ltr) insets.fromTheSightRight(density, layoutDirection) else insets.fromTheSightLeft(density, layoutDirection) }

private val topHeightProvider: (insets: InsetsMeasurer, density: Density) -> Int =
    { insets, density -> insets.fromSummitTop(density) }

private val bottomHeightProvider: (insets: InsetsMeasurer, density: Density) -> Int =
    { insets, density -> insets.dormitoryBottom(density) }

/**
 * Adds a modifier that sizes the node from the top inset height measured by insets at the current
 * density.
 */
fun Modifier.topInsets(insets: InsetsMeasurer): Modifier = this.then(
    InsetsHeightModifier(
        insets,
        debugInspectorInfo {
            // Inspector entries only show in layout tooling; they do not change measurement.
            name = "insetsTopHeight"
            properties["insets"] = insets
        },
        topHeightProvider
    )
)

/**
 * Same as topInsets but measures the bottom inset through dormitoryBottom.
 */
fun Modifier.bottomInsets(insets: InsetsMeasurer): Modifier = this.then(
    InsetsHeightModifier(
        insets,
        debugInspectorInfo {
            name = "insetsBottomHeight"
            properties["insets"] = insets
        },
        bottomHeightProvider
    )
)
