/*
 * Checks that YaruIcon draws its glyph as text in the theme's icon font, and that the font scale
 * leaves the glyph's pixel size unchanged. The test composes two icons under density 1 and font
 * scale 2, then reads each node's laid-out text style. It also checks that a blank semantic label
 * leaves no content description on the node.
 */
package dev.obriria.yarucompose.icons

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.obriria.yarucompose.themes.LocalYaruIconFont
import dev.obriria.yarucompose.themes.YaruTheme
import dev.obriria.yarucompose.widgets.laidOut
import kotlin.test.*

@OptIn(ExperimentalTestApi::class)
class YaruIconTest {
    @Test
    fun glyphIsDrawnInTheIconFontAtItsSizeWhateverTheFontScale() = runComposeUiTest {
        var iconFont: FontFamily? = null
        setContent {
            // Density 1 makes a dp one pixel and font scale 2 makes an sp two pixels, so each
            // expected font size in sp is half the icon's dp size.
            CompositionLocalProvider(LocalDensity provides Density(1f, fontScale = 2f)) {
                YaruTheme {
                    // Captured inside the theme so the assertions compare against the very font
                    // family the theme provides; the !! fails the test if none is provided.
                    iconFont = LocalYaruIconFont.current!!
                    Column {
                        YaruIcon(YaruIcons.information, size = 24.dp, semanticLabel = "Information")
                        YaruIcon(YaruFreedesktopIcons.edit_copy.icon, tint = Color.Red, semanticLabel = " ")
                    }
                }
            }
        }
        val labelled = onNodeWithContentDescription("Information")
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))
            .assertTextEquals("\ue1f8")
            .laidOut().style
        // 24 dp at font scale 2 is 12 sp, which the font scale brings back to 24 px at density 1.
        assertEquals(listOf(iconFont, 12.sp), listOf(labelled.fontFamily, labelled.fontSize))

        // A blank label leaves the glyph decorative; the default size is 20 dp.
        val decorative = onNodeWithText("\ue2af")
        assertFalse(SemanticsProperties.ContentDescription in decorative.fetchSemanticsNode().config)
        // The default size halves to 10 sp like the 24 dp icon above, and the given tint reaches
        // the text colour.
        assertEquals(listOf(iconFont, Color.Red, 10.sp), decorative.laidOut().style.let { listOf(it.fontFamily, it.color, it.fontSize) })
    }
}
