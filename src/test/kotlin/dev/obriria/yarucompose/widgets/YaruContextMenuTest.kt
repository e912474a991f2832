package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.rightClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.YaruTheme
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class YaruContextMenuTest {
    @Test
    fun rightClickOpensTheMenuAtTheCursorAndItsRowsFollowTheirCloseRules() = runComposeUiTest {
        val log = mutableListOf<String>()
        var ruler by mutableStateOf(false)
        setContent {
            YaruTheme {
                Column {
                    YaruContextMenu(
                        trigger = { Box(Modifier.size(300.dp).testTag("trigger")) },
                        modifier = Modifier.padding(20.dp),
                    ) {
                        YaruContextMenuLabel("Actions", Modifier.testTag("label"))
                        YaruContextMenuSeparator()
                        YaruContextMenuItem(
                            onSelect = { log += "save" },
                            leading = { YaruContextMenuIcon { YaruText("icon") } },
                            trailing = { YaruContextMenuShortcut("S", control = true, shift = true) },
                        ) { YaruText("Save") }
                        YaruContextMenuItem(onSelect = { log += "paste" }, enabled = false) { YaruText("Paste") }
                        YaruContextMenuCheckboxItem(checked = ruler, onCheckedChange = { log += "ruler=$it"; ruler = it }) {
                            YaruText("Ruler")
                        }
                    }
                    YaruContextMenu(trigger = { YaruText("disabled trigger") }, enabled = false) { YaruText("never") }
                }
            }
        }
        onNodeWithTag("trigger").performMouseInput { rightClick(Offset(40f, 50f)) }
        onNodeWithText("icon").assertExists()
        onNodeWithText("Shift+Ctrl+S").assertExists()
        // The card's corner is at the cursor (trigger origin 20 plus the click), inside its 6 dp edge.
        val label = onNodeWithTag("label").getBoundsInRoot()
        assertEquals(20.dp + 40.dp + 6.dp, label.left)
        assertEquals(20.dp + 50.dp + 6.dp, label.top)
        onNodeWithText("Actions").assertExists()
        // A disabled row does nothing; a checkbox row reports the flipped value and stays open.
        onNodeWithText("Paste").assertIsNotEnabled().performClick()
        onNodeWithText("Ruler").performClick()
        onNodeWithText("Ruler").performClick()
        // An action row runs and closes.
        onNodeWithText("Save").performClick()
        onNodeWithText("Save").assertDoesNotExist()
        // A long press opens it too, and a click outside the card closes it.
        onNodeWithTag("trigger").performTouchInput { longClick() }
        onNodeWithText("Save").assertExists()
        onNodeWithTag("trigger").performMouseInput { click(Offset(5f, 5f)) }
        onNodeWithText("Save").assertDoesNotExist()
        onNodeWithText("disabled trigger").performMouseInput { rightClick() }
        onNodeWithText("disabled trigger").performTouchInput { longClick() }
        onNodeWithText("never").assertDoesNotExist()
        assertEquals(listOf("ruler=true", "ruler=false", "save"), log)
    }

    @Test
    fun cursorPositionFlipsAtTheWindowEdgesThenClamps() {
        val window = IntSize(800, 600)
        val anchor = IntRect(10, 20, 400, 400)
        fun place(x: Int, y: Int, w: Int = 200, h: Int = 100, dir: LayoutDirection = LayoutDirection.Ltr) =
            CursorPositionProvider(IntOffset(x, y)).calculatePosition(anchor, window, dir, IntSize(w, h))
        // The cursor offset is taken from the anchor's corner; the menu goes right of and below it.
        assertEquals(IntOffset(50, 70), place(40, 50))
        // Near the right and bottom edges it flips to the left of and above the cursor.
        assertEquals(IntOffset(500, 450), place(690, 530))
        // Right to left it prefers the left side, and flips right only past the left edge.
        assertEquals(IntOffset(200, 70), place(390, 50, dir = LayoutDirection.Rtl))
        assertEquals(IntOffset(50, 70), place(40, 50, dir = LayoutDirection.Rtl))
        // A flip that runs past the top is clamped into the window, and a menu larger than the
        // window starts at its corner.
        assertEquals(IntOffset(50, 0), place(40, 280, h = 400))
        assertEquals(IntOffset(0, 0), place(40, 50, w = 900, h = 700))
    }
}
