package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruConstants

/**
 * The card that holds the rows of a Yaru popup or context menu: the surface colour, a divider
 * coloured border and a shadow, with [content] stacked in a column.
 *
 * The card is as wide as its widest row, but at least [minWidth] and, when [maxWidth] is set, at
 * most [maxWidth]; null means no cap. Rows that fill the width stretch to the card's width.
 */
@Composable
fun YaruPopupMenuSurface(
    minWidth: Dp = 160.dp,
    maxWidth: Dp? = null,
    cornerRadius: Dp = YaruConstants.containerRadius,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 8.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scheme = LocalYaruColorScheme.current
    val shape = RoundedCornerShape(cornerRadius)
    Column(
        modifier = Modifier
            .widthIn(min = minWidth, max = maxWidth ?: Dp.Unspecified)
            // The intrinsic width keeps rows that fill the width from stretching the card to the
            // whole window.
            .width(IntrinsicSize.Max)
            .shadow(4.dp, shape)
            .clip(shape)
            .background(scheme.surface)
            .border(1.dp, rememberYaruDividerColor(), shape)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        content = content,
    )
}
