// Stand-in for the maker's system colour library, which cannot be had here: it reads GNOME's
// accent-color setting through the gsettings tool and maps the accent name to its colour.
package dev.obriria.systemcolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import dev.obriria.darkmodedetector.readGnomeInterfaceSetting

// GNOME's accent colours by name.
private val accentColors = mapOf(
    "blue" to Color(0xFF3584E4),
    "teal" to Color(0xFF2190A4),
    "green" to Color(0xFF3A944A),
    "yellow" to Color(0xFFC88800),
    "orange" to Color(0xFFED5B00),
    "red" to Color(0xFFE62D42),
    "pink" to Color(0xFFD56199),
    "purple" to Color(0xFF9141AC),
    "slate" to Color(0xFF6F8396),
)

/** The desktop's accent colour; null when gsettings or its accent-color key is missing. */
@Composable
fun systemAccentColor(): Color? = remember { readGnomeInterfaceSetting("accent-color")?.let(accentColors::get) }
