/*
 * Builds a landscape master-detail screen: a side pane holding an optional app bar, the scrollable
 * list of tiles and an optional bottom bar, next to a main area that shows the page for the
 * selected index. Selection flows one way. Each tile's callback reports its index through
 * onSelected, and the caller must pass the new selectedIndex back in. That index then marks the
 * selected tile and drives an animated page swap in the main area.
 */
package dev.obriria.yarucompose.widgets.master_detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.isLight
import dev.obriria.yarucompose.themes.scale
import dev.obriria.yarucompose.widgets.YaruFixedPaneDelegate
import dev.obriria.yarucompose.widgets.YaruPaneSide
import dev.obriria.yarucompose.widgets.YaruPanedView
import dev.obriria.yarucompose.widgets.YaruPanedViewLayoutDelegate

/**
 * tileBuilder receives the tile index, whether it is the selected one, and a callback that selects
 * it.
 */
@Composable
fun YaruLandscapeLayout(
    length: Int,
    selectedIndex: Int,
    tileBuilder: @Composable (Int, Boolean, () -> Unit) -> Unit,
    pageBuilder: @Composable (Int) -> Unit,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    paneLayoutDelegate: YaruPanedViewLayoutDelegate = YaruFixedPaneDelegate(280.dp, YaruPaneSide.Start),
    includeSeparator: Boolean = true,
    appBar: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    emptyContent: @Composable () -> Unit = {},
) {
    val colorScheme = LocalYaruColorScheme.current
    // Recomputed only when the colour scheme changes. The side pane is shifted 0.029 in lightness
    // from the main surface: darker on light themes and lighter on dark ones, so the two panes
    // stay distinguishable.
    val sideBarColor = remember(colorScheme) {
        val light = colorScheme.isLight
        val surfaceAlt = 0.029f
        colorScheme.surface.scale(lightness = if (light) -surfaceAlt else surfaceAlt)
    }
    YaruPanedView(
        modifier = modifier.fillMaxSize(),
        paneLayoutDelegate = paneLayoutDelegate,
        sideBar = {
            Column(
                modifier = Modifier.fillMaxSize().background(sideBarColor),
            ) {
                appBar?.invoke()
                // Weight 1 gives the list all height left over after the app bar and bottom bar
                // are measured.
                Box(modifier = Modifier.weight(1f)) {
                    // Each tile's select lambda is remembered per index and onSelected, so tiles
                    // get the same callback instance across recompositions.
                    YaruMasterListView(
                        length = length,
                        itemBuilder = { idx ->
                            tileBuilder(
                                idx,
                                idx == selectedIndex,
                                remember(idx, onSelected) { { onSelected(idx) } },
                            )
                        },
                    )
                }
                bottomBar?.invoke()
            }
        },
        mainArea = {
            Box(modifier = Modifier.fillMaxSize().background(colorScheme.surface)) {
                // Zero or negative length shows emptyContent instead, which also keeps coerceIn
                // below from getting the empty range 0..-1, which would throw.
                if (length <= 0) {
                    emptyContent()
                } else {
                    // An out-of-range selection still shows a page: with length 5, selectedIndex 7
                    // becomes 4 and -1 becomes 0.
                    val clampedIndex = selectedIndex.coerceIn(0, length - 1)
                    // Only a change of the clamped index animates: the new page slides up from a
                    // tenth of its height while fading in, as the old page fades out.
                    AnimatedContent(
                        targetState = clampedIndex,
                        transitionSpec = {
                            (
                                slideInVertically(
                                    animationSpec = tween(easing = FastOutSlowInEasing),
                                    initialOffsetY = { it / 10 },
                                ) + fadeIn(animationSpec = tween(easing = EaseIn))
                            ) togetherWith
                                fadeOut(animationSpec = tween())
                        },
                        label = "YaruLandscapeLayout",
                    ) { index ->
                        pageBuilder(index)
                    }
                }
            }
        },
        includeSeparator = includeSeparator,
    )
}
