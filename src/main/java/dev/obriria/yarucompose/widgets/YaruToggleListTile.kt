/*
 * Builds a list tile that places the toggle control and the optional secondary content on opposite
 * sides according to controlAffinity, then hands everything to YaruListTile. A null onToggled
 * disables the tile, while role, toggleableState and selected pass through unchanged.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState

/**
 * [YaruToggleListTile] provides a tappable list tile with a toggle [control].
 * Tapping anywhere on the tile will trigger [onToggled], while [controlAffinity]
 * decides whether [control] is placed before or after [secondary].
 */
@Composable
public fun YaruToggleListTile(
    control: @Composable () -> Unit,
    title: @Composable () -> Unit,
    onToggled: (() -> Unit)?,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    secondary: @Composable (() -> Unit)? = null,
    controlAffinity: YaruListTileControlAffinity = YaruListTileControlAffinity.Leading,
    interactionSource: MutableInteractionSource? = null,
    role: Role = Role.Button,
    toggleableState: ToggleableState? = null,
    selected: Boolean? = null,
) {
    // Enabled depends only on whether a callback exists, so passing onToggled is what makes the
    // tile interactive.
    val enabled = onToggled != null

    // Leading puts control first and secondary last, and Trailing swaps them, so a null secondary
    // leaves one side empty.
    val leadingContent = when (controlAffinity) {
        YaruListTileControlAffinity.Leading -> control
        YaruListTileControlAffinity.Trailing -> secondary
    }

    val trailingContent = when (controlAffinity) {
        YaruListTileControlAffinity.Leading -> secondary
        YaruListTileControlAffinity.Trailing -> control
    }

    // Because enabled is false exactly when onToggled is null, onTap always ends up equal to
    // onToggled, and autofocus is always off.
    YaruListTile(
        title = title,
        modifier = modifier,
        leading = leadingContent,
        subtitle = subtitle,
        trailing = trailingContent,
        onTap = if (enabled) onToggled else null,
        enabled = enabled,
        interactionSource = interactionSource,
        autofocus = false,
        role = role,
        toggleableState = toggleableState,
        selected = selected,
    )
}
