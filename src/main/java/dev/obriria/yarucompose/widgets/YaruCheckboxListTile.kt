/*
 * Renders a checkbox list tile whose whole row toggles the value, while the inner checkbox only
 * displays it. One remembered interaction source is shared by the checkbox, the tile and the
 * keyboard-focus state, so focusing the tile can light the optional border. The tile's callback
 * computes the next value and passes it to onChanged. When onChanged is null, both the row and the
 * checkbox are disabled.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import dev.obriria.yarucompose.settings.LocalYaruTheme

/**
 * A [YaruToggleListTile] with a checkbox. When the focus border is enabled (explicitly via
 * [hasFocusBorder] or through the theme's focus border setting), the tile is wrapped in a
 * [YaruFocusBorder].
 */
@Composable
fun YaruCheckboxListTile(
    value: Boolean?,
    onChanged: ((Boolean?) -> Unit)?,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    secondary: (@Composable () -> Unit)? = null,
    controlAffinity: YaruListTileControlAffinity = YaruListTileControlAffinity.Leading,
    tristate: Boolean = false,
    selectedColor: Color? = null,
    checkmarkColor: Color? = null,
    hasFocusBorder: Boolean? = null,
) {
    // An explicit argument wins; otherwise the theme setting is used, and it falls back to false
    // when no theme is provided.
    val resolvedFocusBorder = hasFocusBorder ?: (LocalYaruTheme.current?.focusBorders ?: false)

    // For example, value null with tristate false throws IllegalArgumentException during
    // composition.
    require(tristate || value != null) { "value must be non-null when tristate is false" }

    // Cycles false -> true -> (null if tristate, else false) -> false
    val toggle: () -> Unit = remember(onChanged, value, tristate) {
        {
            // Keyed on onChanged, value and tristate, so the lambda always reads the current
            // value.
            onChanged?.invoke(
                when (value) {
                    false -> true
                    true -> if (tristate) null else false
                    null -> false
                },
            )
        }
    }
    // Shared with the checkbox and the tile so their focus changes reach isFocused.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by rememberKeyboardFocusedState(interactionSource)

    // Held as a lambda so both branches below render the same tile. The checkbox gets a null
    // onChanged, so clicks are handled by the tile's onToggled.
    val toggleable: @Composable () -> Unit = {
        YaruToggleListTile(
            control = {
                YaruCheckbox(
                    value = value,
                    onChanged = null,
                    selectedColor = selectedColor,
                    checkmarkColor = checkmarkColor,
                    tristate = tristate,
                    enabled = onChanged != null,
                    hasFocusBorder = false,
                    interactionSource = interactionSource,
                )
            },
            title = title,
            subtitle = subtitle,
            secondary = secondary,
            onToggled = if (onChanged != null) toggle else null,
            controlAffinity = controlAffinity,
            role = Role.Checkbox,
            toggleableState = when (value) {
                true -> ToggleableState.On
                false -> ToggleableState.Off
                null -> ToggleableState.Indeterminate
            },
            interactionSource = interactionSource,
        )
    }

    // The empty block with mergeDescendants makes the wrapper a single accessibility node.
    val mergedModifier = modifier.semantics(mergeDescendants = true) {}

    if (resolvedFocusBorder) {
        // The ring shows only when the tile is interactive.
        YaruFocusBorder(
            modifier = mergedModifier,
            focused = isFocused && onChanged != null,
        ) {
            toggleable()
        }
    } else {
        Box(modifier = mergedModifier) {
            toggleable()
        }
    }
}
