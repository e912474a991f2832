/*
 * Exercises the Yaru text context menu on a BasicTextField wrapped in YaruTextContextMenuOverride.
 * Right-clicking the field opens the menu next to the click point, and choosing an item acts on
 * the field's text or selection and then closes the menu. The items run in an order that leaves
 * each one enabled: select all, copy, cut the whole text, then paste it back. A final click
 * outside the card checks that dismissal also closes the menu.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.rightClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import java.awt.datatransfer.Transferable
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class, ExperimentalComposeUiApi::class)
class YaruTextContextMenuTest {
    @Test
    fun rightClickInAFieldShowsTheYaruMenuWhoseItemsActAndClose() = runComposeUiTest {
        val state = TextFieldState("hello")
        // The headless test has no system clipboard, so copy and paste go through a local one.
        val clipboard = object : Clipboard {
            // A named AWT Clipboard is a local one, so copy and paste in this test share it and
            // nothing else.
            override val nativeClipboard = java.awt.datatransfer.Clipboard("test")
            override suspend fun getClipEntry() = ClipEntry(nativeClipboard.getContents(null))
            override suspend fun setClipEntry(clipEntry: ClipEntry?) =
                nativeClipboard.setContents(clipEntry?.nativeClipEntry as Transferable, null)
        }
        setContent {
            CompositionLocalProvider(LocalClipboard provides clipboard) {
                YaruTheme {
                    Column(Modifier.size(400.dp).testTag("window")) {
                        // The override is not at the window's corner, so the menu must be placed
                        // in the override's own coordinates.
                        Spacer(Modifier.height(50.dp))
                        YaruTextContextMenuOverride {
                            BasicTextField(state, Modifier.testTag("field").width(200.dp))
                        }
                    }
                }
            }
        }
        // Always right-clicks the field's centre, so the menu opens at the same point each time.
        fun openMenu() = onNodeWithTag("field").performMouseInput { rightClick(center) }
        openMenu()
        // The field's centre is at (100, 58); the card's first row starts 6 dp inside it.
        val cut = onNodeWithText("Cut").assertIsNotEnabled().getBoundsInRoot()
        assertEquals(100.dp + 6.dp, cut.left)
        assertEquals(58.dp + 6.dp, cut.top)
        // Each item shows its keyboard shortcut beside its label.
        listOf("Ctrl+X", "Ctrl+C", "Ctrl+V", "Ctrl+A").forEach { onNodeWithText(it).assertExists() }
        onNodeWithText("Select all").performClick()
        // Choosing an item closes the menu, which the absence of Cut confirms.
        onNodeWithText("Cut").assertDoesNotExist()
        // All five characters of hello are selected.
        assertEquals(TextRange(0, 5), state.selection)
        openMenu()
        // Copy puts hello on the local clipboard and leaves the selection in place, as the enabled
        // Cut that empties the field next shows.
        onNodeWithText("Copy").assertIsEnabled().performClick()
        openMenu()
        onNodeWithText("Cut").assertIsEnabled().performClick()
        assertEquals("", state.text.toString())
        openMenu()
        // Paste is enabled because the clipboard holds hello; pasting into the empty field
        // restores the text.
        onNodeWithText("Paste").assertIsEnabled().performClick()
        onNodeWithText("Paste").assertDoesNotExist()
        assertEquals("hello", state.text.toString())
        // A click outside the card closes the menu.
        openMenu()
        onNodeWithTag("window").performMouseInput { click(Offset(350f, 350f)) }
        onNodeWithText("Paste").assertDoesNotExist()
    }
}
