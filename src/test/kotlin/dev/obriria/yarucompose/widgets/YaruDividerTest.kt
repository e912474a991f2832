/*
 * Tests the horizontal and vertical dividers. The first test checks that each divider spans its
 * parent along its side, at the given or default thickness, in the colour the light scheme
 * derives. The second checks how rememberYaruDividerColor picks a colour: from the dark scheme,
 * from a high-contrast scheme, or from an explicit LocalYaruDividerColor, which wins. It also
 * checks that a NaN or huge thickness is bounded. The expected colours are built with
 * YaruColorScheme.from for the Orange variant, which the tests take to match the default
 * YaruThemeData.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.settings.YaruThemeData
import dev.obriria.yarucompose.themes.*
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class YaruDividerTest {
    @Test
    fun dividersSpanTheirSideInTheDividerColour() = runComposeUiTest {
        setContent {
            YaruTheme(YaruThemeData(isDark = false)) {
                // A 100 x 50 column: the horizontal divider takes 2 px of the height, and the Row
                // below holds the vertical one.
                Column(Modifier.size(100.dp, 50.dp)) {
                    YaruHorizontalDivider(Modifier.testTag("horizontal"), thickness = 2.dp)
                    Row { YaruVerticalDivider(Modifier.testTag("vertical")) }
                }
            }
        }
        onNodeWithTag("horizontal").assertWidthIsEqualTo(100.dp).assertHeightIsEqualTo(2.dp)
        // The vertical divider defaults to 1dp thick and fills the 48dp left under the 2dp
        // horizontal divider.
        onNodeWithTag("vertical").assertWidthIsEqualTo(1.dp).assertHeightIsEqualTo(48.dp)
        // Light schemes lighten the outline by a tenth.
        val expected = YaruColorScheme.from(YaruVariant.Orange, isDark = false).outline.scale(0.1f)
        // Comparing packed ARGB ints checks the 8-bit colour exactly, without float noise.
        assertEquals(expected.toArgb(), onNodeWithTag("vertical").captureToImage().toPixelMap()[0, 20].toArgb())
    }

    @Test
    fun givenColourWinsHighContrastTakesOutlineVariantAndThicknessIsBounded() = runComposeUiTest {
        val colours = mutableListOf<Color>()
        setContent {
            Column {
                // The colours are recorded during composition in the order dark, high contrast,
                // then the provided red.
                YaruTheme(YaruThemeData(isDark = true)) { colours += rememberYaruDividerColor() }
                YaruTheme(YaruThemeData(isDark = true, highContrast = true)) {
                    colours += rememberYaruDividerColor()
                    CompositionLocalProvider(LocalYaruDividerColor provides Color.Red) { colours += rememberYaruDividerColor() }
                }
                // A NaN thickness ends up as a height of zero.
                YaruHorizontalDivider(Modifier.testTag("nan"), thickness = Float.NaN.dp)
                // Unbounded wrapContentWidth removes the parent's width limit, so the 1024dp cap
                // seen below comes from the divider itself.
                Box(Modifier.height(10.dp).wrapContentWidth(unbounded = true)) {
                    YaruVerticalDivider(Modifier.testTag("huge"), thickness = 5000.dp)
                }
            }
        }
        val dark = YaruColorScheme.from(YaruVariant.Orange, isDark = true)
        val highContrast = YaruColorScheme.from(YaruVariant.Orange, isDark = true, isHighContrast = true)
        // The dark scheme scales the outline by -0.06, where the light scheme uses 0.1. High
        // contrast uses outlineVariant unchanged.
        assertEquals(listOf(dark.outline.scale(-0.06f), highContrast.outlineVariant, Color.Red), colours)
        onNodeWithTag("nan").assertHeightIsEqualTo(0.dp)
        onNodeWithTag("huge").assertWidthIsEqualTo(1024.dp)
    }
}
