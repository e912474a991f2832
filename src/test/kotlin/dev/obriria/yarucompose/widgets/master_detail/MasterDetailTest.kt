/*
 * Tests the master-detail layouts and YaruMasterTile. The tile and page builders label each item
 * with its index, so the tests find tiles and pages by text and check which are shown, which are
 * selected, and where they sit. Selection state lives outside the layouts and is written back
 * through onSelected, so a tap makes a full round trip. The last test pauses the clock and samples
 * pixels from screenshots to follow the selection fade and to detect the focus ring.
 */
package dev.obriria.yarucompose.widgets.master_detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruTheme
import dev.obriria.yarucompose.widgets.YaruText
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class MasterDetailTest {
    /**
     * The builder gets the item index, whether it is selected, and the tap callback, and forwards
     * all three to the tile.
     */
    private val tile: @Composable (Int, Boolean, () -> Unit) -> Unit = { i, selected, onTap ->
        YaruMasterTile(title = { YaruText("tile $i") }, selected = selected, onTap = onTap)
    }
    private val page: @Composable (Int) -> Unit = { i -> YaruText("page $i") }

    /**
     * Only the starting index matters to the tests that use this helper, so onSelected does
     * nothing here.
     */
    private fun ComposeUiTest.showLandscape(length: Int, selectedIndex: Int) =
        setContent {
            YaruTheme {
                YaruLandscapeLayout(
                    length = length,
                    selectedIndex = selectedIndex,
                    tileBuilder = tile,
                    pageBuilder = page,
                    onSelected = {},
                    modifier = Modifier.size(600.dp, 400.dp),
                    emptyContent = { YaruText("nothing here") },
                )
            }
        }

    @Test
    fun landscapeTapOnTileSelectsAndShowsItsPage() = runComposeUiTest {
        var selected by mutableStateOf(0)
        setContent {
            YaruTheme {
                // Tapping a tile writes the new index back into selected, which recomposes the
                // layout with that page.
                YaruLandscapeLayout(3, selected, tile, page, onSelected = { selected = it }, Modifier.size(600.dp, 400.dp))
            }
        }
        onNodeWithText("page 0").assertExists()
        onNodeWithText("tile 2").performClick()
        assertEquals(2, selected)
        onNodeWithText("page 2").assertExists()
        onNodeWithText("page 0").assertDoesNotExist()
        onNodeWithText("tile 2").assertIsSelected()
        // The list sits in the 280 dp pane, the page beside it.
        assertTrue(onNodeWithText("tile 2").getBoundsInRoot().right <= 280.dp)
        assertTrue(onNodeWithText("page 2").getBoundsInRoot().left >= 280.dp)
    }

    @Test
    fun portraitShowsListUntilAValidIndexIsSelectedThenThePage() = runComposeUiTest {
        // -1 selects nothing, so the portrait layout starts on the list.
        var selected by mutableStateOf(-1)
        setContent {
            YaruTheme {
                YaruPortraitLayout(3, selected, tile, page, onSelected = { selected = it }, Modifier.size(300.dp, 400.dp))
            }
        }
        onNodeWithText("page 1").assertDoesNotExist()
        // Once tile 1 is tapped, its page replaces the list, so the tiles disappear.
        onNodeWithText("tile 1").performClick()
        onNodeWithText("page 1").assertExists()
        onNodeWithText("tile 0").assertDoesNotExist()
        // 3 is out of range for three items, so the list comes back in place of the page.
        selected = 3
        onNodeWithText("tile 0").assertExists()
        onNodeWithText("page 1").assertDoesNotExist()
    }

    @Test
    fun landscapeClampsTheIndexAndShowsEmptyContentWithoutItems() {
        // In landscape 7 is clamped to the last page, index 2, and -1 is clamped to page 0; each
        // case gets a fresh test run.
        for ((index, shown) in listOf(7 to "page 2", -1 to "page 0")) runComposeUiTest {
            showLandscape(3, index)
            onNodeWithText(shown).assertExists()
        }
        runComposeUiTest {
            // With no items the emptyContent is shown and no page is built.
            showLandscape(0, 0)
            onNodeWithText("nothing here").assertExists()
            onNodeWithText("page 0").assertDoesNotExist()
        }
    }

    @Test
    fun masterTileSelectionFadesInAndFocusRingShowsOnlyWhenAsked() = runComposeUiTest {
        var selected by mutableStateOf(false)
        var primary = Color.Unspecified
        setContent {
            YaruTheme {
                primary = LocalYaruColorScheme.current.primary
                Column(Modifier.size(300.dp, 200.dp)) {
                    YaruMasterTile(title = { YaruText("plain") }, selected = false, onTap = {}, hasFocusBorder = false)
                    YaruMasterTile(title = { YaruText("ringed") }, selected = selected, onTap = {}, hasFocusBorder = true)
                }
            }
        }
        val ringed = onNodeWithText("ringed")
        val box = ringed.getBoundsInRoot()
        // The vertical middle of the "ringed" text, used as the pixel row to sample.
        val y = ((box.top + box.bottom) / 2).value.toInt()
        // Takes a fresh screenshot on every call, so each sample shows the frame at the current
        // clock time.
        fun alphaAt(x: Int) = onRoot().captureToImage().toPixelMap()[x, y].alpha

        // Selection: the fill fades in over 250 ms rather than at once, and is announced.
        mainClock.autoAdvance = false
        selected = true
        mainClock.advanceTimeByFrame()
        // Two pixels inside the left edge of the "ringed" text.
        val x = box.left.value.toInt() + 2
        val start = alphaAt(x)
        // 112 ms puts the sample near the middle of the 250 ms fade, and the further 300 ms runs
        // past its end.
        mainClock.advanceTimeBy(112)
        val middle = alphaAt(x)
        mainClock.advanceTimeBy(300)
        val end = alphaAt(x)
        assertTrue(start < middle && middle < end, "fill alpha $start, $middle, $end")
        mainClock.autoAdvance = true
        ringed.assertIsSelected()
        onNodeWithText("plain").assertIsNotSelected()

        // Focus ring: drawn in primary at the tile's edge while it has keyboard focus.
        fun ringAt(text: String): Boolean {
            val b = onNodeWithText(text).getBoundsInRoot()
            val map = onRoot().captureToImage().toPixelMap()
            val row = ((b.top + b.bottom) / 2).value.toInt()
            // Scans from 4 pixels left to 2 pixels right of the text's left edge, where the ring
            // would be drawn.
            return (b.left.value.toInt() - 4..b.left.value.toInt() + 2).any { px ->
                val c = map[px, row]
                // The red, green and blue differences from primary must add up to under 0.05;
                // alpha is not compared.
                abs(c.red - primary.red) + abs(c.green - primary.green) + abs(c.blue - primary.blue) < 0.05f
            }
        }
        assertTrue(!ringAt("ringed"))
        onRoot().performKeyInput { pressKey(Key.Tab) }
        onNodeWithText("plain").assertIsFocused()
        // The "plain" tile has focus but was built with hasFocusBorder = false, so no ring is
        // drawn.
        assertTrue(!ringAt("plain"))
        onRoot().performKeyInput { pressKey(Key.Tab) }
        ringed.assertIsFocused()
        assertTrue(ringAt("ringed"))
    }
}
