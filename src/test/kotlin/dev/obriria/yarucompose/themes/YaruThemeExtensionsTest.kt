/*
 * Tests two list helpers that put a separator between consecutive items, one building values and
 * one building composable content, and PaddingValues.offsetBy, which adds one amount to every side
 * of a padding under a given layout direction.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.foundation.layout.*
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection.Ltr
import androidx.compose.ui.unit.LayoutDirection.Rtl
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.offsetBy
import dev.obriria.yarucompose.widgets.YaruText
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class YaruThemeExtensionsTest {
    @Test
    fun separatorsGoOnlyBetweenItems() = runComposeUiTest {
        // Three items give two separators; one item or none gives no separator.
        assertEquals(listOf("a", "|", "b", "|", "c"), listOf("a", "b", "c").separatedBy("|"))
        assertEquals(listOf("a"), setOf("a").separatedBy("|"))
        assertEquals(emptyList(), emptyList<String>().separatedBy("|"))
        setContent {
            Column { listOf("a", "b", "c").separatedByContent({ YaruText("|") }) { YaruText(it) } }
        }
        // Text nodes are sorted by their vertical position, so the check follows the column's
        // visual order rather than the semantics tree's.
        val texts = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .sortedBy { it.positionInRoot.y }.map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("a", "|", "b", "|", "c"), texts)
    }

    @Test
    fun paddingOffsetShiftsEverySideAndStopsAtZero() {
        // Reads the padding back as start, top, end and bottom for the chosen direction.
        fun PaddingValues.sides(rtl: Boolean): List<Dp> = (if (rtl) Rtl else Ltr).let {
            listOf(calculateStartPadding(it), calculateTopPadding(), calculateEndPadding(it), calculateBottomPadding())
        }
        val padding = PaddingValues(start = 12.dp, top = 2.dp, end = 4.dp, bottom = Dp.Infinity)
        // Sides stop at zero: 12 − 8 gives 4 at the start, 2 − 8 and 4 − 8 give 0, and the
        // infinite bottom also ends at 0.
        assertEquals(listOf(4.dp, 0.dp, 0.dp, 0.dp), padding.offsetBy((-8).dp, Ltr).sides(rtl = false))
        // Left and right stay on their sides in a right-to-left layout.
        assertEquals(listOf(6.dp, 2.dp, 14.dp, 2.dp), PaddingValues.Absolute(left = 12.dp, right = 4.dp).offsetBy(2.dp, Rtl).sides(rtl = true))
    }
}
