@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dev.obriria.yarucompose.themes

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItemWithComposableLeadingIcon

/**
 * Converts a [TextContextMenuComponent] to a [YaruTextContextMenuItemInfo], returning
 * `null` for any component that is not a [TextContextMenuItemWithComposableLeadingIcon].
 */
fun TextContextMenuComponent.toYaruItemInfo(): YaruTextContextMenuItemInfo? = when (this) {
    is TextContextMenuItemWithComposableLeadingIcon -> YaruTextContextMenuItemInfo(key, label, enabled, onClick)
    else -> null
}
