// The resize cursor is read through Compose's pointer-icon service, which is internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwtCursor
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.PointerIconService
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalPointerIconService
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.width
import dev.obriria.yarucompose.themes.YaruTheme
import java.awt.Cursor
import kotlin.test.Test
import kotlin.test.assertEquals

/** The view is 400 x 300 dp at density 1, so a pixel is a dp. */
@OptIn(ExperimentalTestApi::class)
class YaruPanedViewTest {
    /**
     * Shows a 400 x 300 view with the sidebar tagged "pane" and the main area tagged "page". The
     * layout direction and the pointer-icon service come in through composition locals, so a test
     * can switch to RTL or capture the cursor. A null service is the default.
     */
    private fun ComposeUiTest.showPanedView(
        delegate: YaruPanedViewLayoutDelegate,
        includeSeparator: Boolean = true,
        direction: LayoutDirection = LayoutDirection.Ltr,
        icons: PointerIconService? = null,
    ) = setContent {
        // LocalPointerIconService is provided even when it is null, so every showPanedView call
        // installs its own value.
        CompositionLocalProvider(LocalLayoutDirection provides direction, LocalPointerIconService provides icons) {
            YaruTheme {
                YaruPanedView(
                    paneLayoutDelegate = delegate,
                    sideBar = { Box(Modifier.fillMaxSize().testTag("pane")) },
                    mainArea = { Box(Modifier.fillMaxSize().testTag("page")) },
                    modifier = Modifier.size(400.dp, 300.dp).testTag("view"),
                    includeSeparator = includeSeparator,
                )
            }
        }
    }

    private fun ComposeUiTest.pane() = onNodeWithTag("pane").getBoundsInRoot()

    /** Presses on the pane's inner edge and drags it [dx] pixels to the right. */
    private fun ComposeUiTest.dragEdge(dx: Float, paneOnLeft: Boolean) {
        // The inner edge is the pane's right side when the pane is on the left, and its left side
        // otherwise. The press is at mid-height, y = 150.
        val edge = if (paneOnLeft) pane().right.value else pane().left.value
        onNodeWithTag("view").performMouseInput {
            moveTo(Offset(edge, 150f))
            // Press, move and release form a single drag by dx.
            press()
            moveBy(Offset(dx, 0f))
            release()
        }
    }

    @Test
    fun fixedPaneTakesItsSideAtMostHalfWithOptionalSeparatorAndNoHandle() {
        // Each side and separator combination gets its own fresh compose test.
        for (side in YaruPaneSide.entries) for (separator in listOf(true, false)) runComposeUiTest {
            // 300dp is asked for, but the pane gets at most half of 400, so it is 200 wide.
            showPanedView(YaruFixedPaneDelegate(300.dp, side), includeSeparator = separator)
            val start = side == YaruPaneSide.Start
            // An End pane starts at x = 200 in LTR.
            assertEquals(if (start) 0.dp else 200.dp, pane().left)
            assertEquals(200.dp, pane().width)
            // The page fills the rest, less the 1 dp divider when one is drawn.
            assertEquals(if (separator) 199.dp else 200.dp, onNodeWithTag("page").getBoundsInRoot().width)
            // An outward drag of 50 px leaves the width unchanged, since the fixed pane has no
            // resize handle.
            dragEdge(if (start) -50f else 50f, paneOnLeft = start)
            assertEquals(200.dp, pane().width)
        }
    }

    @Test
    fun dragResizesPaneBetweenMinPaneAndSpaceLeftByMinPage() {
        for (direction in LayoutDirection.entries) for (side in YaruPaneSide.entries) runComposeUiTest {
            // Initial 100, minimum pane 50, minimum page 250, so the widest the pane can be is 400
            // - 250 = 150.
            showPanedView(YaruResizablePaneDelegate(100.dp, 50.dp, 250.dp, side), direction = direction)
            // Start sits left in LTR and right in RTL; End the other way round.
            val onLeft = (side == YaruPaneSide.Start) == (direction == LayoutDirection.Ltr)
            // A positive sign drags toward the page, which widens the pane.
            val outward = if (onLeft) 1f else -1f
            val case = "$direction $side"
            // A right-hand pane of 100 starts at 400 - 100 = 300.
            assertEquals(if (onLeft) 0.dp else 300.dp, pane().left, case)
            dragEdge(30f * outward, onLeft)
            // An outward drag of 30 gives 100 + 30 = 130.
            assertEquals(130.dp, pane().width, case)
            dragEdge(500f * outward, onLeft)
            // An outward drag of 500 is clamped to 150, which leaves the page its 250.
            assertEquals(150.dp, pane().width, case)
            dragEdge(-500f * outward, onLeft)
            // An inward drag of 500 is clamped to the 50 minimum.
            assertEquals(50.dp, pane().width, case)
        }
    }

    @Test
    fun handleShowsResizeCursorWhileHovered() = runComposeUiTest {
        // A fake icon service that records the last icon set, so the test can read back the
        // cursor.
        val icons = object : PointerIconService {
            var shown: PointerIcon? = null
            override fun getIcon(): PointerIcon = shown ?: PointerIcon.Default
            override fun setIcon(value: PointerIcon?) { shown = value }
            override fun getStylusHoverIcon(): PointerIcon? = null
            override fun setStylusHoverIcon(value: PointerIcon?) {}
        }
        // A start pane 100 wide in LTR, so its edge is at x = 100.
        showPanedView(YaruResizablePaneDelegate(100.dp, 50.dp, 250.dp), icons = icons)
        fun hoverAt(x: Float): Int? {
            onNodeWithTag("view").performMouseInput { moveTo(Offset(x, 150f)) }
            waitForIdle()
            // Null when the last icon set is not an AWT cursor.
            return (icons.shown as? AwtCursor)?.cursor?.type
        }
        assertEquals(null, hoverAt(50f))
        // 102 is just past the edge at 100 and shows the east-resize cursor. 50, inside the pane,
        // and 250, in the page, do not.
        assertEquals(Cursor.E_RESIZE_CURSOR, hoverAt(102f))
        assertEquals(null, hoverAt(250f))
    }

    @Test
    fun delegatesKeepPaneWithinTheirLimits() {
        val fixed = YaruFixedPaneDelegate(200.dp)
        // Half of 300 is 150, which caps the 200 asked for. The fixed delegate ignores the
        // candidate of 10.
        assertEquals(150.dp, fixed.calculatePaneSize(300.dp, candidatePaneSize = 10.dp))
        // Half of 1000 is 500, so all 200 fit.
        assertEquals(200.dp, fixed.calculatePaneSize(1000.dp, null))
        // A negative size, an infinite size and an infinite space each give 0.
        assertEquals(0.dp, YaruFixedPaneDelegate((-5).dp).calculatePaneSize(300.dp, null))
        assertEquals(0.dp, YaruFixedPaneDelegate(Dp.Infinity).calculatePaneSize(300.dp, null))
        assertEquals(0.dp, fixed.calculatePaneSize(Dp.Infinity, null))

        val resizable = YaruResizablePaneDelegate(initialPaneSize = 120.dp, minPaneSize = 80.dp, minPageSize = 200.dp)
        fun size(space: Dp, candidate: Dp?) = resizable.calculatePaneSize(space, candidate)
        // With no candidate, the initial 120 is used.
        assertEquals(120.dp, size(500.dp, null))
        assertEquals(150.dp, size(500.dp, 150.dp))
        // 10 is raised to the minimum of 80. 450 is lowered to 500 - 200 = 300.
        assertEquals(80.dp, size(500.dp, 10.dp))
        assertEquals(300.dp, size(500.dp, 450.dp))
        // Unspecified is treated like no candidate, so 120.
        assertEquals(120.dp, size(500.dp, Dp.Unspecified))
        // When the page's minimum leaves less than minPaneSize, the page wins; with no room, zero.
        assertEquals(50.dp, size(250.dp, null))
        assertEquals(50.dp, size(250.dp, 10.dp))
        // 150 - 200 is negative, which leaves no room, so 0.
        assertEquals(0.dp, size(150.dp, 100.dp))
    }
}
