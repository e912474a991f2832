package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruContentColor
import dev.obriria.yarucompose.themes.LocalYaruTextStyle
import dev.obriria.yarucompose.themes.LocalYaruTypography
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.YaruIndication

/**
 * A Yaru push button drawn in one of the [YaruButtonVariant] styles. [content] is centred inside
 * [contentPadding], with the variant's content colour and the label text style provided to it.
 * The button is at least [YaruConstants.buttonHeight] tall unless its modifier sizes it.
 */
@Composable
fun YaruButton(
    onPressed: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    variant: YaruButtonVariant = YaruButtonVariant.Elevated,
    shape: Shape = RoundedCornerShape(YaruConstants.buttonRadius),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    content: @Composable () -> Unit,
) {
    val scheme = LocalYaruColorScheme.current
    val interactionSource = remember { MutableInteractionSource() }
    // Disabled content falls to 38% alpha of onSurface, like the other disabled controls.
    val disabledContentColor = scheme.onSurface.copy(alpha = 0.38f)
    val containerColor = when (variant) {
        YaruButtonVariant.Elevated -> scheme.onSurface.copy(alpha = 0.06f).compositeOver(scheme.surface)
        YaruButtonVariant.Filled ->
            if (enabled) scheme.primary else scheme.onSurface.copy(alpha = 0.12f).compositeOver(scheme.surface)
        YaruButtonVariant.Outlined -> Color.Transparent
    }
    val contentColor = when {
        !enabled -> disabledContentColor
        variant == YaruButtonVariant.Filled -> scheme.onPrimary
        else -> scheme.onSurface
    }

    Box(
        modifier = modifier
            .defaultMinSize(minHeight = YaruConstants.buttonHeight)
            // Only an enabled elevated button casts a shadow; disabled it lies flat.
            .then(if (variant == YaruButtonVariant.Elevated && enabled) Modifier.shadow(1.dp, shape) else Modifier)
            .clip(shape)
            .background(containerColor)
            .then(if (variant == YaruButtonVariant.Outlined) Modifier.border(1.dp, scheme.outline, shape) else Modifier)
            .then(if (enabled) Modifier.pointerHoverIcon(PointerIcon.Hand) else Modifier)
            // The hover, focus and press overlay is tinted with the content colour, so it shows
            // on both light surfaces and the primary fill.
            .clickable(
                interactionSource = interactionSource,
                indication = YaruIndication(contentColor),
                enabled = enabled,
                role = Role.Button,
                onClick = onPressed,
            )
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(
            LocalYaruContentColor provides contentColor,
            LocalYaruTextStyle provides LocalYaruTypography.current.labelLarge,
        ) {
            content()
        }
    }
}
