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
 * An alternative implementation to the Material switch toggle.
 *
 * Example usage:
 *
 * ```
 * YaruSwitchButton(
 *   title = { Text("Switch") },
 *   value = checked,
 *   onChanged = { checked = it },
 * )
 * ```
 *
 * See also:
 *
 * - [YaruSwitch], the toggle switch used in this widget.
 * - [YaruCheckButton] a more general button with a checkbox described by a title and subtitle.
 * - [YaruRadioButton], a button that toggles between selections.
 */
@Composable
fun YaruSwitchButton(
    value: Boolean,
    onChanged: ((Boolean) -> Unit)?,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onOffShapes: Boolean? = null,
    hasFocusBorder: Boolean? = null,
) {
    // An explicit argument wins; otherwise the theme's focusBorders setting applies, and false
    // when no theme is provided.
    val hasFocusBorder = hasFocusBorder ?: (LocalYaruTheme.current?.focusBorders ?: false)

    // One interaction source is shared by the switch and the button, so focus on either drives the
    // border below.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by rememberKeyboardFocusedState(interactionSource)

    // Kept as a lambda so the same content can be wrapped by the focus border or a plain Box.
    val button: @Composable () -> Unit = {
        YaruToggleButton(
            onToggled = if (onChanged != null) remember(onChanged, value) { { onChanged(!value) } } else null,
            leading = {
                YaruSwitch(
                    checked = value,
                    onCheckedChange = null,
                    enabled = onChanged != null,
                    onOffShapes = onOffShapes,
                    // The surrounding button draws the focus border itself
                    hasFocusBorder = false,
                    interactionSource = interactionSource,
                )
            },
            title = title,
            subtitle = subtitle,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            role = Role.Switch,
            selected = if (value) ToggleableState.On else ToggleableState.Off,
        )
    }
    if (hasFocusBorder) {
        // The border shows only while keyboard-focused and enabled; a null onChanged disables the
        // whole button.
        YaruFocusBorder(
            modifier = modifier,
            focused = focused && onChanged != null,
            content = button,
        )
    } else {
        // The caller's modifier goes on the outer container in both branches.
        Box(modifier = modifier) { button() }
    }
}
