package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.settings.LocalYaruTheme

/**
 * A full-width check button with a leading checkbox, title, and optional subtitle.
 *
 *
 * Displays a full-width check button with a checkbox on the left side, a title, and an optional subtitle.
 * Mimics the appearance of [YaruToggleButton] but replaces the icon with a [YaruCheckbox].
 *
 * The button can be tri-state if [tristate] is set to `true`.
 *
 * @param value The state of the check button (true, false, or null for indeterminate).
 * @param onChanged Callback when the value changes.
 * @param title The main label of the button (required).
 * @param subtitle An optional secondary label below the title.
 * @param modifier [Modifier] to apply to layout and behavior.
 * @param contentPadding The button's internal padding (default: 0.dp).
 * @param tristate Whether the button supports a null state.
 * @param selectedColor Optional color of the checkbox when selected.
 * @param checkmarkColor Optional color of the checkmark in the checkbox.
 * @param hasFocusBorder Optional manual setting of focus border (overrides theme if set).
 */
@Composable
fun YaruCheckButton(
    value: Boolean?,
    onChanged: ((Boolean?) -> Unit)?,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    tristate: Boolean = false,
    selectedColor: Color? = null,
    checkmarkColor: Color? = null,
    hasFocusBorder: Boolean? = null,
) {
    // A null callback disables the whole button, including the nested checkbox.
    val enabled = onChanged != null
    // An explicit hasFocusBorder wins over the theme setting; with neither present no border is
    // drawn.
    val focusBorders = hasFocusBorder ?: LocalYaruTheme.current?.focusBorders ?: false

    // Keyed on value as well as the callback, so the lambda recomputes the next state from the
    // current value rather than a stale one.
    val toggle: () -> Unit = remember(onChanged, value, tristate) {
        {
            // Cycle order is false -> true -> (null if tristate, else false) -> false, so an
            // indeterminate value always resolves to false on the next click.
            val newValue = when (value) {
                true -> if (tristate) null else false
                false -> true
                null -> false
            }
            onChanged?.invoke(newValue)
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    val boxFocused by rememberKeyboardFocusedState(interactionSource)

    @Composable
    fun YaruCheckButtonContent() {
        // The checkbox gets no change handler so only the button reacts to clicks, and it shares
        // the interaction source so press and focus show on both.
        YaruToggleButton(
            onToggled = if (enabled) toggle else null,
            selected = when (value) {
                true -> ToggleableState.On
                false -> ToggleableState.Off
                null -> ToggleableState.Indeterminate
            },
            leading = {
                YaruCheckbox(
                    value = value,
                    onChanged = null,
                    enabled = enabled,
                    tristate = tristate,
                    selectedColor = selectedColor,
                    checkmarkColor = checkmarkColor,
                    isError = false,
                    hasFocusBorder = false,
                    interactionSource = interactionSource,
                )
            },
            title = title,
            subtitle = subtitle,
            contentPadding = contentPadding,
            interactionSource = interactionSource,
            role = Role.Checkbox,
        )
    }

    if (!focusBorders) {
        Box(modifier = modifier) {
            YaruCheckButtonContent()
        }
    } else {
        // The border only lights up while enabled, even if a disabled button holds keyboard focus.
        YaruFocusBorder(
            focused = boxFocused && enabled,
            modifier = modifier,
        ) {
            YaruCheckButtonContent()
        }
    }
}
