package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruContentColor

/** The gap between a menu row's slots: leading icon or checkbox, content, trailing. */
internal val yaruMenuSlotGap: Dp = 8.dp

/**
 * One clickable menu row laid out by [style]: at least [YaruMenuRowStyle.minHeight] tall, padded
 * by [YaruMenuRowStyle.horizontalPadding], highlighted on hover and press with corners of
 * [YaruMenuRowStyle.highlightRadius]. A disabled row takes no clicks and shows no highlight, and
 * its content colour falls to [YaruMenuRowStyle.disabledAlpha] of onSurface.
 */
@Composable
internal fun YaruMenuItemRow(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    role: Role = Role.Button,
    style: YaruMenuRowStyle = YaruMenuRowStyle.PopupMenu,
    content: @Composable RowScope.() -> Unit,
) {
    val scheme = LocalYaruColorScheme.current
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    // Pressed wins over hovered: 10% onSurface instead of 4%.
    val rowColor = when {
        !enabled -> Color.Transparent
        pressed -> scheme.onSurface.copy(alpha = 0.10f)
        hovered -> scheme.onSurface.copy(alpha = 0.04f)
        else -> Color.Transparent
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = style.minHeight)
            .clip(RoundedCornerShape(style.highlightRadius))
            .then(if (enabled) Modifier.pointerHoverIcon(PointerIcon.Hand) else Modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = role,
                onClick = onClick,
            )
            .background(rowColor)
            .padding(horizontal = style.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(
            LocalYaruContentColor provides
                if (enabled) scheme.onSurface else scheme.onSurface.copy(alpha = style.disabledAlpha),
        ) {
            content()
        }
    }
}
