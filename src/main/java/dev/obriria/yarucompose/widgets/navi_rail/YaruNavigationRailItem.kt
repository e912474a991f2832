/*
 * Draws one navigation rail item whose layout depends on the rail style: Compact shows only the
 * icon, Labelled puts the label under the icon, and LabelledExtended puts it beside the icon.
 * Width and selection colour are animated toward targets taken from the style, an optional width
 * and `selected`. One outer modifier supplies the width, click handling, hover cursor, selection
 * semantics and padding, and every layout branch reuses it. The selected background is drawn
 * either behind the icon alone or behind the whole item when `showExtendedIndicator` is set. The
 * label gets a style-specific text style through `LocalYaruTextStyle`.
 */
package dev.obriria.yarucompose.widgets.navi_rail

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruTextStyle
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.YaruIndication
import kotlin.math.abs

@Composable
fun YaruNavigationRailItem(
    icon: @Composable () -> Unit,
    selected: Boolean,
    onTap: () -> Unit,
    style: YaruNavigationRailStyle,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    extendedSelectedIndicator: Boolean = false,
    width: Dp? = null,
    borderRadius: Shape? = null,
) {
    // A null label with Labelled or LabelledExtended throws IllegalArgumentException; Compact
    // accepts one because its branch never shows the label.
    require(style == YaruNavigationRailStyle.Compact || label != null) {
        "label is required for non-compact styles"
    }

    val colors = LocalYaruColorScheme.current
    val isExtended = style == YaruNavigationRailStyle.LabelledExtended
    // Compact ignores `extendedSelectedIndicator`, so its highlight always stays on the icon box.
    val showExtendedIndicator = extendedSelectedIndicator && style != YaruNavigationRailStyle.Compact

    // A width that is not finite or is negative falls back to the style's default.
    val targetWidth = width?.takeIf { abs(it.value) <= Float.MAX_VALUE && it.value >= 0f } ?: when (style) {
        // For example, `(-4).dp` fails the `>= 0` check and NaN fails the `abs` check, so a
        // Labelled item falls back to 100.dp.
        YaruNavigationRailStyle.Compact -> 60.dp
        YaruNavigationRailStyle.Labelled -> 100.dp
        YaruNavigationRailStyle.LabelledExtended -> 250.dp
    }

    // A change of target width, such as a style switch, moves linearly over 200 ms instead of
    // jumping.
    val animatedWidth by animateDpAsState(
        targetValue = targetWidth,
        animationSpec = tween(200, easing = LinearEasing),
    )

    // The selected tint is onSurface at 10% alpha and fades over 250 ms; exactly one of the icon
    // box and the container paints it.
    val bgColor by animateColorAsState(
        targetValue = if (selected) colors.onSurface.copy(alpha = 0.10f) else Color.Transparent,
        animationSpec = tween(250, easing = LinearEasing),
    )

    // A caller-supplied `borderRadius` replaces both this container shape and the pill-shaped icon
    // box below.
    val resolvedRadius = borderRadius ?: RoundedCornerShape(YaruConstants.buttonRadius)

    val iconBoxShape = borderRadius ?: RoundedCornerShape(100.dp)

    // The extended row without a whole-item indicator gets roomier padding; the other cases use
    // 5.dp because the indicator container adds its own inner padding.
    val outerPadding = if (isExtended && !showExtendedIndicator) {
        PaddingValues(horizontal = 8.dp, vertical = 10.dp)
    } else {
        PaddingValues(horizontal = 5.dp, vertical = 5.dp)
    }

    // Remembered so the same source feeds both `clickable` and the indication across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The indication is rebuilt only when the theme's onSurface colour changes.
    val railIndication = remember(colors.onSurface) { YaruIndication(colors.onSurface) }

    // Order matters: padding comes after `width` and `clickable`, so the whole animated width,
    // padding included, receives taps and shows the indication.
    val outerModifier = Modifier
        .width(animatedWidth)
        .pointerHoverIcon(PointerIcon.Hand)
        .clickable(
            indication = railIndication,
            onClick = onTap,
            role = Role.Button,
            interactionSource = interactionSource,
        )
        .semantics(
            properties = { this.selected = selected },
        )
        .padding(outerPadding)

    // With the extended indicator the icon has no background of its own; otherwise `clip` comes
    // before `background` so the tint follows the shape, and padding comes after so the tint
    // covers it.
    val iconContent: @Composable () -> Unit = {
        val iconBoxModifier = Modifier.padding(horizontal = 10.dp, vertical = 2.dp)
        if (showExtendedIndicator) {
            Box(modifier = iconBoxModifier) {
                icon()
            }
        } else {
            Box(
                modifier = Modifier
                    .clip(iconBoxShape)
                    .background(bgColor)
                    .then(iconBoxModifier),
                contentAlignment = Alignment.Center,
            ) {
                icon()
            }
        }
    }

    val labelContent: @Composable () -> Unit = {
        if (label != null) {
            // Copying keeps the rest of the theme's style: 13.sp start-aligned beside the icon in
            // extended rows, 12.sp centred under it in Labelled.
            val textStyle = LocalYaruTextStyle.current.copy(
                fontSize = if (isExtended) 13.sp else 12.sp,
                fontWeight = FontWeight.W500,
                textAlign = if (isExtended) TextAlign.Start else TextAlign.Center,
            )
            // Label content that reads `LocalYaruTextStyle` picks up this adjusted style without
            // taking it as a parameter.
            CompositionLocalProvider(
                LocalYaruTextStyle provides textStyle
            ) {
                label()
            }
        }
    }

    // Clipping, tinting and then padding makes the highlight span the full padded item, with a
    // little inset around its content.
    val containerModifier = if (showExtendedIndicator) {
        outerModifier
            .clip(resolvedRadius)
            .background(bgColor)
            .padding(horizontal = 2.dp, vertical = if (isExtended) 5.dp else 2.dp)
    } else {
        outerModifier
    }

    // The caller's modifier wraps the item from outside, so it cannot replace the width, click
    // handling or semantics set inside.
    Box(modifier = modifier) {
        when (style) {
            YaruNavigationRailStyle.Compact -> {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = containerModifier,
                ) {
                    iconContent()
                }
            }

            YaruNavigationRailStyle.Labelled -> {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = containerModifier,
                ) {
                    iconContent()
                    Spacer(modifier = Modifier.height(5.dp))
                    labelContent()
                }
            }

            YaruNavigationRailStyle.LabelledExtended -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = containerModifier.fillMaxWidth(),
                ) {
                    iconContent()
                    Spacer(modifier = Modifier.width(10.dp))
                    // `weight(1f)` gives the label all the row width left after the icon and the
                    // 10.dp spacer.
                    Box(modifier = Modifier.weight(1f)) { labelContent() }
                }
            }
        }
    }
}
