package dev.obriria.yarucompose.widgets

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.coerceNonNegative
import dev.obriria.yarucompose.foundation.inner
import dev.obriria.yarucompose.foundation.sanitise
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants

private const val SelectionAnimationMs = 250

/**
 * Generic container with a selection state, mostly used for toggle buttons.
 *
 * @param selected Whether the container shows the selection color.
 * @param onTap Will add a touch effect to the container and make it clickable.
 * @param modifier This composable only accepts a [Modifier], used to set it directly on the
 *   outer container. Need to set selectable modifiers? Use [onTap] and [selected].
 * @param radius Corner radius used for the default [shape].
 * @param shape Shape of the container.
 * @param contentPadding Padding of the inner container, for internal components.
 * @param selectionColor If null the primary color is used with 80% opacity.
 * @param hasFocusBorder When null the containing [YaruTheme] is used.
 * @param content The children of the container.
 */
@Composable
fun YaruSelectableContainer(
    selected: Boolean,
    onTap: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    radius: Dp = YaruConstants.containerRadius,
    shape: Shape = RoundedCornerShape(
        if (radius.value.isFinite()) radius.sanitise() else YaruConstants.containerRadius
    ),
    contentPadding: PaddingValues = PaddingValues(6.dp),
    selectionColor: Color? = null,
    hasFocusBorder: Boolean? = null,
    content: @Composable () -> Unit,
) {
    val colorScheme = LocalYaruColorScheme.current
    val theme = LocalYaruTheme.current
    // The sanitising step applies to a supplied color as well as to the default primary at 0.8
    // alpha.
    val effectiveSelectionColor =
        (selectionColor ?: colorScheme.primary.copy(alpha = 0.8f)).sanitiseColor()
    // Deselecting fades to transparent rather than switching instantly. Both directions take 250
    // ms, linearly.
    val color by animateColorAsState(
        targetValue = if (selected) effectiveSelectionColor else Color.Transparent,
        animationSpec = tween(durationMillis = SelectionAnimationMs, easing = LinearEasing),
    )
    // An explicit argument wins over the theme. With neither an argument nor a theme this stays
    // null, which the check below treats as no border.
    val usesFocusBorder = hasFocusBorder ?: theme?.focusBorders
    // The same source drives the clickable and the focus state, so the border follows keyboard
    // focus of the clickable area.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by rememberKeyboardFocusedState(interactionSource)
    val direction = LocalLayoutDirection.current
    // Padding is coerced once here and reused for both the inner clip shape and the padding
    // modifier. Layout direction is needed to resolve start and end.
    val contentPaddingSafe = contentPadding.coerceNonNegative(direction)
    // Only a RoundedCornerShape gets an inner clip shape derived from the padding, so content
    // corners follow the outer curve. Other shapes clip the content with the outer shape
    // unchanged.
    val clipShapeSafe =
        when (shape) {
            is RoundedCornerShape -> shape.inner(contentPaddingSafe, direction)
            else -> shape
        }
    // The highlight is built once and placed inside either the focus border or a plain Box.
    val highlight = @Composable {
        Box(
            modifier =
                Modifier
                    .clip(shape)
                    .background(color)
                    .then(
                        if (onTap != null)
                            Modifier
                                .pointerHoverIcon(PointerIcon.Hand)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = LocalIndication.current,
                                    role = Role.Button,
                                    onClick = onTap,
                                )
                                .semantics { this.selected = selected }
                        else {
                            // Without onTap the box gets no click handling, hover cursor or
                            // selected semantics.
                            Modifier
                        }
                    )
                    // Don't put padding onto the background
                    .padding(contentPaddingSafe),
        ) {
            Box(modifier = Modifier.clip(clipShapeSafe)) { content() }
        }
    }

    if (usesFocusBorder == true) {
        YaruFocusBorder(
            modifier = modifier,
            focused = isFocused,
            borderShape = shape,
            content = { highlight() },
        )
    } else {
        Box(modifier = modifier, content = { highlight() })
    }
}
