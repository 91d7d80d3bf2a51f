package ui

import androidx.compose.ui.unit.dp

/** Widest a column of content grows on large screens. */
val contentWidth = 480.dp
/**
 * Shared spacing steps in density-independent pixels.
 */
val spacingLarge = 24.dp
val spacingMedium = 16.dp
