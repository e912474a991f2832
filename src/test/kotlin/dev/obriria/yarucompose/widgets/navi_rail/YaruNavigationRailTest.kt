/*
 * Tests YaruNavigationRail with three items built from YaruNavigationRailItem, plus leading and
 * trailing texts, inside a 400 by 400 dp box. The showRail helper sets up the same rail for every
 * test, changing only the style, how the selection is read, the callback and whether labels are
 * given. The tests check that a tap selects a destination and how the parts stack vertically. They
 * also check the width and label placement of each style, and that the labelled styles refuse an
 * item without a label.
 */
package dev.obriria.yarucompose.widgets.navi_rail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.width
import dev.obriria.yarucompose.themes.YaruTheme
import dev.obriria.yarucompose.widgets.YaruText
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class YaruNavigationRailTest {
    /**
     * selectedIndex is a lambda read inside the content, so a state it reads makes the rail
     * recompose when it changes.
     */
    private fun ComposeUiTest.showRail(
        style: YaruNavigationRailStyle,
        selectedIndex: () -> Int?,
        onSelected: (Int) -> Unit = {},
        withLabel: Boolean = true,
    ) = setContent {
        YaruTheme {
            Box(Modifier.size(400.dp, 400.dp)) {
                YaruNavigationRail(
                    length = 3,
                    selectedIndex = selectedIndex(),
                    onDestinationSelected = onSelected,
                    itemBuilder = { i, selected, onTap ->
                        YaruNavigationRailItem(
                            icon = { YaruText("icon $i") },
                            selected = selected,
                            onTap = onTap,
                            style = style,
                            label = if (withLabel) ({ YaruText("label $i") }) else null,
                        )
                    },
                    modifier = Modifier.testTag("rail"),
                    leading = { YaruText("leading") },
                    trailing = { YaruText("trailing") },
                )
            }
        }
    }

    /**
     * Bounds come from the unmerged tree, so each text node reports its own bounds and not those
     * of a merged ancestor.
     */
    private fun ComposeUiTest.bounds(text: String) = onNodeWithText(text, useUnmergedTree = true).getBoundsInRoot()

    @Test
    fun tapSelectsDestinationBetweenLeadingAndTrailing() = runComposeUiTest {
        var selected by mutableStateOf<Int?>(0)
        showRail(YaruNavigationRailStyle.Labelled, { selected }, onSelected = { selected = it })
        onNodeWithText("label 2").performClick()
        assertEquals(2, selected)
        onNodeWithText("label 2").assertIsSelected()
        onNodeWithText("label 0").assertIsNotSelected()
        // Leading is pinned at the top, trailing at the bottom, the destinations between them.
        assertEquals(0.dp, bounds("leading").top)
        assertTrue(bounds("leading").bottom < bounds("icon 0").top)
        assertTrue(bounds("label 2").bottom < bounds("trailing").top)
        // Trailing ends at the box's 400 dp bottom edge.
        assertEquals(400.dp, bounds("trailing").bottom)
    }

    @Test
    fun stylesLayOutAsNamed() {
        // Each style gets its own test run, so every composition starts fresh.
        for (style in YaruNavigationRailStyle.entries) runComposeUiTest {
            showRail(style, { 0 })
            val width = onNodeWithTag("rail").getBoundsInRoot().width
            val icon = bounds("icon 1")
            when (style) {
                YaruNavigationRailStyle.Compact -> {
                    // Compact is 60 dp wide and shows no label node, even though a label is
                    // passed.
                    assertEquals(60.dp, width)
                    onNodeWithText("label 1", useUnmergedTree = true).assertDoesNotExist()
                }
                YaruNavigationRailStyle.Labelled -> {
                    assertEquals(100.dp, width)
                    val label = bounds("label 1")
                    assertTrue(label.top >= icon.bottom, "label under the icon")
                    // The label's horizontal midpoint equals the icon's, so the label is centred
                    // under it.
                    assertEquals((icon.left + icon.right) / 2, (label.left + label.right) / 2, "centred")
                }
                YaruNavigationRailStyle.LabelledExtended -> {
                    assertEquals(250.dp, width)
                    val label = bounds("label 1")
                    // The label starts at or right of the icon's right edge and overlaps it
                    // vertically, so it sits beside the icon.
                    assertTrue(label.left >= icon.right && label.top < icon.bottom, "label beside the icon")
                }
            }
        }
    }

    @Test
    fun labelledStylesRequireALabel() {
        // Compact accepts an item with no label and builds without throwing.
        runComposeUiTest { showRail(YaruNavigationRailStyle.Compact, { 0 }, withLabel = false) }
        for (style in listOf(YaruNavigationRailStyle.Labelled, YaruNavigationRailStyle.LabelledExtended)) {
            assertFailsWith<IllegalArgumentException> {
                // Both labelled styles throw IllegalArgumentException when the label is null.
                runComposeUiTest { showRail(style, { 0 }, withLabel = false) }
            }
        }
    }
}
