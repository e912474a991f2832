package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

/**
 * A full-width button with a leading toggle control, a title and an optional subtitle. A tap
 * anywhere on the button calls [onToggled].
 *
 * The control in [leading] should take no callback of its own and share [interactionSource], so
 * only the button handles taps while the control mirrors its hover, press and focus.
 *
 * @param leading The toggle control, drawn before the title.
 * @param title The main label.
 * @param selected The state the button reports for accessibility.
 * @param onToggled Called on a tap; null disables the button and dims its labels.
 * @param subtitle An optional secondary label below the title.
 * @param contentPadding The button's internal padding.
 * @param interactionSource The source shared with the control in [leading].
 * @param role The accessibility role, matching the control.
 */
@Composable
fun YaruToggleButton(
    leading: @Composable () -> Unit,
    title: @Composable () -> Unit,
    selected: ToggleableState,
    onToggled: (() -> Unit)?,
    subtitle: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    interactionSource: MutableInteractionSource? = null,
    role: Role,
) {
    // The wrappers draw their own focus border around the whole button, so the tile draws none.
    YaruListTile(
        title = title,
        leading = leading,
        subtitle = subtitle,
        onTap = onToggled,
        enabled = onToggled != null,
        toggleableState = selected,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        role = role,
    )
}
