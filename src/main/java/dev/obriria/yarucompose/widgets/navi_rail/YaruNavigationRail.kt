package dev.obriria.yarucompose.widgets.navi_rail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.themes.LocalYaruColorScheme

/**
 * A navigation rail where icons are stacked on top of each other.
 *
 * @param onDestinationSelected callback invoked with the selected page index
 * @param itemBuilder builder that builds each destination
 * @param length number of destinations in the navigation bar
 * @param modifier modifier for the rail
 * @param selectedIndex the index of the currently selected destination, or null if none is selected
 * @param leading optional leading widget
 * @param trailing optional trailing widget
 * @param sideBarColor optional color for the sidebar background
 */
@Composable
fun YaruNavigationRail(
    length: Int,
    selectedIndex: Int?,
    onDestinationSelected: (Int) -> Unit,
    itemBuilder: @Composable (Int, Boolean, () -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    sideBarColor: Color? = null,
) {
    // A zero or negative count renders nothing at all, not even the leading or trailing widgets.
    if (length <= 0) return

    // An index outside 0 until length, such as 5 with length 3, becomes null, so no item is marked
    // selected instead of the value reaching itemBuilder.
    val safeSelectedIndex = selectedIndex?.takeIf { it in 0 until length }
    val colorScheme = LocalYaruColorScheme.current
    val outlineColor = colorScheme.outline

    // Without an explicit sidebar colour the rail falls back to a transparent background.
    val sidebarBackgroundColor = (sideBarColor ?: Color.Transparent).sanitiseColor()

    // IntrinsicSize.Min sizes the rail to its narrowest content, which also sets the full-width
    // dividers to that width.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .width(IntrinsicSize.Min)
            .background(sidebarBackgroundColor)
            .padding(0.dp)
    ) {
        // The 1 dp bottom padding and the 1 dp divider keep the leading widget apart from the
        // list; trailing mirrors this order below it.
        if (leading != null) {
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 1.dp)) {
                leading()
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(outlineColor)
            )
        }

        // The weight gives the scrolling list whatever height is left after leading and trailing,
        // so those stay pinned while only the destinations scroll.
        Box(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Column {
                for (i in 0 until length) {
                    val isSelected = safeSelectedIndex != null && i == safeSelectedIndex
                    // Keyed on the callback and index so each item keeps the same lambda across
                    // recompositions until onDestinationSelected changes.
                    val onClick = remember(onDestinationSelected, i) { { onDestinationSelected(i) } }
                    itemBuilder(i, isSelected, onClick)
                }
            }
        }

        if (trailing != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(outlineColor)
            )
            Box(modifier = Modifier.fillMaxWidth().padding(top = 1.dp)) {
                trailing()
            }
        }
    }
}
