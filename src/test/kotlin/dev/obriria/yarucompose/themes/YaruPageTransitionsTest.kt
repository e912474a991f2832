/*
 * Checks the Yaru horizontal and vertical page transitions by sampling where the outgoing and
 * incoming pages stand on each frame while AnimatedContent switches from page 0 to page 1. The
 * helper drives the main clock by hand and records one pair of positions per frame until the old
 * page leaves the tree. Each test then checks the first and last pairs, plus a rule that holds on
 * every frame.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.*
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.widgets.YaruText
import kotlin.test.*

@OptIn(ExperimentalTestApi::class)
class YaruPageTransitionsTest {
    /** Where the old and the new 400 x 500 page stand, frame by frame, until the old one leaves. */
    private fun pagePositions(transition: () -> ContentTransform): List<Pair<Offset, Offset>> {
        val frames = mutableListOf<Pair<Offset, Offset>>()
        runComposeUiTest {
            var page by mutableIntStateOf(0)
            setContent {
                AnimatedContent(page, Modifier.size(400.dp, 500.dp), transitionSpec = { transition() }) {
                    YaruText("page $it", Modifier.fillMaxSize())
                }
            }
            // With auto advance off, time moves only on advanceTimeByFrame, so every frame of the
            // transition can be sampled.
            mainClock.autoAdvance = false
            page = 1
            while (true) {
                mainClock.advanceTimeByFrame()
                val (old, new) = listOf("page 0", "page 1").map { onAllNodesWithText(it).fetchSemanticsNodes() }
                // The old page's removal marks the end; the frame on which it is gone is not
                // recorded.
                if (old.isEmpty()) break
                frames += old.single().positionInRoot to new.single().positionInRoot
            }
            // Bounds the transition's length, read at the frame where the old page vanished.
            assertTrue(mainClock.currentTime in 300L..400L, "ended at ${mainClock.currentTime} ms")
            onNodeWithText("page 1").assertPositionInRootIsEqualTo(0.dp, 0.dp)
        }
        return frames
    }

    @Test
    fun horizontalSlidesBothPagesAFifthLeft() {
        val frames = pagePositions(::yaruHorizontalTransition)
        // The new page starts 80 px to the right, a fifth of the 400 wide page, and the old page
        // ends 80 px to the left.
        assertEquals(Offset.Zero to Offset(80f, 0f), frames.first())
        assertEquals(Offset(-80f, 0f) to Offset.Zero, frames.last())
        // On every frame the new page is exactly 80 px right of the old one, so the two slide
        // together.
        frames.forEach { (old, new) -> assertEquals(Offset(80f, 0f), new - old) }
    }

    @Test
    fun verticalRaisesTheNewPageATenthWhileTheOldStays() {
        val frames = pagePositions(::yaruVerticalTransition)
        // The new page rises from 50 px down, a tenth of the 500 high page, to its place; the old
        // page never moves, and the new one never moves down between frames.
        assertEquals(listOf(Offset(0f, 50f), Offset.Zero), listOf(frames.first().second, frames.last().second))
        assertTrue(frames.all { it.first == Offset.Zero })
        assertTrue(frames.zipWithNext().all { (a, b) -> b.second.y <= a.second.y })
    }
}
