/*
 * Opens a desktop window that shows a few Yaru widgets inside YaruTheme. Each widget is
 * controlled: its current value lives in a remembered state variable declared at the top of the
 * theme block, and its callback writes the new value back, which recomposes and redraws it. The
 * column paints the scheme's surface colour, so the widgets sit on the theme's background rather
 * than the window's default.
 */
package dev.obriria.yarucompose.example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruTheme
import dev.obriria.yarucompose.widgets.YaruCheckButton
import dev.obriria.yarucompose.widgets.YaruContextMenu
import dev.obriria.yarucompose.widgets.YaruContextMenuItem
import dev.obriria.yarucompose.widgets.YaruSlider
import dev.obriria.yarucompose.widgets.YaruSwitch
import dev.obriria.yarucompose.widgets.YaruText

/** A window with a few Yaru widgets under [YaruTheme]. */
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "yarucompose example") {
        YaruTheme {
            var switched by remember { mutableStateOf(false) }
            // Typed Boolean? because YaruCheckButton's value parameter is nullable; the state
            // starts as false.
            var checked by remember { mutableStateOf<Boolean?>(false) }
            // The slider value is kept as primitive float state, so drag updates need no boxing.
            var volume by remember { mutableFloatStateOf(0.5f) }
            // Records which context-menu item was picked last; the trigger text reads it, so
            // choosing Copy relabels the trigger to "last action: copy".
            var lastAction by remember { mutableStateOf("none") }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalYaruColorScheme.current.surface)
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                YaruSwitch(checked = switched, onCheckedChange = { switched = it })
                // The label is rebuilt from switched on each recomposition, so it follows the
                // switch with no extra state.
                YaruText("Switch is ${if (switched) "on" else "off"}")
                YaruCheckButton(value = checked, onChanged = { checked = it }, title = { YaruText("Check me") })
                YaruSlider(value = volume, onValueChange = { volume = it }, modifier = Modifier.width(240.dp))
                YaruContextMenu(trigger = { YaruText("Right-click here (last action: $lastAction)") }) {
                    YaruContextMenuItem(onSelect = { lastAction = "copy" }) { YaruText("Copy") }
                    YaruContextMenuItem(onSelect = { lastAction = "paste" }) { YaruText("Paste") }
                }
            }
        }
    }
}
