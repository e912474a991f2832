/*
 * Shows a text context menu by publishing an OpenTextMenu, built from the data provider, into
 * shared state, then suspending until the menu's callback sends on a channel.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.Channel

class YaruTextContextMenuOverrideProvider(
    private val openMenu: MutableState<OpenTextMenu?>,
) : TextContextMenuProvider {
    override suspend fun showTextContextMenu(dataProvider: TextContextMenuDataProvider) {
        val channel = Channel<Unit>()
        openMenu.value = OpenTextMenu(dataProvider) { channel.trySend(Unit) }
        try {
            channel.receive()
        } finally {
            // Runs on dismissal and on cancellation alike, so no stale menu is left open.
            openMenu.value = null
        }
    }
}
