/*
 * Picks one of two full-size views for a narrow screen from whether selectedIndex is a valid item
 * index. A valid index shows that item's page on the plain surface colour, and moving between
 * valid indices animates from one page to the next. Any other index shows the optional app bar,
 * the tile list and the optional bottom bar on a slightly shifted sidebar colour. Tapping a tile
 * reports its index through onSelected, and the caller then passes it back as selectedIndex.
 */
package dev.obriria.yarucompose.widgets.master_detail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.isLight
import dev.obriria.yarucompose.themes.scale

/**
 * Portrait (narrow) master-detail layout.
 *
 * Shows the list-of-tiles view when [selectedIndex] is outside `0 until length`,
 * and the detail content with a slide-horizontal [AnimatedContent] transition
 * otherwise.
 */
@Suppress("FunctionName")
@Composable
fun YaruPortraitLayout(
    length: Int,
    selectedIndex: Int,
    tileBuilder: @Composable (index: Int, isSelected: Boolean, onTap: () -> Unit) -> Unit,
    pageBuilder: @Composable (index: Int) -> Unit,
    onSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    appBar: @Composable (() -> Unit)? = null,
    bottomBar: @Composable (() -> Unit)? = null,
) {
    val scheme = LocalYaruColorScheme.current
    // Only the list branch uses this colour, and it is recomputed only when the scheme changes. It
    // shifts surface lightness by 0.029, darker on light themes and lighter on dark ones.
    val sideBarColor = remember(scheme) {
        val delta = if (scheme.isLight) -0.029f else 0.029f
        scheme.surface.scale(lightness = delta)
    }

    // With length 5, selectedIndex 0 to 4 shows a page, while -1 or 5 shows the list. Length 0
    // always shows the list.
    if (selectedIndex in 0 until length) {
        Box(
            modifier
                .fillMaxSize()
                .background(scheme.surface),
        ) {
            // Keyed on selectedIndex, so the animation runs only between two valid indices. At
            // width 500, the new page starts 100 px to the right and fades in, while the old one
            // leaves 100 px to the left and fades out.
            AnimatedContent(
                targetState = selectedIndex,
                transitionSpec = {
                    val enter = slideInHorizontally(
                        animationSpec = tween(
                            easing = FastOutSlowInEasing,
                        ),
                        initialOffsetX = { fullWidth -> fullWidth / 5 },
                    ) + fadeIn(
                        animationSpec = tween(easing = EaseIn),
                        initialAlpha = 0f,
                    )

                    val exit = slideOutHorizontally(
                        animationSpec = tween(
                            easing = FastOutSlowInEasing,
                        ),
                        targetOffsetX = { fullWidth -> -fullWidth / 5 },
                    ) + fadeOut(
                        animationSpec = tween(easing = EaseIn),
                        targetAlpha = 0f,
                    )

                    enter togetherWith exit
                },
                label = "YaruPortraitLayout",
            ) { idx ->
                pageBuilder(idx)
            }
        }
    } else {
        Column(
            modifier
                .fillMaxSize()
                .background(sideBarColor),
        ) {
            appBar?.invoke()

            // Weight 1 lets the list take whatever height the app bar and bottom bar leave.
            Box(Modifier.weight(1f)) {
                // The tap callback is remembered per index and onSelected, so tiles get the same
                // lambda across recompositions until either changes.
                YaruMasterListView(
                    length = length,
                    itemBuilder = { idx ->
                        val onTap = remember(onSelected, idx) { { onSelected(idx) } }
                        tileBuilder(idx, idx == selectedIndex, onTap)
                    },
                )
            }

            bottomBar?.invoke()
        }
    }
}
