// Stand-in for the maker's dark-mode detector library, which cannot be had here: it reads GNOME's
// interface settings through the gsettings tool.
package dev.obriria.darkmodedetector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.util.concurrent.TimeUnit

/**
 * Reads [key] of org.gnome.desktop.interface through gsettings, unquoted; null when the tool, the
 * schema or the key is missing.
 */
internal fun readGnomeInterfaceSetting(key: String): String? =
    try {
        val process = ProcessBuilder("gsettings", "get", "org.gnome.desktop.interface", key)
            .redirectErrorStream(true)
            .start()
        val output = process.inputStream.bufferedReader().readText().trim()
        if (process.waitFor(5, TimeUnit.SECONDS) && process.exitValue() == 0) output.trim('\'') else null
    } catch (_: Exception) {
        null
    }

/** True when GNOME's colour scheme is 'prefer-dark'; false otherwise or without gsettings. */
@Composable
fun isSystemInDarkMode(): Boolean = remember { readGnomeInterfaceSetting("color-scheme") == "prefer-dark" }
