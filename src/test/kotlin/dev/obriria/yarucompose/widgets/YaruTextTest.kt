/*
 * Tests YaruText and YaruProvideTextStyle by reading the style each text was really laid out with,
 * through laidOut. The tests cover which colour wins among the argument, the style and the content
 * colour; how negative, infinite and NaN sizes and out-of-range line limits are treated; and how
 * nested provided styles combine.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.text.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import dev.obriria.yarucompose.settings.YaruThemeData
import dev.obriria.yarucompose.themes.*
import kotlin.test.Test
import kotlin.test.assertEquals

/** The text as laid out, through the semantics action every text node has. */
internal fun SemanticsNodeInteraction.laidOut(): TextLayoutInput {
    // The GetTextLayoutResult action appends the node's layout into this list, and single() also
    // checks that exactly one layout came back.
    val results = mutableListOf<TextLayoutResult>()
    fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(results)
    return results.single().layoutInput
}

@OptIn(ExperimentalTestApi::class)
class YaruTextTest {
    @Test
    fun colourFallsBackToTheStyleThenTheContentColour() = runComposeUiTest {
        val red = TextStyle(color = Color.Red)
        setContent {
            // A dark theme is used, so the fallback colour is the dark scheme's onSurface.
            YaruTheme(YaruThemeData(isDark = true)) {
                Column {
                    YaruText("plain")
                    YaruText("styled", style = red)
                    YaruText("given", color = Color.Blue, style = red)
                    YaruText(AnnotatedString("annotated plain"))
                    YaruText(AnnotatedString("annotated styled"), style = red)
                    YaruText(AnnotatedString("annotated given"), color = Color.Blue, style = red)
                }
            }
        }
        // The test expects YaruThemeData(isDark = true) to use the Orange variant's scheme.
        val onSurface = YaruColorScheme.from(YaruVariant.Orange, isDark = true).onSurface
        // Order of precedence: an explicit color beats the style's colour, which beats the content
        // colour, for both the String and AnnotatedString overloads.
        for ((text, color) in listOf("plain" to onSurface, "styled" to Color.Red, "given" to Color.Blue)) {
            assertEquals(color, onNodeWithText(text).laidOut().style.color, text)
            assertEquals(color, onNodeWithText("annotated $text").laidOut().style.color, text)
        }
    }

    @Test
    fun badSizesBecomeZeroAndLineLimitsClamp() = runComposeUiTest {
        // No YaruTheme wraps this content, so these checks do not depend on theme values.
        setContent {
            Column {
                YaruText("given", fontSize = (-4).sp, letterSpacing = Float.POSITIVE_INFINITY.sp)
                YaruText("styled", style = TextStyle(fontSize = Float.NEGATIVE_INFINITY.sp, letterSpacing = 3.sp))
                YaruText("kept", fontSize = 9.sp, lineHeight = Float.NaN.sp, letterSpacing = (-1).sp, maxLines = 0, minLines = 5)
                YaruText(AnnotatedString("annotated"), maxLines = -2, minLines = 3, style = TextStyle(fontSize = (-2).sp, letterSpacing = 2.sp))
            }
        }
        for (text in listOf("given", "styled", "annotated")) {
            val style = onNodeWithText(text).laidOut().style
            // Negative and infinite font sizes and an infinite letter spacing all come out as
            // 0.sp.
            assertEquals(listOf(0.sp, 0.sp), listOf(style.fontSize, style.letterSpacing), text)
        }
        val kept = onNodeWithText("kept").laidOut()
        // A finite 9.sp is kept and a NaN line height becomes 0.sp, while a finite negative letter
        // spacing of -1.sp passes unchanged.
        assertEquals(listOf(9.sp, 0.sp, (-1).sp), listOf(kept.style.fontSize, kept.style.lineHeight, kept.style.letterSpacing))
        // maxLines of 0 and -2 both come out as 1.
        assertEquals(listOf(1, 1), listOf(kept.maxLines, onNodeWithText("annotated").laidOut().maxLines))
    }

    @Test
    fun providedStylesMergeOntoTheEnclosingOne() = runComposeUiTest {
        setContent {
            YaruTheme {
                YaruProvideTextStyle(TextStyle(fontSize = 20.sp, color = Color.Red)) {
                    YaruProvideTextStyle(TextStyle(fontWeight = FontWeight.Bold, color = Color.Green)) { YaruText("nested") }
                }
            }
        }
        // The inner style's Bold and Green merge onto the outer 20.sp, with Green replacing Red;
        // the 20.sp line height is expected from the theme.
        val style = onNodeWithText("nested").laidOut().style
        // The theme's line height stays.
        assertEquals(listOf(20.sp, FontWeight.Bold, Color.Green, 20.sp), listOf(style.fontSize, style.fontWeight, style.color, style.lineHeight))
    }
}
