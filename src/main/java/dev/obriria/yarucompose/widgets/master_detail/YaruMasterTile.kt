/*
 * Renders one selectable row of a master/detail list: a list tile whose rounded background fades
 * in when selected, and which reports taps and its selected state to accessibility. The clickable
 * modifier and the keyboard-focus tracking share one interaction source, so the optional focus
 * ring follows the focus of the clickable area. Caller padding sits outside the clipped, tinted
 * area in both branches.
 */
package dev.obriria.yarucompose.widgets.master_detail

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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.coerceNonNegative
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruTextStyle
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.isLight
import dev.obriria.yarucompose.widgets.YaruFocusBorder
import dev.obriria.yarucompose.widgets.YaruListTile
import dev.obriria.yarucompose.widgets.rememberKeyboardFocusedState

/**
 * A single tile in a master/detail list. Selection is signalled by a rounded,
 * animated background fill.
 *
 * When [hasFocusBorder] is true (or, if null, when the theme's `focusBorders`
 * is enabled) a focus ring is drawn around the tile while it has keyboard focus.
 */
@Composable
fun YaruMasterTile(
    title: @Composable () -> Unit,
    selected: Boolean,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
    hasFocusBorder: Boolean? = null,
) {
    val colorScheme = LocalYaruColorScheme.current
    val layoutDirection = LocalLayoutDirection.current
    val safePadding = contentPadding.coerceNonNegative(layoutDirection)
    // The explicit argument wins, then the theme's focusBorders; with no theme provided this
    // resolves to false.
    val focusBorder = hasFocusBorder ?: LocalYaruTheme.current?.focusBorders ?: false

    // The selection tint is onSurface at 4% alpha on light schemes and 3.5% on dark ones.
    val selectedBg =
        if (colorScheme.isLight) colorScheme.onSurface.copy(alpha = 0.04f)
        else colorScheme.onSurface.copy(alpha = 0.035f)
    // Animates linearly over 250 ms between transparent and the tint; toggling selection mid-fade
    // retargets from the current color.
    val bg by animateColorAsState(
        targetValue = if (selected) selectedBg else Color.Transparent,
        animationSpec = tween(durationMillis = 250, easing = LinearEasing),
    )
    val foregroundColor = colorScheme.onSurface

    val shape = RoundedCornerShape(YaruConstants.buttonRadius)
    // Remembered so the same source survives recomposition; focused is derived from the
    // interactions the clickable emits into it.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by rememberKeyboardFocusedState(interactionSource)

    // Shared by both branches below so content is identical with or without a ring; clip comes
    // before background and clickable so the fill and the indication follow the rounded shape.
    val inner: @Composable () -> Unit = {
        val pointerModifier = Modifier
            .clip(shape)
            .background(bg)
            .pointerHoverIcon(PointerIcon.Hand)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                role = Role.Button,
                onClick = onTap,
            )
            .semantics {
                // Selection is otherwise only visible as a faint fill, so it is also exposed as
                // the selected semantics property.
                this.selected = selected
            }

        Box(modifier = pointerModifier) {
            // Leading and trailing slots are passed unchanged; only title and subtitle get the
            // foreground color.
            YaruListTile(
                title = {
                    CompositionLocalProvider(
                        LocalYaruTextStyle provides LocalYaruTextStyle.current.copy(color = foregroundColor),
                    ) {
                        // The provider copies the ambient text style and overrides only its color
                        // with onSurface.
                        title()
                    }
                },
                subtitle = subtitle?.let { s ->
                    {
                        // A null subtitle stays null, so YaruListTile receives no subtitle slot at
                        // all.
                        CompositionLocalProvider(
                            LocalYaruTextStyle provides LocalYaruTextStyle.current.copy(color = foregroundColor),
                        ) {
                            s()
                        }
                    }
                },
                leading = leading,
                trailing = trailing,
            )
        }
    }

    // Both branches pad the caller's modifier, so the ring is drawn inside the padding and layout
    // is the same either way.
    if (focusBorder) {
        YaruFocusBorder(focused = focused, modifier = modifier.padding(safePadding), borderShape = shape) {
            inner()
        }
    } else {
        Box(modifier = modifier.padding(safePadding)) { inner() }
    }
}
