package dev.obriria.yarucompose.window

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.YaruColorScheme

/**
 * If a [YaruTitleBar] within the composition sets this, it will get applied to the draggable area
 * this should be set on components that can or should be used as the title bar that hosts the
 * controls.
 */
val LocalWindowDragAreaModifier: ProvidableCompositionLocal<Modifier> = compositionLocalOf<Modifier> { Modifier }

/** Modifier for areas inside the title bar that must not start a window drag. */
val LocalNoWindowDragModifier: ProvidableCompositionLocal<Modifier> = compositionLocalOf<Modifier> { Modifier }

/**
 * Width the window controls take at the leading edge. The default of 0.dp means no space is
 * reserved when nothing provides a value.
 */
val LocalWindowControlsLeadingInset: ProvidableCompositionLocal<Dp> = compositionLocalOf { 0.dp }

/**
 * Trailing-edge counterpart of the leading inset, also defaulting to 0.dp, so content runs to the
 * edge unless a provider sets it.
 */
val LocalWindowControlsTrailingInset: ProvidableCompositionLocal<Dp> = compositionLocalOf { 0.dp }

/** Typically set by your title bar at the root of a drawer / side bar. */
val LocalWindowLayoutDirectionSync: ProvidableCompositionLocal<((LayoutDirection) -> Unit)?> =
    compositionLocalOf<((LayoutDirection) -> Unit)?> { null }

/**
 * Set by your title bar at the root of a drawer / side bar. Can be used to modify the native
 * windows color depending on theme / etc.
 */
val LocalNativeWindowSync: ProvidableCompositionLocal<((YaruColorScheme) -> Unit)?> =
    compositionLocalOf<((YaruColorScheme) -> Unit)?> { null }
