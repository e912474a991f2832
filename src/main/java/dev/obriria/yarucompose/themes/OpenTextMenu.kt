package dev.obriria.yarucompose.themes

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider

/**
 * A text context menu that a text field has asked to show: [dataProvider] gives its position and
 * items, and [onDismiss] closes it, ending the request that opened it.
 *
 * Equality is identity, so each request is a new menu.
 */
class OpenTextMenu(
    val dataProvider: TextContextMenuDataProvider,
    val onDismiss: () -> Unit,
)
