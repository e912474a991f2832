/*
 * Pixel and semantics tests for display widgets: banners and banner tiles, YaruTile's slot layout,
 * YaruExpandable, the selectable container and colour disk, the linear progress indicator and the
 * watermark. Nodes are captured as images and read with the shared `pixel` and `assertColor`
 * helpers at density 1, so a pixel offset is a dp offset. Animations are stepped with mainClock,
 * which lets a colour be sampled partway through a fade. Private helpers read a node's bounds, the
 * colour its text is laid out with, and the colour at the centre of an expandable's body.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruTheme
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class YaruDisplayWidgetsTest {
    @Test
    fun bannersTapHoverShowSelectionAndTakeTheFocusRing() = runComposeUiTest {
        // The callbacks append to one list, so a single comparison checks both which events fired
        // and their order.
        val log = mutableListOf<String>()
        var primary = Color.Unspecified
        setContent {
            YaruTheme {
                // The primary colour is read from the theme during composition, so the assertions
                // compare against the colour the widgets actually use.
                primary = LocalYaruColorScheme.current.primary
                Column {
                    // Only the banner is selected. Its onHover logs every hover state it reports.
                    YaruBanner(Modifier.size(120.dp, 80.dp).testTag("banner"), onTap = { log += "tap" }, onHover = { log += "hover $it" }, selected = true) {
                        YaruText("Banner")
                    }
                    YaruBannerTile(
                        title = { YaruText("Title") },
                        modifier = Modifier.size(120.dp, 80.dp).testTag("tile"),
                        onTap = { log += "tile" },
                        icon = { YaruText("Icon") },
                    )
                }
            }
        }
        // Moving the pointer over the banner reports hover true. Moving it to (-5, -5), outside
        // every node, reports hover false.
        onNodeWithTag("banner").performMouseInput { moveTo(center) }
        onNodeWithText("Banner").performClick()
        onNodeWithTag("banner").performMouseInput { moveTo(Offset(-5f, -5f)) }
        // Inside the 4px focus-ring space, the selection shows in the 4dp margin around the inner card.
        assertColor(primary.copy(alpha = 0.8f), pixel("banner", 6, 40))
        // The same spot on the tile, which is not selected, stays bare.
        assertEquals(Color.Transparent, pixel("tile", 6, 40))
        onNodeWithText("Title").performClick()
        // The hover effect also reports the resting state once at the start.
        assertEquals(listOf("hover false", "hover true", "tap", "hover false", "tile"), log)
        // The selection is also exposed in semantics, not only painted.
        onNodeWithText("Banner").assertIsSelected()
        onNodeWithText("Title").assertIsNotSelected()
        // Clicked last, the tile holds focus but shows no ring until the keyboard moves focus.
        assertEquals(Color.Transparent, pixel("tile", 1, 40))
        // Tab moves focus from the tile to the banner and switches to keyboard input, so the
        // banner's ring shows. x = 1 lies inside the ring's stroke.
        onRoot().performKeyInput { pressKey(Key.Tab) }
        // 300 ms gives the ring's fade time to finish before the pixels are read.
        mainClock.advanceTimeBy(300)
        assertColor(primary, pixel("banner", 1, 40))
        assertEquals(Color.Transparent, pixel("tile", 1, 40))
    }

    /**
     * Silences the deprecation warnings raised by calls in this test.
     */
    @Suppress("DEPRECATION")
    @Test
    fun tileLaysOutItsSlotsAndDimsThemWhenDisabled() = runComposeUiTest {
        setContent {
            YaruTheme {
                Column {
                    // The same tile is built enabled and disabled. The flag goes into every tag
                    // and text, so each slot of each tile can be found.
                    for (enabled in listOf(true, false)) {
                        YaruTile(
                            title = { YaruText("title $enabled") },
                            modifier = Modifier.width(300.dp).testTag("tile $enabled"),
                            leading = { YaruText("leading $enabled") },
                            subtitle = { YaruText("subtitle $enabled") },
                            trailing = { YaruText("trailing $enabled") },
                            enabled = enabled,
                        )
                    }
                }
            }
        }
        val tile = onNodeWithTag("tile true").bounds()
        val (leading, title, subtitle, trailing) = listOf("leading", "title", "subtitle", "trailing").map { onNodeWithText("$it true").bounds() }
        // 8 px of padding before the leading slot, then an 8 px gap to the title.
        assertEquals(tile.left + 8f, leading.left)
        assertEquals(leading.right + 8f, title.left)
        // The subtitle sits at least 4 px below the title, with half a pixel of slack for
        // rounding, and lines up with the title's left edge.
        assertTrue(title.bottom + 4f <= subtitle.top + 0.5f && title.left == subtitle.left)
        // The trailing slot sits at the end, past the title column that takes the free width.
        assertEquals(tile.right - 8f, trailing.right)
        for (slot in listOf("leading", "title", "subtitle", "trailing")) {
            assertTrue(onNodeWithText("$slot true").textColor().alpha > 0.38f, slot)
            // Disabled slots are dimmed to alpha 0.38, within 0.01. Enabled ones stay above it.
            assertEquals(0.38f, onNodeWithText("$slot false").textColor().alpha, 0.01f, slot)
        }
    }

    /**
     * Bounds in root pixels, which equal dp at density 1.
     */
    private fun SemanticsNodeInteraction.bounds() = fetchSemanticsNode().boundsInRoot

    private fun SemanticsNodeInteraction.textColor(): Color {
        val results = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the node's layout results. single()
        // requires exactly one, so this only works on a node holding one text.
        fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
        // This is the colour the text is laid out with, so it includes any dimming the widget
        // applies.
        return results.single().layoutInput.style.color
    }

    /** The colour at the centre of the body of the expandable tagged [tag]: red while open, blue while shut. */
    private fun ComposeUiTest.body(tag: String): Color {
        // The open body's node is looked up while the expandable is shut too, so it has to be in
        // the semantics tree in both states.
        val box = onNodeWithTag("$tag open").bounds()
        val top = onNodeWithTag(tag).bounds().topLeft
        // The body's centre in root coordinates, minus the expandable's top-left corner, gives the
        // pixel to read in the expandable's own image.
        return pixel(tag, (box.center.x - top.x).toInt(), (box.center.y - top.y).toInt())
    }

    @Test
    fun buttonTogglesTheBodyAndReportsThroughOnChange() = runComposeUiTest {
        val changes = mutableListOf<Boolean>()
        setContent {
            YaruTheme {
                // One 20dp blue box serves as the collapsed content of both expandables.
                val shut = @Composable { Box(Modifier.size(20.dp).background(Color.Blue)) }
                Column(Modifier.width(300.dp)) {
                    // Uncontrolled, with the default icon (the chevron glyph) at the end.
                    YaruExpandable(header = { YaruText("end header") }, Modifier.testTag("end"), collapsedContent = shut) {
                        Box(Modifier.size(20.dp).background(Color.Red).testTag("end open"))
                    }
                    // Controlled, and the change is never fed back.
                    YaruExpandable(
                        header = { YaruText("start header") },
                        modifier = Modifier.testTag("start"),
                        onChange = { changes += it },
                        expandIcon = { YaruText("start icon") },
                        expandButtonPosition = YaruExpandableButtonPosition.Start,
                        collapsedContent = shut,
                    ) { Box(Modifier.size(20.dp).background(Color.Red).testTag("start open")) }
                }
            }
        }
        // Both expandables start collapsed.
        assertEquals(listOf(Color.Blue, Color.Blue), listOf(body("end"), body("start")))
        // The default icon's text is found in the unmerged tree because the button merges the
        // semantics below it.
        onNodeWithText("\ue17a", useUnmergedTree = true).performClick()
        assertEquals(Color.Red, body("end"))
        // A click on the header row toggles too.
        onNodeWithText("end header").performClick()
        // The header row toggles the body back to shut.
        assertEquals(Color.Blue, body("end"))
        onNodeWithText("start icon", useUnmergedTree = true).performClick()
        onNodeWithText("start header").performClick()
        // Both clicks report true because the controlled expandable never receives the new value,
        // so it stays collapsed and asks to open each time.
        assertEquals(listOf(true, true), changes)
        assertEquals(Color.Blue, body("start"))
        // The button sits at the far end of the row, or before the header.
        val (endHeader, chevron, startIcon, startHeader) =
            listOf("end header", "\ue17a", "start icon", "start header").map { onNodeWithText(it, useUnmergedTree = true).bounds() }
        // In the 300dp column, the chevron ending past 250 px puts it at the far end of the row.
        // The start icon ends before its header begins.
        assertTrue(endHeader.right < chevron.left && chevron.right > 250f && startIcon.right < startHeader.left)
    }

    @Test
    fun selectableContainerAndColorDiskTapAndShowTheirSelection() = runComposeUiTest {
        val log = mutableListOf<String>()
        // One state drives the selection of both widgets, so a single change shows on both at
        // once.
        var selected by mutableStateOf(false)
        var primary = Color.Unspecified
        setContent {
            YaruTheme {
                primary = LocalYaruColorScheme.current.primary
                Row {
                    // The positional arguments are selected, the tap callback and the modifier.
                    YaruSelectableContainer(selected, { log += "container" }, Modifier.testTag("container")) { YaruText("container") }
                    YaruColorDisk(Color.Green, selected, { log += "disk" }, Modifier.testTag("disk"))
                }
            }
        }
        onNodeWithText("container").performClick()
        onNodeWithTag("disk").performClick()
        // Each click runs its own widget's callback once, in order.
        assertEquals(listOf("container", "disk"), log)
        // Hovered, the disk shows its ring at half strength; the pointer leaves first.
        onNodeWithTag("disk").performMouseInput { moveTo(Offset(-50f, -50f)) }
        // The container's corner inside its 4px focus-ring space; the disk's ring 13px right of its centre.
        fun fill() = pixel("container", 6, 12)
        // x = 34 is the disk centre's x plus 13.
        fun ring() = pixel("disk", 34, 18)
        assertEquals(Color.Transparent, fill())
        assertEquals(Color.Transparent, ring())
        // The clock now moves only when advanced, so the fade can be sampled partway through.
        mainClock.autoAdvance = false
        selected = true
        // 130 ms is about half of the 250 ms fade, so the alpha lies between 0.1 and 0.7.
        mainClock.advanceTimeBy(130)
        // The selection colour fades in over 250ms; the disk's ring shows at once.
        assertTrue(fill().alpha in 0.1f..0.7f, "${fill()}")
        assertColor(Color.Green, ring())
        // By now 330 ms have passed, more than 250, so the fade has finished.
        mainClock.advanceTimeBy(200)
        assertColor(primary.copy(alpha = 0.8f), fill())
    }

    @Test
    fun selectableContainerClipsContentToAPercentCorner() = runComposeUiTest {
        setContent {
            // There is no theme here. Zero content padding puts the red box at the container's
            // inner edge, so the clipped corner shows in the pixels.
            YaruSelectableContainer(false, null, Modifier.testTag("box"), shape = RoundedCornerShape(percent = 10), contentPadding = PaddingValues(0.dp)) {
                Box(Modifier.size(200.dp, 100.dp).background(Color.Red))
            }
        }
        // 10 % of 100px is a 10px corner: (4, 4) lies inside it, though outside a pill's 50px corner.
        assertColor(Color.Red, pixel("box", 4, 4))
        // (1, 1) lies outside the rounded corner, inside the ring space, where nothing is painted.
        assertEquals(Color.Transparent, pixel("box", 1, 1))
    }

    @Test
    fun linearProgressFillsItsShareOrRunsIndeterminate() = runComposeUiTest {
        // Turned off before composition, so the indeterminate animation moves only when the clock
        // is advanced.
        mainClock.autoAdvance = false
        setContent {
            Column {
                YaruLinearProgressIndicator(Modifier.width(200.dp).testTag("quarter"), progress = 0.25f, color = Color.Red, trackColor = Color.Blue)
                YaruLinearProgressIndicator(Modifier.width(200.dp).testTag("running"), color = Color.Red)
            }
        }
        // One frame runs the first draw before anything is captured.
        mainClock.advanceTimeByFrame()
        // Round caps: the bar ends at 2 + (200 - 2) * 0.25 = 51.5px; the track goes on to 200.
        val quarter = onNodeWithTag("quarter").captureToImage().toPixelMap()
        // x = 2 and 50 are inside the bar, which ends at 51.5. x = 53 and 197 are on the track.
        // Row 2 lies within the indicator's height.
        assertEquals(listOf(Color.Red, Color.Red, Color.Blue, Color.Blue), listOf(2, 50, 53, 197).map { quarter[it, 2] })
        // One pixel row, y = 2, across all 200 px of the running indicator.
        fun frame() = onNodeWithTag("running").captureToImage().toPixelMap().let { map -> (0 until 200).map { map[it, 2] } }
        val first = frame()
        mainClock.advanceTimeBy(1000)
        // After a second, the indeterminate bar has moved, so the two rows differ.
        assertNotEquals(first, frame())
    }

    @Test
    fun watermarkSitsAtItsAlignmentAtTheOpacityGiven() = runComposeUiTest {
        setContent {
            YaruWatermark(
                watermark = { Box(Modifier.size(20.dp).background(Color.Red)) },
                modifier = Modifier.testTag("mark"),
                alignment = Alignment.TopStart,
                opacity = 0.5f,
            ) { Box(Modifier.size(100.dp, 60.dp).background(Color.Blue)) }
        }
        // 20dp of padding, then the mark at half opacity over the content.
        assertColor(Color(0.5f, 0f, 0.5f), pixel("mark", 30, 30))
        // x = 10 is in the 20 px padding and x = 45 is past the mark, which covers 20..40, so both
        // show only the content. Red at half opacity over blue gives (0.5, 0, 0.5).
        assertEquals(listOf(Color.Blue, Color.Blue), listOf(pixel("mark", 10, 30), pixel("mark", 45, 30)))
    }
}
