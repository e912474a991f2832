/*
 * Tests YaruSlider under tap, drag and keys in both layout directions, along with how it treats
 * reversed or non-finite ranges and the disabled state. The sliders helper composes one slider 200
 * wide per Spec, each keeping its own value in remembered state and adding every change to a
 * shared log as (tag, value). The assertions then compare that log against values worked out from
 * the track width and the range. In this arithmetic a tap at x maps to start + x / 200 × span,
 * mirrored in RTL.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertRangeInfoEquals
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.YaruTheme
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class YaruSliderTest {
    /**
     * Describes one slider: its tag, starting value, range, whether it is enabled, and whether it
     * is laid out right to left.
     */
    private class Spec(val tag: String, val value: Float, val range: ClosedFloatingPointRange<Float>, val enabled: Boolean = true, val rtl: Boolean = false)

    /** 200px sliders that hold their values and log each change as (tag, value). */
    private fun ComposeUiTest.sliders(vararg specs: Spec) = mutableListOf<Pair<String, Float>>().also { log ->
        setContent {
            YaruTheme {
                Column {
                    for (s in specs) {
                        // Each slider gets its own layout direction, so LTR and RTL sliders can
                        // sit in the same column.
                        CompositionLocalProvider(LocalLayoutDirection provides if (s.rtl) LayoutDirection.Rtl else LayoutDirection.Ltr) {
                            // The value lives in state so each accepted change is shown on the
                            // next frame, and the same callback appends it to the log.
                            var value by remember { mutableFloatStateOf(s.value) }
                            YaruSlider(value, { value = it; log += s.tag to it }, Modifier.width(200.dp).testTag(s.tag), s.enabled, s.range)
                        }
                    }
                }
            }
        }
    }

    private fun ComposeUiTest.keys(tag: String, keys: List<Key>) {
        // Focus is requested first so the key presses reach the slider.
        onNodeWithTag(tag).requestFocus()
        keys.forEach { onNodeWithTag(tag).performKeyInput { pressKey(it) } }
    }

    @Test
    fun tapAndDragSetTheValueWithinTheRange() = runComposeUiTest {
        val log = sliders(Spec("ltr", 15f, 10f..20f), Spec("rtl", 15f, 10f..20f, rtl = true))
        // 50 of 200 along a 10..20 range gives 10 + 2.5 = 12.5.
        onNodeWithTag("ltr").performMouseInput { click(Offset(50f, 13f)) }
        // In RTL the range starts at the right edge.
        onNodeWithTag("rtl").performMouseInput { click(Offset(50f, 13f)) }
        // In RTL the same tap is 2.5 below the top of the range, giving 17.5.
        assertEquals(listOf("ltr" to 12.5f, "rtl" to 17.5f), log)
        log.clear()
        // A drag follows the pointer and stops at the range end when it leaves the track.
        onNodeWithTag("ltr").performMouseInput { moveTo(Offset(20f, 13f)); press(); moveTo(Offset(100f, 13f)); moveTo(Offset(150f, 13f)); moveTo(Offset(400f, 13f)); release() }
        // x = 100 maps to 15 and x = 150 to 17.5, while x = 400 lies past the track and clamps to
        // 20.
        assertEquals(listOf(15f, 15f, 17.5f, 20f), log.map { it.second })
    }

    @Test
    fun keysStepByATwentiethOrATenthAndStopAtTheBounds() = runComposeUiTest {
        val log = sliders(Spec("ltr", 10f, 0f..20f), Spec("rtl", 10f, 0f..20f, rtl = true))
        // On 0..20 a small step is 20 / 20 = 1 and a page is 20 / 10 = 2, so from 10 the presses
        // give 11, 10, 11, 10, 12, 10.
        keys("ltr", listOf(Key.DirectionRight, Key.DirectionLeft, Key.DirectionUp, Key.DirectionDown, Key.PageUp, Key.PageDown))
        // At a bound, Home, Down, End and Page Up report nothing.
        keys("ltr", listOf(Key.MoveHome, Key.MoveHome, Key.DirectionDown, Key.MoveEnd, Key.PageUp))
        // In RTL, Right lowers the value and Left raises it.
        keys("rtl", listOf(Key.DirectionRight, Key.DirectionLeft))
        assertEquals(
            listOf(11f, 10f, 11f, 10f, 12f, 10f, 0f, 20f).map { "ltr" to it } + listOf("rtl" to 9f, "rtl" to 10f),
            log,
        )
    }

    @Test
    fun disabledReversedAndNonFiniteRangesAreGuarded() = runComposeUiTest {
        val log = sliders(
            // A reversed range collapses onto its start.
            Spec("reversed", 3f, 5f..2f),
            // A non-finite start falls back to 0, a non-finite end to the start.
            Spec("nanStart", 0.5f, Float.NaN..1f),
            Spec("infiniteEnd", 7f, 3f..Float.POSITIVE_INFINITY),
            Spec("off", 0.5f, 0f..1f, enabled = false),
        )
        // The range 5..2 is reported as 5..5, and the starting value 3 is shown as 5.
        onNodeWithTag("reversed").assertRangeInfoEquals(ProgressBarRangeInfo(5f, 5f..5f))
        // NaN..1 is reported as 0..1, with the value 0.5 unchanged.
        onNodeWithTag("nanStart").assertRangeInfoEquals(ProgressBarRangeInfo(0.5f, 0f..1f))
        // 3..infinity is reported as 3..3, so the starting value 7 is shown as 3.
        onNodeWithTag("infiniteEnd").assertRangeInfoEquals(ProgressBarRangeInfo(3f, 3f..3f))
        // Input on a collapsed range can only give its one value.
        onNodeWithTag("reversed").performMouseInput { click(Offset(190f, 13f)) }
        // The tap near the right end logs 5, and these keys add no further entries.
        keys("reversed", listOf(Key.DirectionUp, Key.MoveHome))
        // A disabled slider ignores taps and drags.
        onNodeWithTag("off").assertIsNotEnabled()
        onNodeWithTag("off").performMouseInput { click(Offset(10f, 13f)) }
        onNodeWithTag("off").performMouseInput { moveTo(Offset(20f, 13f)); press(); moveTo(Offset(150f, 13f)); release() }
        // The log holds only that single reversed entry, so the disabled slider reported nothing.
        assertEquals(listOf("reversed" to 5f), log)
    }
}
