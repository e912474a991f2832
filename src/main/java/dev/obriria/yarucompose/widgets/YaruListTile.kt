package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.YaruIndication

/**
 * A list row with optional [leading] and [trailing] slots around a [title] and an optional
 * [subtitle]. The row layout is the one of [YaruTile]; this adds the tap target on top of it.
 *
 * With [onTap] the whole tile is clickable, clipped to [shape], and shows a hover/press overlay.
 * Without [onTap] the tile is plain layout.
 *
 * @param title The primary line.
 * @param modifier [Modifier] applied to the tile (or to its focus border when one is drawn).
 * @param leading Optional content before the title.
 * @param subtitle Optional secondary line under the title.
 * @param trailing Optional content after the title.
 * @param onTap Called when the tile is tapped; null makes the tile non-clickable.
 * @param enabled Whether the tile reacts to taps; a disabled tile dims its text.
 * @param selected When set, the tile is exposed as selectable with this state.
 * @param toggleableState When set, the tile is exposed as a toggle with this state (wins over
 * [selected]).
 * @param contentPadding The padding inside the tile; null keeps the tile's default of 8.dp.
 * @param shape The shape the tile and its focus border are clipped to.
 * @param interactionSource Shared with a control inside the tile, so it mirrors the tile's hover,
 * press and focus.
 * @param hasFocusBorder Whether to wrap the tile in a [YaruFocusBorder]. Off by default, because
 * the toggle tiles built on this one draw a border around the whole row themselves.
 * @param autofocus Whether a clickable tile requests focus when it first appears.
 * @param role The accessibility role of a clickable tile.
 */
@Composable
fun YaruListTile(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    onTap: (() -> Unit)? = null,
    enabled: Boolean = true,
    selected: Boolean? = null,
    toggleableState: ToggleableState? = null,
    contentPadding: PaddingValues? = null,
    shape: Shape = RoundedCornerShape(YaruConstants.buttonRadius),
    interactionSource: MutableInteractionSource? = null,
    hasFocusBorder: Boolean = false,
    autofocus: Boolean = false,
    role: Role = Role.Button,
) {
    val colorScheme = LocalYaruColorScheme.current

    // The own source is always remembered so the remembered state keeps a stable order; a caller's
    // source takes precedence.
    val ownInteractionSource = remember { MutableInteractionSource() }
    val source = interactionSource ?: ownInteractionSource
    val focused by rememberKeyboardFocusedState(source)
    val indication = remember(colorScheme.onSurface) { YaruIndication(colorScheme.onSurface) }
    val focusRequester = remember { FocusRequester() }

    if (autofocus && onTap != null && enabled) {
        LaunchedEffect(focusRequester) {
            // requestFocus throws if the requester is not attached yet, so a failure is ignored.
            runCatching { focusRequester.requestFocus() }
        }
    }

    val tapModifier = if (onTap != null) {
        // The toggle state wins over selection, and both over a plain click, so the tile is
        // announced with the richest state its caller gave.
        val base = Modifier
            .clip(shape)
            .let { if (enabled) it.pointerHoverIcon(PointerIcon.Hand) else it }
            .focusRequester(focusRequester)
        when {
            toggleableState != null -> base.triStateToggleable(
                state = toggleableState,
                interactionSource = source,
                indication = indication,
                enabled = enabled,
                role = role,
                onClick = onTap,
            )
            selected != null -> base.selectable(
                selected = selected,
                interactionSource = source,
                indication = indication,
                enabled = enabled,
                role = role,
                onClick = onTap,
            )
            else -> base.clickable(
                interactionSource = source,
                indication = indication,
                enabled = enabled,
                role = role,
                onClick = onTap,
            )
        }
    } else if (toggleableState != null || selected != null) {
        // A tile without a tap handler (a disabled toggle tile) still reports its state, merged
        // with its labels like a clickable tile.
        Modifier.semantics(mergeDescendants = true) {
            this.role = role
            toggleableState?.let { this.toggleableState = it }
            selected?.let { this.selected = it }
            if (!enabled) disabled()
        }
    } else {
        Modifier
    }

    val tile: @Composable (Modifier) -> Unit = { outerModifier ->
        @Suppress("DEPRECATION")
        YaruTile(
            title = title,
            modifier = outerModifier.then(tapModifier),
            leading = leading,
            subtitle = subtitle,
            trailing = trailing,
            enabled = enabled,
            contentPadding = contentPadding ?: PaddingValues(8.dp),
        )
    }

    if (hasFocusBorder) {
        // A disabled tile never lights its border, even while it holds focus.
        YaruFocusBorder(
            modifier = modifier,
            focused = focused && enabled,
            borderShape = shape,
        ) {
            tile(Modifier)
        }
    } else {
        tile(modifier)
    }
}
