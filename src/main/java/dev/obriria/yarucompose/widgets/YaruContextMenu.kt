package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.isSecondaryPressed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruContentColor
import dev.obriria.yarucompose.themes.LocalYaruTypography
import dev.obriria.yarucompose.themes.YaruConstants

/**
 * A Yaru context-menu trigger. Wrap a target with [YaruContextMenu] to show the menu anchored
 * to the cursor when the trigger is:
 *
 * - **right-clicked** (pointer press with `PointerButton.Secondary`), or
 * - **long-pressed** (touch on mobile).
 *
 * The dropdown renders as a compact card right at the cursor.
 *
 * ```
 * YaruContextMenu(
 *     trigger = { Text("Right-click me") },
 * ) {
 *     YaruContextMenuLabel("Actions")
 *     YaruContextMenuSeparator()
 *     YaruContextMenuItem(onSelect = { ... }) { YaruText("Copy") }
 *     YaruContextMenuItem(onSelect = { ... }, enabled = false) { YaruText("Paste") }
 *     YaruContextMenuCheckboxItem(checked = true, onCheckedChange = { ... }) {
 *         YaruText("Show Ruler")
 *     }
 * }
 * ```
 */
@Composable
fun YaruContextMenu(
    trigger: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minWidth: Dp = 160.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Both values survive recomposition; the anchor keeps the last press position even while the
    // menu is closed.
    val open = remember { mutableStateOf(false) }
    val anchor = remember { mutableStateOf(IntOffset.Zero) }

    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .pointerInput(enabled) {
                    // The block is keyed on enabled, so toggling it restarts pointer handling;
                    // when disabled the block returns at once and no input is observed.
                    if (!enabled) return@pointerInput
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            // Only the first pointer change of each event is checked, so a press
                            // by any additional pointer is ignored.
                            val change = event.changes.firstOrNull() ?: continue
                            if (!change.pressed) continue
                            // Capture pointer position regardless of button so the anchor is
                            // ready, but only open on secondary (right-click) presses.
                            anchor.value = IntOffset(
                                x = change.position.x.toInt(),
                                y = change.position.y.toInt(),
                            )
                            // Touch events report no buttons, so this never opens the menu on
                            // touch; the long-press handler below covers that case.
                            if (event.buttons.isSecondaryPressed) {
                                open.value = true
                            }
                        }
                    }
                }
                .pointerInput(enabled) {
                    if (!enabled) return@pointerInput
                    detectTapGestures(
                        onLongPress = { offset ->
                            anchor.value = IntOffset(offset.x.toInt(), offset.y.toInt())
                            open.value = true
                        },
                    )
                },
        ) {
            trigger()
        }

        // The popup is in composition only while open; dismissing it or selecting an item sets
        // open to false and removes it.
        if (open.value) {
            // Remembered while the menu stays open, so items reading LocalYaruContextMenuClose
            // receive a stable lambda.
            val close = remember { { open.value = false } }
            val position = anchor.value
            // Keyed on the anchor so the provider is only recreated when the cursor position
            // changes.
            val cursorProvider = remember(position) { CursorPositionProvider(anchor.value) }
            // Focusable popup placed at the cursor by [CursorPositionProvider].
            Popup(
                popupPositionProvider = cursorProvider,
                onDismissRequest = close,
                properties = PopupProperties(focusable = true),
            ) {
                CompositionLocalProvider(LocalYaruContextMenuClose provides close) {
                    YaruContextMenuSurface(
                        minWidth = minWidth,
                        content = content,
                    )
                }
            }
        }
    }
}

/**
 * The YARU-styled surface card rendered for a [YaruContextMenu].
 */
@Composable
fun YaruContextMenuSurface(
    minWidth: Dp = 160.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // 12 dp corners with compact edge padding so the card sits close to the cursor.
    YaruPopupMenuSurface(
        minWidth = minWidth,
        cornerRadius = 12.dp,
        horizontalPadding = ContextMenuEdgePadding,
        verticalPadding = ContextMenuEdgePadding,
        content = content,
    )
}

private val ContextMenuEdgePadding = 6.dp

private const val ContextMenuDimAlpha = 0.55f

/** Composables that read this can close the surrounding context menu popup. */
internal val LocalYaruContextMenuClose = staticCompositionLocalOf<() -> Unit> { {} }

// =============================================================================================
// Item primitives — share Yaru visual DNA with the popup-menu primitives.
// =============================================================================================

/**
 * A Yaru context-menu *action* row: [leading] icon + [content], an optional [trailing] slot, and
 * an [onSelect] handler that also closes the menu.
 *
 * Mirrors [YaruPopupMenuItem]'s slot anatomy via the shared [yaruMenuSlotGap].
 */
@Composable
fun YaruContextMenuItem(
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val closeMenu = LocalYaruContextMenuClose.current
    val style = YaruMenuRowStyle.ContextMenu
    // onSelect runs before the menu closes. Keying on both lambdas rebuilds the handler when
    // either changes, so the latest callback is always the one invoked.
    val handle = remember(onSelect, closeMenu) { { onSelect(); closeMenu() } }

    YaruMenuItemRow(enabled = enabled, onClick = handle, modifier = modifier, style = style) {
        // The gap is added only when a leading slot exists, so rows without an icon start flush at
        // the padding.
        leading?.let {
            it()
            Spacer(Modifier.width(yaruMenuSlotGap))
        }
        // The weight lets content take the remaining width, which pushes the trailing slot to the
        // end edge.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
        trailing?.let {
            Spacer(Modifier.width(yaruMenuSlotGap))
            it()
        }
    }
}

/**
 * A Yaru context-menu checkbox row. Selecting it reports the toggled state through
 * [onCheckedChange].
 */
@Composable
fun YaruContextMenuCheckboxItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val style = YaruMenuRowStyle.ContextMenu
    // Keyed on checked so the handler always reports the negation of the current value: checked =
    // true reports false. Unlike an action item, this does not close the menu.
    val handle = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } }

    YaruMenuItemRow(
        enabled = enabled,
        onClick = handle,
        modifier = modifier,
        role = Role.Checkbox,
        style = style,
    ) {
        // onChanged is null so the checkbox only shows state; the whole row handles the
        // click, which avoids toggling twice.
        YaruCheckbox(value = checked, onChanged = null, enabled = enabled)
        Spacer(Modifier.width(yaruMenuSlotGap))
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
    }
}

/**
 * A non-interactive label row used to introduce a group of context-menu items — muted text,
 * no hover state, no slot anatomy.
 */
@Composable
fun YaruContextMenuLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalYaruColorScheme.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(YaruMenuRowStyle.ContextMenu.minHeight)
            .padding(horizontal = YaruMenuRowStyle.ContextMenu.horizontalPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        YaruText(
            text = text,
            color = colors.onSurface.copy(alpha = ContextMenuDimAlpha),
            style = LocalYaruTypography.current.labelMedium,
        )
    }
}

/**
 * A non-interactive section break for context menus, with [ContextMenuEdgePadding] above and
 * below the divider.
 */
@Composable
fun YaruContextMenuSeparator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ContextMenuEdgePadding * 2 + 1.dp),
        contentAlignment = Alignment.Center,
    ) {
        YaruHorizontalDivider()
    }
}

/**
 * A keybind-style suffix label shown on the trailing edge of a context-menu action — purely
 * informational, no behavior attached.
 */
@Composable
fun YaruContextMenuShortcut(
    key: String,
    modifier: Modifier = Modifier,
    control: Boolean = false,
    shift: Boolean = false,
    alt: Boolean = false,
    `super`: Boolean = false,
) {
    val contentColor = LocalYaruContentColor.current
    // Recomputed only when the key or one of the modifier flags changes.
    val label = remember(key, control, shift, alt, `super`) {
        val parts = buildList {
            // The order is fixed to Shift, Ctrl, Alt, Super, then the key, regardless of argument
            // order. For example, control and shift with key "S" give "Shift+Ctrl+S".
            if (shift) add("Shift")
            if (control) add("Ctrl")
            if (alt) add("Alt")
            if (`super`) add("Super")
            add(key)
        }
        parts.joinToString("+")
    }
    YaruText(
        text = label,
        modifier = modifier,
        // Dimmed from the row's content colour, so a disabled row dims its shortcut too.
        color = contentColor.copy(alpha = contentColor.alpha * ContextMenuDimAlpha),
    )
}

/**
 * Icon slot for use directly inside context-menu items. Centers [content] in a box of
 * [YaruConstants.iconSize].
 */
@Composable
fun YaruContextMenuIcon(
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.size(YaruConstants.iconSize),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
