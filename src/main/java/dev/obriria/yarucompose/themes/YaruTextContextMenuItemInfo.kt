package dev.obriria.yarucompose.themes

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession

/**
 * Plain snapshot of a single context menu item, holding only the fields needed
 * for rendering.
 */
data class YaruTextContextMenuItemInfo(
    val key: Any,
    val label: String,
    val enabled: Boolean,
    val onClick: (TextContextMenuSession) -> Unit,
)
