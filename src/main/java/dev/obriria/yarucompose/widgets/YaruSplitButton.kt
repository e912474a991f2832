/*
 * Renders a split button: a main action button joined to a narrow dropdown button, with an
 * optional popup menu of items below it. YaruSplitButton cleans up the radius and menu width, maps
 * its variant onto a YaruButtonVariant, and picks corner shapes so the two halves read as one
 * control. The dropdown half either calls onOptionsPressed or toggles local dropdownOpen state.
 * The menu shows only while that state is true and items exist. SplitButtonMenu places a focusable
 * Popup one button height down, and each SplitMenuRow closes the menu before running its item's
 * onClick.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import dev.obriria.yarucompose.icons.YaruIcon
import dev.obriria.yarucompose.icons.YaruIcons
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruContentColor
import dev.obriria.yarucompose.themes.LocalYaruTextStyle
import dev.obriria.yarucompose.themes.LocalYaruTypography
import dev.obriria.yarucompose.themes.YaruConstants

@Composable
fun YaruSplitButton(
    onPressed: (() -> Unit)?,
    modifier: Modifier = Modifier,
    items: List<YaruSplitButtonItem> = emptyList(),
    onOptionsPressed: (() -> Unit)? = null,
    variant: YaruSplitButtonVariant = YaruSplitButtonVariant.Elevated,
    radius: Dp = YaruConstants.buttonRadius,
    menuWidth: Dp? = null,
    icon: (@Composable () -> Unit)? = null,
    label: @Composable () -> Unit,
) {
    // This open flag is held only here, so while onOptionsPressed is non-null it never becomes
    // true and the items menu never appears.
    var dropdownOpen by remember { mutableStateOf(false) }
    // Non-finite radius falls back to the theme default; negative values clamp to zero
    val safeRadius = if (radius.value.isFinite()) radius.coerceAtLeast(0.dp) else YaruConstants.buttonRadius
    // A non-finite width becomes null, which the menu treats as no fixed width; negative widths
    // clamp to zero.
    val safeMenuWidth = menuWidth?.let { if (it.value.isFinite()) it.coerceAtLeast(0.dp) else null }
    val hasItems = items.isNotEmpty()
    // With neither a callback nor items, no dropdown half is drawn and the main button gets all
    // four corners rounded.
    val hasDropdown = onOptionsPressed != null || hasItems
    val buttonVariant = when (variant) {
        YaruSplitButtonVariant.Elevated -> YaruButtonVariant.Elevated
        YaruSplitButtonVariant.Filled -> YaruButtonVariant.Filled
        YaruSplitButtonVariant.Outlined -> YaruButtonVariant.Outlined
    }
    // The arguments run topStart, topEnd, bottomEnd, bottomStart, so a radius of 8.dp gives (8, 0,
    // 0, 8): only the left corners are rounded, where the main button meets the dropdown half.
    val mainShape = if (hasDropdown) {
        RoundedCornerShape(safeRadius, 0.dp, 0.dp, safeRadius)
    } else {
        RoundedCornerShape(safeRadius)
    }
    // This mirrors mainShape, rounding only the right corners so the pair forms one rounded
    // outline.
    val dropdownShape = RoundedCornerShape(0.dp, safeRadius, safeRadius, 0.dp)

    Box(modifier = modifier) {
        Row(
            modifier = Modifier.height(YaruConstants.buttonHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null onPressed disables the main button, while the dropdown half stays enabled.
            YaruButton(
                onPressed = { onPressed?.invoke() },
                modifier = Modifier.fillMaxHeight(),
                enabled = onPressed != null,
                variant = buttonVariant,
                shape = mainShape,
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 0.dp),
            ) {
                label()
            }
            if (hasDropdown) {
                // Elevated and Filled get a 1.dp divider between the halves; Outlined gets none.
                if (variant != YaruSplitButtonVariant.Outlined) {
                    YaruVerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                        thickness = 1.dp,
                    )
                }
                // onOptionsPressed takes priority over the built-in menu; toggling happens only
                // when it is null.
                YaruButton(
                    onPressed = {
                        if (onOptionsPressed != null) {
                            onOptionsPressed()
                        } else {
                            dropdownOpen = !dropdownOpen
                        }
                    },
                    modifier = Modifier
                        .width(37.dp)
                        .fillMaxHeight(),
                    enabled = true,
                    variant = buttonVariant,
                    shape = dropdownShape,
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // A caller-supplied icon replaces the default pan_down glyph.
                    if (icon != null) {
                        icon()
                    } else {
                        YaruIcon(
                            YaruIcons.pan_down,
                            size = YaruConstants.iconSize,
                        )
                    }
                }
            }
        }

        // The hasItems check keeps an empty popup from opening.
        if (dropdownOpen && hasItems) {
            // The dismiss callback clears dropdownOpen, both on outside dismiss requests and after
            // a row is clicked.
            SplitButtonMenu(items, safeMenuWidth) { dropdownOpen = false }
        }
    }
}

@Composable
private fun SplitButtonMenu(
    items: List<YaruSplitButtonItem>,
    menuWidth: Dp?,
    onDismiss: () -> Unit,
) {
    // The button height is converted to whole pixels at the current density; for example, a 36.dp
    // height at density 2.0 gives 72 px. That value is the popup's Y offset, so the menu starts
    // just below the button row.
    val anchorYPx = LocalDensity.current.run { YaruConstants.buttonHeight.roundToPx() }
    Popup(
        offset = IntOffset(0, anchorYPx),
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        // Given a menuWidth, min and max are equal and fix the width; otherwise the menu is at
        // least 160.dp wide with no upper bound.
        YaruPopupMenuSurface(minWidth = menuWidth ?: 160.dp, maxWidth = menuWidth) {
            items.forEach { item ->
                SplitMenuRow(item, onDismiss)
            }
        }
    }
}

@Composable
private fun SplitMenuRow(item: YaruSplitButtonItem, onDismiss: () -> Unit) {
    val scheme = LocalYaruColorScheme.current
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    // Disabled rows never highlight, and a press (0.10 alpha) wins over a hover (0.04 alpha) of
    // onSurface.
    val rowColor = when {
        !item.enabled -> Color.Transparent
        pressed -> scheme.onSurface.copy(alpha = 0.10f)
        hovered -> scheme.onSurface.copy(alpha = 0.04f)
        else -> Color.Transparent
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = YaruMenuRowStyle.PopupMenu.minHeight)
            .let { base ->
                if (!item.enabled) {
                    // Disabled rows get no click handler or hand cursor, so their interaction
                    // source never reports hover or press.
                    base
                } else {
                    // The indication is null because the row draws its own highlight through
                    // background(rowColor).
                    base
                        .pointerHoverIcon(PointerIcon.Hand)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            role = Role.Button,
                        ) {
                            // The menu is closed first, then the item's action runs.
                            onDismiss()
                            item.onClick()
                        }
                }
            }
            .background(rowColor)
            .padding(horizontal = YaruMenuRowStyle.PopupMenu.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Disabled rows dim the content color by disabledAlpha, and every label uses the
        // labelLarge style.
        CompositionLocalProvider(
            LocalYaruContentColor provides
                if (item.enabled) scheme.onSurface else scheme.onSurface.copy(alpha = YaruMenuRowStyle.PopupMenu.disabledAlpha),
            LocalYaruTextStyle provides LocalYaruTypography.current.labelLarge,
        ) {
            YaruText(text = item.label)
        }
    }
}
