/*
 * Shows a Yaru-styled dropdown for text context menus. A provider placed in a composition local
 * shares the openMenu state and records the open menu there. The surrounding Box then recomposes
 * and shows a popup at the menu's position, measured in the Box's own coordinates. The popup walks
 * the menu's components, drawing separators and items, with a shortcut letter beside the standard
 * actions.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.foundation.ComposeFoundationFlags
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import dev.obriria.yarucompose.widgets.CursorPositionProvider
import dev.obriria.yarucompose.widgets.YaruContextMenuItem
import dev.obriria.yarucompose.widgets.YaruContextMenuSeparator
import dev.obriria.yarucompose.widgets.YaruContextMenuShortcut
import dev.obriria.yarucompose.widgets.YaruContextMenuSurface
import dev.obriria.yarucompose.widgets.YaruText

/**
 * Opts in to the new text-field context-menu system and supplies a Yaru-styled dropdown,
 * so text fields inside [content] show a themed menu (Cut/Copy/Paste/Select All).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun YaruTextContextMenuOverride(content: @Composable () -> Unit) {
    // This is a process-wide flag, set on every composition before any text field inside content
    // reads it.
    ComposeFoundationFlags.isNewContextMenuEnabled = true
    // A null value means no menu is open; this state is shared with the provider, which changes it
    // to open or close the menu.
    val openMenu = remember { mutableStateOf<OpenTextMenu?>(null) }
    val rootCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val provider = remember { YaruTextContextMenuOverrideProvider(openMenu) }
    CompositionLocalProvider(LocalTextContextMenuDropdownProvider provides provider) {
        // Anchor the in-window dropdown to the content it's in: the popup sits in this box, whose
        // coordinates the menu position is measured in.
        Box(modifier = Modifier.onGloballyPositioned { rootCoordinates.value = it }) {
            content()
            val menu = openMenu.value
            val anchor = rootCoordinates.value
            // No popup appears until the Box has been laid out once, because the anchor
            // coordinates are still null before that.
            if (menu != null && anchor != null) {
                YaruTextContextMenuPopup(menu = menu, coordinates = anchor)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun YaruTextContextMenuPopup(
    menu: OpenTextMenu,
    coordinates: LayoutCoordinates,
) {
    // If position rejects these coordinates, the menu falls back to the Box's top-left corner
    // instead of failing composition.
    val position = try {
        menu.dataProvider.position(coordinates)
    } catch (e: IllegalArgumentException) {
        Offset.Zero
    }
    val data = menu.dataProvider.data()
    // The session is recreated only for a new menu instance, so the item click lambdas keep one
    // session for the life of a menu.
    val session = remember(menu) { YaruTextContextMenuPopupSession(menu) }
    // Coordinates are truncated to whole pixels, so (12.7, 40.2) becomes (12, 40).
    val offset = IntOffset(position.x.toInt(), position.y.toInt())
    // The position provider is rebuilt only when that pixel offset changes.
    val positionProvider = remember(offset) { CursorPositionProvider(offset) }
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = menu.onDismiss,
        properties = PopupProperties(focusable = true),
    ) {
        YaruContextMenuSurface(minWidth = 160.dp) {
            for (component in data.components) {
                if (component is TextContextMenuSeparator) {
                    YaruContextMenuSeparator()
                    continue
                }
                // Components that toYaruItemInfo cannot map are skipped without drawing anything.
                val item = component.toYaruItemInfo() ?: continue
                val shortcut = shortcutFor(item.key)
                YaruContextMenuItem(
                    onSelect = remember(item, session) { { item.onClick(session) } },
                    enabled = item.enabled,
                    trailing = shortcut?.let { { YaruContextMenuShortcut(it, control = true) } },
                ) {
                    YaruText(item.label)
                }
            }
        }
    }
}

// Shortcut letter shown beside the standard text actions.
private fun shortcutFor(key: Any?): String? = when (key) {
    // Cut, for example, is displayed as control plus X.
    TextContextMenuKeys.CutKey -> "X"
    TextContextMenuKeys.CopyKey -> "C"
    TextContextMenuKeys.PasteKey -> "V"
    TextContextMenuKeys.SelectAllKey -> "A"
    else -> null
}
