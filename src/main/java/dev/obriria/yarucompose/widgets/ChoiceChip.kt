/*
 * Draws one pill-shaped chip of a choice chip bar. Its selected state sets the fill, the border
 * and the content colour together, and it is reported to accessibility through the selected
 * semantics property. The chip takes clicks only when a handler is given. The label lambda
 * receives the chip's index, so one label function can serve every chip in the bar.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.icons.YaruIcon
import dev.obriria.yarucompose.icons.YaruIcons
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruContentColor

/**
 * One chip of a choice chip bar, [chipHeight] dp high: filled with a tint of primary while
 * [isSelected], with a checkmark before the label when [showCheckMarks]. A null [onSelected]
 * leaves it unclickable.
 */
@Composable
internal fun ChoiceChip(
    index: Int,
    chipHeight: Float,
    isSelected: Boolean,
    showCheckMarks: Boolean,
    onSelected: (() -> Unit)?,
    label: @Composable (Int) -> Unit,
) {
    val colorScheme = LocalYaruColorScheme.current
    // A 50 percent radius rounds each end fully, so the chip stays a pill at any height.
    val shape = RoundedCornerShape(percent = 50)
    val contentColor = if (isSelected) colorScheme.primary else colorScheme.onSurface
    // A NaN, infinite or negative chipHeight becomes 0 dp. Padding comes after clickable, so the
    // 12 dp side inset lies inside the area that takes clicks.
    Row(
        modifier = Modifier
            .height((if (chipHeight.isFinite()) chipHeight.coerceAtLeast(0f) else 0f).dp)
            .background(if (isSelected) colorScheme.primary.copy(alpha = 0.15f) else colorScheme.surface, shape)
            .border(1.dp, if (isSelected) colorScheme.primary else colorScheme.outline, shape)
            .semantics { selected = isSelected }
            .then(if (onSelected != null) Modifier.clickable(role = Role.Tab, onClick = onSelected) else Modifier)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Children that read LocalYaruContentColor get primary while the chip is selected and
        // onSurface otherwise.
        CompositionLocalProvider(LocalYaruContentColor provides contentColor) {
            // The checkmark appears only on a selected chip, and only when showCheckMarks is on.
            if (showCheckMarks && isSelected) YaruIcon(YaruIcons.checkmark)
            label(index)
        }
    }
}
