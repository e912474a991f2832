/*
 * Closing a context menu session invokes the open menu's onDismiss callback.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession

class YaruTextContextMenuPopupSession(
    private val menu: OpenTextMenu,
) : TextContextMenuSession {
    override fun close() = menu.onDismiss()
}
