package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics

import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.YaruConstants

/**
 * A ListTile wrapping a [YaruRadio], composed of [YaruRadio] and [YaruListTile].
 * The tile owns the row layout and tap target; the radio is given the tile's enabled state.
 *
 * @param value This radio button's value
 * @param groupValue The currently selected value for this group of radio buttons
 * @param onChanged Called with the new value when this radio is selected
 * @param title The primary title widget
 * @param modifier Modifier for the tile
 * @param subtitle Optional subtitle under the title
 * @param secondary Optional secondary widget (opposite of [controlAffinity])
 * @param controlAffinity Where the radio button is placed
 * @param toggleable Whether tapping the selected radio deselects it
 * @param contentPadding Custom padding for the tile content
 * @param shape The shape of the tile and its focus border
 * @param hasFocusBorder Whether to show the focus border; falls back to the theme's `focusBorders`
 */
@Composable
fun <T> YaruRadioListTile(
    value: T,
    groupValue: T?,
    onChanged: ((T?) -> Unit)?,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    secondary: (@Composable () -> Unit)? = null,
    controlAffinity: YaruListTileControlAffinity = YaruListTileControlAffinity.Leading,
    toggleable: Boolean = false,
    contentPadding: PaddingValues? = null,
    shape: Shape = RoundedCornerShape(YaruConstants.buttonRadius),
    hasFocusBorder: Boolean? = null,
) {
    // An explicit hasFocusBorder wins; without it or a theme, no border is drawn.
    val focusBordersEnabled = hasFocusBorder ?: (LocalYaruTheme.current?.focusBorders ?: false)
    val selected = value == groupValue
    // A null onChanged is the only way to disable the tile.
    val enabled = onChanged != null
    // Keyed on value and groupValue so the lambda never acts on a stale `selected`; with
    // toggleable, a tap on the selected tile sends null, otherwise value.
    val onClick = remember(onChanged, toggleable, value, groupValue) {
        {
            if (onChanged != null) {
                // Deselect if toggleable and already selected
                if (toggleable && selected) onChanged(null) else onChanged(value)
            }
        }
    }
    // One interaction source is shared by tile and radio, so pressing anywhere on the row shows on
    // the radio as well.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by rememberKeyboardFocusedState(interactionSource)

    // The radio gets no onChanged so only the tile handles taps, and no focus border because any
    // border is drawn around the whole tile.
    val radioContent: @Composable () -> Unit = {
        YaruRadio(
            value = value,
            groupValue = groupValue,
            onChanged = null,
            enabled = enabled,
            toggleable = toggleable,
            hasFocusBorder = false,
            interactionSource = interactionSource,
        )
    }

    val tileContent: @Composable () -> Unit = {
        YaruListTile(
            title = title,
            leading = when (controlAffinity) {
                // Trailing swaps slots: secondary goes first and the radio last.
                YaruListTileControlAffinity.Leading -> radioContent
                YaruListTileControlAffinity.Trailing -> secondary
            },
            subtitle = subtitle,
            trailing = when (controlAffinity) {
                YaruListTileControlAffinity.Leading -> secondary
                YaruListTileControlAffinity.Trailing -> radioContent
            },
            onTap = if (enabled) onClick else null,
            enabled = enabled,
            selected = selected,
            contentPadding = contentPadding,
            shape = shape,
            interactionSource = interactionSource,
            hasFocusBorder = false,
            role = Role.RadioButton,
        )
    }

    // Merging descendants lets accessibility services read the row as a single radio-button node.
    val base = modifier.semantics(mergeDescendants = true) {}
    if (focusBordersEnabled) {
        // A disabled tile never shows the focus border, even when focused.
        YaruFocusBorder(base, borderShape = shape, focused = focused && enabled) { tileContent() }
    } else {
        Box(base) { tileContent() }
    }
}
