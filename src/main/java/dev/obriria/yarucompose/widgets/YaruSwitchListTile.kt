/*
 * Renders a list tile that acts as a single switch, where tapping the row calls onChanged with the
 * inverted value and the embedded switch only displays state. One interaction source is shared by
 * the switch and YaruListTile, so the switch reflects the row's interactions. The keyboard focus
 * state derived from that source controls the optional outer focus border. The controlAffinity
 * setting puts the control on one side and secondary on the other.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import dev.obriria.yarucompose.settings.LocalYaruTheme

/**
 * A list tile with a switch control; tapping the tile toggles [value].
 */
@Composable
fun YaruSwitchListTile(
    value: Boolean,
    onChanged: ((Boolean) -> Unit)?,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    secondary: @Composable (() -> Unit)? = null,
    control: @Composable (() -> Unit)? = null,
    controlAffinity: YaruListTileControlAffinity = YaruListTileControlAffinity.Trailing,
    onOffShapes: Boolean? = null,
    hasFocusBorder: Boolean? = null,
) {
    // An explicit argument wins, then the theme setting, and a missing theme falls back to false.
    val showFocusBorder = hasFocusBorder ?: LocalYaruTheme.current?.focusBorders ?: false
    val enabled = onChanged != null
    // Keyed on value and onChanged so a stale value is never inverted; with value true, a tap
    // calls onChanged(false).
    val onClick: () -> Unit = remember(value, onChanged) {
        {
            onChanged?.invoke(!value)
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    val focused by rememberKeyboardFocusedState(interactionSource)
    val resolvedControl = control ?: {
        // With no callback and no own border, the switch leaves clicks and focus drawing to the
        // tile.
        YaruSwitch(
            checked = value,
            onCheckedChange = null,
            interactionSource = interactionSource,
            onOffShapes = onOffShapes,
            enabled = enabled,
            hasFocusBorder = false,
        )
    }
    // With Trailing, secondary goes first and the control last; Leading swaps them.
    val leading = when (controlAffinity) {
        YaruListTileControlAffinity.Leading -> resolvedControl
        YaruListTileControlAffinity.Trailing -> secondary
    }
    val trailing = when (controlAffinity) {
        YaruListTileControlAffinity.Leading -> secondary
        YaruListTileControlAffinity.Trailing -> resolvedControl
    }

    val row = @Composable {
        YaruListTile(
            title = title,
            leading = leading,
            subtitle = subtitle,
            trailing = trailing,
            enabled = enabled,
            onTap = if (enabled) onClick else null,
            interactionSource = interactionSource,
            hasFocusBorder = false,
            role = Role.Switch,
            toggleableState = if (value) ToggleableState.On else ToggleableState.Off,
        )
    }

    // Merging descendants presents the row as one node carrying the Switch role and state.
    val semantics = modifier.semantics(mergeDescendants = true) {}
    // The border appears only when the tile is both keyboard-focused and enabled.
    if (showFocusBorder) {
        YaruFocusBorder(
            modifier = semantics,
            focused = focused && enabled,
        ) { row() }
    } else {
        Box(
            modifier = semantics,
            contentAlignment = Alignment.TopStart,
        ) { row() }
    }
}
