/*
 * Checks YaruTheme against real desktop settings and checks how it draws widgets. The first test
 * writes GNOME's color-scheme and accent-color keys with the gsettings command. It then recomposes
 * a fresh keyed block so the theme reads them again, and compares what the desktop reports with
 * what the theme resolves, before and after explicit theme data is given. The other tests capture
 * a focused switch's pixels under different theme flags and read each info type's colour and icon
 * under light and dark themes. After every test the two keys are reset, so values don't carry over
 * between tests.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import dev.obriria.yarucompose.icons.YaruIcons
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.settings.YaruThemeData
import dev.obriria.yarucompose.widgets.YaruInfoType
import dev.obriria.yarucompose.widgets.YaruSwitch
import dev.obriria.yarucompose.widgets.YaruText
import kotlin.test.*

/** The desktop is set through the real gsettings: keyfile backend and test schema, see pom.xml. */
@OptIn(ExperimentalTestApi::class)
class YaruThemeTest {
    private fun gsettings(vararg args: String) {
        // Stderr is merged into stdout so a failing command's message appears in the assertion.
        val process = ProcessBuilder("gsettings", *args).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        // Output is read fully before waiting, so a filled pipe can't block the process; a nonzero
        // exit fails the test and shows that output.
        assertEquals(0, process.waitFor(), output)
    }

    private fun interfaceKey(action: String, key: String, vararg value: String) =
        gsettings(action, "org.gnome.desktop.interface", key, *value)

    @AfterTest
    fun resetDesktop() = listOf("color-scheme", "accent-color").forEach { interfaceKey("reset", it) }

    @Test
    fun nullFieldsFollowTheDesktopAndGivenFieldsWin() = runComposeUiTest {
        var data by mutableStateOf(YaruThemeData())
        var window by mutableIntStateOf(0)
        // In order: the desktop's dark mode and accent variant, then the theme's isDark, variant
        // and highContrast.
        var seen = emptyList<Any?>()
        setContent {
            // Each key reads the desktop afresh, as a newly opened window does.
            key(window) {
                val system = listOf(yaruSystemInDarkMode(), yaruSystemAccentVariant())
                YaruTheme(data) {
                    val theme = LocalYaruTheme.current!!
                    seen = system + listOf(theme.isDark, theme.variant, theme.highContrast)
                    // The provided scheme must be the one built from the theme's resolved fields;
                    // the !! calls fail if any field is unresolved.
                    assertEquals(YaruColorScheme.from(theme.variant!!, theme.isDark!!, theme.highContrast!!), LocalYaruColorScheme.current)
                    YaruText("hello")
                }
            }
        }
        fun expect(colorScheme: String, accent: String, vararg expected: Any?) {
            interfaceKey("set", "color-scheme", colorScheme)
            interfaceKey("set", "accent-color", accent)
            // Bumping window discards the keyed block and composes it anew, so the new desktop
            // values are read.
            window++
            onNodeWithText("hello").assertExists()
            assertEquals(expected.toList(), seen, "$colorScheme $accent")
        }
        // The variant closest in colour to GNOME's accent (teal #2190A4, pink #D56199).
        expect("prefer-dark", "blue", true, YaruVariant.Blue, true, YaruVariant.Blue, false)
        // prefer-light gives a light desktop and theme, and teal resolves to PrussianGreen in
        // both.
        expect("prefer-light", "teal", false, YaruVariant.PrussianGreen, false, YaruVariant.PrussianGreen, false)
        // No accent (Debian 12's GNOME) or an unknown one: the default variant.
        expect("prefer-dark", "", true, null, true, YaruVariant.Orange, false)
        // default counts as light, and pink resolves to Magenta.
        expect("default", "pink", false, YaruVariant.Magenta, false, YaruVariant.Magenta, false)
        // An unknown accent gives no desktop variant, so the theme falls back to Orange.
        expect("default", "mauve", false, null, false, YaruVariant.Orange, false)
        data = YaruThemeData(variant = YaruVariant.Red, isDark = true, highContrast = true)
        // The given fields now win: the desktop still reports light and Blue, but the theme uses
        // Red, dark and high contrast.
        expect("prefer-light", "blue", false, YaruVariant.Blue, true, YaruVariant.Red, true)
    }

    @Test
    fun switchesDrawStatusShapesAndFocusRingsAsTheThemeSays() = runComposeUiTest {
        var data by mutableStateOf(YaruThemeData(focusBorders = false))
        setContent {
            YaruTheme(data) { YaruSwitch(checked = false, onCheckedChange = {}, modifier = Modifier.testTag("switch")) }
        }
        // Focuses the switch through its toggleable node, captures the tagged switch and flattens
        // the image row by row into a pixel list.
        fun focusedPixels() = onNode(isToggleable()).requestFocus().let { onNodeWithTag("switch").captureToImage() }
            .let { image -> image.toPixelMap().let { map -> List(image.width * image.height) { map[it % image.width, it / image.width] } } }
        val plain = focusedPixels()
        data = YaruThemeData(focusBorders = false, statusShapes = true)
        val shapes = focusedPixels()
        // Both captures have the same size, so any difference lies in what is drawn, not in the
        // bounds.
        assertEquals(plain.size, shapes.size)
        assertNotEquals(plain, shapes, "statusShapes draws the off ring")
        data = YaruThemeData(focusBorders = true, statusShapes = true)
        val ringed = focusedPixels()
        // The ring's room (4 px a side) is kept around the switch; the focused switch shows it in primary.
        assertEquals((52 + 8) * (38 + 8), ringed.size)
        // Without focus borders the focused switch has no pixel of exactly the Orange variant's
        // colour; with them, over a hundred such pixels appear.
        assertEquals(0, shapes.count { it == YaruVariant.Orange.color })
        assertTrue(ringed.count { it == YaruVariant.Orange.color } > 100)
    }

    @Test
    fun infoTypesTakeTheSchemesColoursAndTheirIcons() = runComposeUiTest {
        val colours = mutableMapOf<Boolean, List<Color>>()
        setContent {
            // Both themes are composed in one content, each recording its info-type colours under
            // its own darkness key.
            for (dark in listOf(false, true)) {
                YaruTheme(YaruThemeData(isDark = dark)) { colours[dark] = YaruInfoType.entries.map { it.color() } }
            }
        }
        for (dark in listOf(false, true)) {
            val c = YaruColors.from(dark)
            // The expected colours follow the declaration order of the info types: link, success,
            // the shared purple, warning and error from the matching light or dark colours.
            assertEquals(listOf(c.link, c.success, YaruColors.purple, c.warning, c.error), colours[dark])
        }
        // Each info type's icon is fixed and doesn't depend on the theme.
        assertEquals(
            listOf(YaruIcons.information, YaruIcons.ok, YaruIcons.important, YaruIcons.warning, YaruIcons.error),
            YaruInfoType.entries.map { it.icon },
        )
    }
}
