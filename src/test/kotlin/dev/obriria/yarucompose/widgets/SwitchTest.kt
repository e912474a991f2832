/*
 * Checks YaruSwitch input handling and how its look follows arguments and theme. A click and a
 * Space press must each report the negation of the current value. The onOffShapes and
 * hasFocusBorder arguments are each tried against a theme copy with the matching setting, and the
 * rendering is compared by captured pixels or by accentCentre. A null argument must fall back to
 * the theme.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import dev.obriria.yarucompose.settings.LocalYaruTheme
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class SwitchTest {
    @Test
    fun clickAndSpaceReportTheNegation() = runComposeUiTest {
        var checked by mutableStateOf(false)
        val reported = mutableListOf<Boolean>()
        // Reports are logged and written back, so the Space press negates the value the click
        // produced.
        setContent { Themed { YaruSwitch(checked, { reported += it; checked = it }) } }

        onNode(isToggleable()).performClick()
        // A Tab from the root moves focus onto the switch. The next line asserts this before
        // pressing Space.
        onRoot().performKeyInput { pressKey(Key.Tab) }
        onNode(isToggleable()).assertIsFocused().performKeyInput { pressKey(Key.Spacebar) }

        // The click turns false into true, and Space turns true back into false.
        assertEquals(listOf(true, false), reported)
        assertFalse(checked)
    }

    // Each case: (argument, theme setting). The argument wins; null falls back to the theme.
    private val themeCases = listOf(true to false, false to true, null to true, null to false)

    @Test
    fun onOffShapesFollowTheArgumentThenTheTheme() = runComposeUiTest {
        setContent {
            Themed {
                // One switch per case, each inside its own theme copy with statusShapes set to
                // that case's theme value, tagged s0 to s3.
                themeCases.forEachIndexed { i, (shapes, theme) ->
                    CompositionLocalProvider(LocalYaruTheme provides TestTheme.copy(statusShapes = theme)) {
                        YaruSwitch(false, {}, Modifier.testTag("s$i"), onOffShapes = shapes)
                    }
                }
            }
        }
        // Reads every pixel of the captured switch into a list, so two renders can be compared for
        // exact equality.
        fun pixels(i: Int): List<Int> = onNodeWithTag("s$i").captureToImage().let { img: ImageBitmap ->
            IntArray(img.width * img.height).also { img.readPixels(it) }.toList()
        }

        // Case 0 (argument true, theme false) and case 2 (null, theme true) both resolve to shapes
        // on.
        assertTrue(pixels(0) == pixels(2), "an explicit true draws the shapes a theme's true draws")
        // Case 1 (argument false, theme true) and case 3 (null, theme false) both resolve to
        // shapes off.
        assertTrue(pixels(1) == pixels(3), "an explicit false draws as a theme's false")
        assertTrue(pixels(0) != pixels(1), "the off ring is drawn only with shapes on")
    }

    @Test
    fun focusRingFollowsTheArgumentThenTheTheme() = runComposeUiTest {
        setContent {
            Themed {
                themeCases.forEachIndexed { i, (border, theme) ->
                    CompositionLocalProvider(LocalYaruTheme provides TestTheme.copy(focusBorders = theme)) {
                        // Unchecked, so the accent colour can only come from the ring.
                        YaruSwitch(false, {}, Modifier.testTag("s$i"), hasFocusBorder = border)
                    }
                }
            }
        }
        // The loop relies on each Tab moving focus one switch further, so switch i is the focused
        // one when it is captured.
        themeCases.forEachIndexed { i, (border, theme) ->
            onRoot().performKeyInput { pressKey(Key.Tab) }
            // Null when no pixel in the capture matches the accent colour.
            val ring = onNodeWithTag("s$i").accentCentre()
            // The expected ring is border ?: theme: cases 0 and 2 give true, cases 1 and 3 give
            // false.
            if (border ?: theme) assertNotNull(ring, "case $i") else assertNull(ring, "case $i")
        }
    }
}
