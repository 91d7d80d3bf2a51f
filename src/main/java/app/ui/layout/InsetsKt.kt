package app.ui.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Picks the inset side for the start edge: right in RTL, left otherwise. Paired with
 * endWidthProvider, which mirrors this choice.
 */
private val startWidthProvider: (insets: WindowInsets, layoutDirection: LayoutDirection, density: Density) -> Int =
    { insets, layoutDirection, density -> if (layoutDirection == LayoutDirection.Rtl) insets.getRight(density, layoutDirection) else insets.getLeft(density, layoutDirection) }

/**
 * Picks the inset side for the end edge: right in LTR, left otherwise, so the two providers
 * always take opposite sides.
 */
private val endWidthProvider: (insets: WindowInsets, layoutDirection: LayoutDirection, density: Density) -> Int =
    { insets, layoutDirection, density -> if (layoutDirection == LayoutDirection.Ltr) insets.getRight(density, layoutDirection) else insets.getLeft(density, layoutDirection) }

private val topHeightProvider: (insets: WindowInsets, density: Density) -> Int =
    { insets, density -> insets.getTop(density) }

private val bottomHeightProvider: (insets: WindowInsets, density: Density) -> Int =
    { insets, density -> insets.getBottom(density) }

/**
 * Adds a modifier that sizes the node from the top inset height measured by insets at the current
 * density.
 */
fun Modifier.topInsets(insets: WindowInsets): Modifier = this.then(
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
 * Same as topInsets but measures the bottom inset through getBottom.
 */
fun Modifier.bottomInsets(insets: WindowInsets): Modifier = this.then(
    InsetsHeightModifier(
        insets,
        debugInspectorInfo {
            name = "insetsBottomHeight"
            properties["insets"] = insets
        },
        bottomHeightProvider
    )
)

/**
 * Sizes its node to the height [heightCalc] gives for [insets] at the current density; the width
 * stays the child's.
 */
private class InsetsHeightModifier(
    private val insets: WindowInsets,
    inspectorInfo: InspectorInfo.() -> Unit,
    private val heightCalc: (insets: WindowInsets, density: Density) -> Int,
) : LayoutModifier, InspectorValueInfo(inspectorInfo) {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val height = heightCalc(insets, this)
        val placeable = measurable.measure(constraints.copy(minHeight = height, maxHeight = height))
        return layout(placeable.width, height) { placeable.placeRelative(0, 0) }
    }

    override fun equals(other: Any?): Boolean =
        other is InsetsHeightModifier && insets == other.insets && heightCalc === other.heightCalc

    override fun hashCode(): Int = 31 * insets.hashCode() + heightCalc.hashCode()
}
