package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.YaruTheme
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.math.abs

/** Pixel [x], [y] of the node tagged [tag] (the tests run at density 1). */
@OptIn(ExperimentalTestApi::class)
internal fun ComposeUiTest.pixel(tag: String, x: Int, y: Int): Color =
    onNodeWithTag(tag).captureToImage().toPixelMap()[x, y]

/** Asserts [actual] is [expected] to within the rounding of 8-bit channels. */
internal fun assertColor(expected: Color, actual: Color) = assertTrue(
    listOf(expected.red - actual.red, expected.green - actual.green, expected.blue - actual.blue, expected.alpha - actual.alpha)
        .all { abs(it) < 0.02f },
    "expected $expected, was $actual",
)

@OptIn(ExperimentalTestApi::class)
class YaruFocusBorderTest {
    // A 2dp stroke with align 3 reserves 4px a side: the ring covers px 0..2, the content starts at 4.
    private fun ComposeUiTest.ring(tag: String) = pixel(tag, 1, 24)

    @Test
    fun ringShowsAroundContentOnKeyboardFocusOnly() = runComposeUiTest {
        setContent {
            YaruTheme {
                val source = remember { MutableInteractionSource() }
                val focused by rememberKeyboardFocusedState(source)
                YaruFocusBorder(Modifier.testTag("b"), borderColor = Color.Red, focused = focused) {
                    Box(Modifier.size(40.dp).background(Color.Blue).clickable(source, null) {})
                }
            }
        }
        assertEquals(Color.Transparent, ring("b"))
        onRoot().performKeyInput { pressKey(Key.Tab) }
        mainClock.advanceTimeBy(300)
        assertEquals(Color.Red, ring("b"))
        // The ring surrounds the content; it does not paint over its edge.
        assertEquals(Color.Blue, pixel("b", 4, 24))
        // Still focused, but a mouse click puts the input mode to touch: the ring fades out.
        onNodeWithTag("b").performMouseInput { click(center) }
        mainClock.advanceTimeBy(300)
        assertEquals(Color.Transparent, ring("b"))
    }

    @Test
    fun focusedGivenByCallerWinsOverTrackedFocus() = runComposeUiTest {
        setContent {
            YaruTheme {
                Column {
                    for ((tag, focused) in listOf("off" to false, "tracked" to null, "on" to true)) {
                        YaruFocusBorder(Modifier.testTag(tag), borderColor = Color.Red, focused = focused) {
                            Box(Modifier.size(40.dp).clickable {})
                        }
                    }
                }
            }
        }
        mainClock.advanceTimeBy(300)
        assertEquals(listOf(Color.Transparent, Color.Transparent, Color.Red), listOf("off", "tracked", "on").map { ring(it) })
        // The first Tab focuses the child of "off", which stays bare; the second that of "tracked".
        onRoot().performKeyInput { pressKey(Key.Tab) }
        mainClock.advanceTimeBy(300)
        assertEquals(Color.Transparent, ring("off"))
        onRoot().performKeyInput { pressKey(Key.Tab) }
        mainClock.advanceTimeBy(300)
        assertEquals(listOf(Color.Transparent, Color.Red, Color.Red), listOf("off", "tracked", "on").map { ring(it) })
    }
}
