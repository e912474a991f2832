package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

import dev.obriria.yarucompose.settings.LocalYaruTheme

/**
 * A Yaru themed radio tile built on a [YaruToggleButton] with a [YaruRadio]
 * as its image.
 *
 * Using a [YaruRadioButton] rather than a [YaruToggleButton] or [YaruRadio]
 * by itself allows easier wiring to [YaruFocusBorder] so that the entire
 * area of the tile is focusable.
 */
@Composable
fun <T> YaruRadioButton(
    /**
     * The value represented by this radio button.
     *
     * This parameter also represents this tile's value within the enclosing
     * radio group.
     */
    value: T,
    /**
     * The currently selected value within the group.
     */
    groupValue: T?,
    /**
     * The callback to call when the tile is toggled. It receives [value],
     * or null when [toggleable] is set and this tile is already selected.
     * If [onChanged] is null, then this tile is disabled.
     */
    onChanged: ((T?) -> Unit)?,
    /**
     * A function building the title of the toggle button.
     */
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    /**
     * A function building the subtitle of the toggle button.
     */
    subtitle: (@Composable () -> Unit)? = null,
    /**
     * The spacing insets with which the button is padded from its boundary.
     */
    contentPadding: PaddingValues = PaddingValues(0.dp),
    /**
     * Whether selecting the already selected tile reports null, clearing the selection.
     */
    toggleable: Boolean = false,
    /**
     * Whether to draw a focus border; null falls back to the theme's setting.
     */
    hasFocusBorder: Boolean? = null,
) {
    // An explicit argument wins, then the theme setting, then false when no theme is provided.
    val activeFocusBorder = hasFocusBorder ?: LocalYaruTheme.current?.focusBorders ?: false
    val toggleCallback: (() -> Unit)? =
        if (onChanged == null) {
            null
        } else {
            // Keyed on every captured input, so the callback is rebuilt when any of them changes
            // instead of acting on a stale value or groupValue.
            remember(toggleable, value, groupValue, onChanged) {
                {
                    // Only a toggleable tile that is already selected reports null to clear the
                    // group; otherwise reselecting reports value again.
                    if (toggleable && value == groupValue) {
                        onChanged(null)
                    } else {
                        onChanged(value)
                    }
                }
            }
        }

    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by rememberKeyboardFocusedState(interactionSource)

    val radio = @Composable {
        // The inner radio gets no callback and no border of its own, but shares the interaction
        // source, so the tile takes the clicks while the radio still mirrors its focus and press
        // states.
        YaruToggleButton(
            leading = {
                YaruRadio<T>(
                    value = value,
                    groupValue = groupValue,
                    onChanged = null,
                    enabled = onChanged != null,
                    toggleable = toggleable,
                    hasFocusBorder = false,
                    interactionSource = interactionSource,
                )
            },
            title = title,
            subtitle = subtitle,
            selected = ToggleableState(value == groupValue),
            onToggled = toggleCallback,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            role = Role.RadioButton
        )
    }

    if (activeFocusBorder) {
        // The border stays hidden on a disabled tile even when it has focus.
        YaruFocusBorder(
            focused = isFocused && onChanged != null,
            modifier = modifier,
        ) {
            radio()
        }
    } else {
        // Keeps modifier applied through a wrapper even when no border is drawn.
        Box(
            modifier = modifier,
        ) {
            radio()
        }
    }
}
