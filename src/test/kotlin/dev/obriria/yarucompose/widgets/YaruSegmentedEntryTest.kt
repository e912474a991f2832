/*
 * Exercises YaruSegmentedEntry under the Compose UI test runner, with RecordingSegment stubs that
 * log every key handed to them and answer with an action the test can change between presses. Most
 * tests place the entry between two clickable texts so that Tab and Shift+Tab moving into and out
 * of it can be watched, and read where the selection went from controller.index or from a listener
 * on the controller. One test wraps the entry in a Box whose onKeyEvent collects the keys the
 * entry lets through to its parent. Other tests cover label and error-text placement and colour,
 * the argument checks on delimiter count and controller length, and the callbacks of
 * YaruEdgeFocusInterceptor.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performKeyPress
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.withKeyDown
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.LayoutDirection
import dev.obriria.yarucompose.foundation.YaruEntrySegment
import dev.obriria.yarucompose.foundation.YaruSegmentEventReturnAction
import dev.obriria.yarucompose.foundation.YaruSegmentEventReturnAction.Handled
import dev.obriria.yarucompose.foundation.YaruSegmentEventReturnAction.Ignored
import dev.obriria.yarucompose.foundation.YaruSegmentEventReturnAction.SelectNextSegment
import dev.obriria.yarucompose.foundation.YaruSegmentEventReturnAction.SelectPreviousSegment
import dev.obriria.yarucompose.foundation.YaruSegmentedEntryController
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.YaruTheme
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

/** Records the keys it gets and answers each with [action]. */
private class RecordingSegment(text: String, var action: YaruSegmentEventReturnAction = Handled) :
    YaruEntrySegment(text) {
    /**
     * Key names in arrival order: "Up", "Down" and "Backspace" for those keys, and the input
     * string itself for a typed character.
     */
    val keys = mutableListOf<String>()
    /**
     * Assigns the inherited text directly, as typing would; the first test relies on this change
     * reaching the entry's onChanged.
     */
    fun type(newText: String) { text = newText }
    /**
     * Selection is not recorded here; the tests read it from the controller's index instead.
     */
    override fun onSelect(selected: Boolean) {}
    override fun onUpArrowKey() = record("Up")
    override fun onDownArrowKey() = record("Down")
    override fun onBackspaceKey() = record("Backspace")
    override fun onInput(input: String) = record(input)
    /**
     * Appends the key and returns whatever action holds at that moment, so reassigning action
     * between presses changes how the entry treats the next key.
     */
    private fun record(key: String) = action.also { keys += key }
}

/**
 * The opt-ins cover the experimental test API used throughout and the KeyEvent constructor with a
 * codePoint used in the second test.
 */
@OptIn(ExperimentalTestApi::class, InternalComposeUiApi::class)
class YaruSegmentedEntryTest {
    @Test
    fun clickSelectsASegmentThatGetsTheKeysAndOnChangedGetsTheJoinedText() = runComposeUiTest {
        val segments = listOf(RecordingSegment("aa"), RecordingSegment("bb"), RecordingSegment("cc"))
        // The length of 3 matches the three segments; the refusal test below shows that a
        // mismatched length throws.
        val controller = YaruSegmentedEntryController(3)
        var joined: String? = null
        setContent {
            YaruTheme {
                // Three segments take two delimiters, one between each neighbouring pair.
                YaruSegmentedEntry(segments, listOf(":", ":"), controller = controller, onChanged = { joined = it })
            }
        }
        // Before any click no segment is selected, which the controller reports as -1.
        assertEquals(-1, controller.index)
        onNodeWithText("bb").performClick()
        assertEquals(1, controller.index)
        // Keys sent while "bb" is selected all land in segment 1: the arrows and Backspace reach
        // their own callbacks and Key.Five arrives through onInput as "5".
        onNodeWithText("bb").performKeyInput {
            pressKey(Key.DirectionUp); pressKey(Key.DirectionDown); pressKey(Key.Backspace); pressKey(Key.Five)
        }
        assertEquals(listOf("Up", "Down", "Backspace", "5"), segments[1].keys)
        // The unselected segments receive nothing.
        assertEquals(emptyList(), segments[0].keys + segments[2].keys)
        segments[2].type("zz")
        // The joined text is the segment texts back to back without the ":" delimiters: "aa" +
        // "bb" + "zz" gives "aabbzz".
        assertEquals("aabbzz", joined)
    }

    @Test
    fun keysMoveTheSelectionAndSegmentActionsAreHonoured() = runComposeUiTest {
        val segments = listOf(RecordingSegment("aa"), RecordingSegment("bb"), RecordingSegment("cc"))
        val controller = YaruSegmentedEntryController(3)
        // Collects the keys the entry did not consume, since only those bubble up to the
        // surrounding Box.
        val passedOn = mutableListOf<Key>()
        setContent {
            YaruTheme {
                Column {
                    // clickable makes the text focusable, giving focus a stop before the entry and
                    // another one after it.
                    BasicText("before", Modifier.clickable {})
                    Box(
                        Modifier.onKeyEvent {
                            // ShiftLeft is left out so that holding Shift for Shift+Tab does not
                            // show up as a passed-on key.
                            if (it.type == KeyEventType.KeyDown && it.key != Key.ShiftLeft) passedOn += it.key
                            // Returning false leaves the event unconsumed, so the Box only watches
                            // and focus traversal still runs.
                            false
                        },
                    ) {
                        YaruSegmentedEntry(segments, listOf(":", ":"), controller = controller)
                    }
                    BasicText("after", Modifier.clickable {})
                }
            }
        }
        onNodeWithText("before").requestFocus()
        // Keys go to the root so that they reach whichever node holds focus at the time.
        val keys = onRoot()
        // Focus arriving from before selects the first segment.
        keys.performKeyInput { pressKey(Key.Tab) }
        assertEquals(0, controller.index)
        // Inside the entry Tab moves 0 to 1, then Right moves 1 to 2.
        keys.performKeyInput { pressKey(Key.Tab); pressKey(Key.DirectionRight) }
        assertEquals(2, controller.index)
        // Shift+Tab moves back from 2 to 1.
        keys.performKeyInput { withKeyDown(Key.ShiftLeft) { pressKey(Key.Tab) } }
        assertEquals(1, controller.index)
        keys.performKeyInput { pressKey(Key.DirectionLeft) }
        assertEquals(0, controller.index)
        // Every key so far was consumed by the entry, so nothing reached the Box.
        assertEquals(emptyList(), passedOn)

        // What the selected segment answers decides where the selection goes and whether the key
        // goes on to the entry's parent.
        segments[0].action = SelectNextSegment
        // Segment 0 records "1" and answers SelectNextSegment, so the index goes from 0 to 1.
        keys.performKeyInput { pressKey(Key.One) }
        assertEquals(1, controller.index)
        segments[1].action = SelectPreviousSegment
        // Segment 1 now holds the selection, so it records the Backspace and its answer moves the
        // index back to 0.
        keys.performKeyInput { pressKey(Key.Backspace) }
        assertEquals(0, controller.index)
        segments[0].action = Ignored
        // An Ignored answer lets Up bubble to the parent, where it is logged.
        keys.performKeyInput { pressKey(Key.DirectionUp) }
        assertEquals(listOf(Key.DirectionUp), passedOn)
        segments[0].action = Handled
        keys.performKeyInput { pressKey(Key.DirectionDown) }
        // Backspace is missing from segment 0's log because segment 1 took it; with Handled, Down
        // is consumed and the parent log stays the same.
        assertEquals(listOf("1", "Up", "Down"), segments[0].keys)
        assertEquals(listOf(Key.DirectionUp), passedOn)

        // Only KeyDown carries a character: the desktop's second event for a typed character
        // (type Unknown) and a key with no character (F1, code 0xFFFF) reach no segment.
        keys.performKeyPress(KeyEvent(Key.Unknown, KeyEventType.Unknown, codePoint = '7'.code))
        keys.performKeyPress(KeyEvent(Key.F1, KeyEventType.KeyDown, codePoint = 0xFFFF))
        assertEquals(listOf("1", "Up", "Down"), segments[0].keys)
        // The Unknown-type event is absent from passedOn because the Box logs only KeyDown, while
        // the unhandled F1 bubbles up.
        assertEquals(listOf(Key.DirectionUp, Key.F1), passedOn)

        // At the last segment Tab is not used, so it goes on and moves focus out, with no stop on
        // the segments.
        controller.selectLastSegment()
        // The controller has just put the selection on index 2, the last segment.
        keys.performKeyInput { pressKey(Key.Tab) }
        assertEquals(listOf(Key.DirectionUp, Key.F1, Key.Tab), passedOn)
        onNodeWithText("after").assertIsFocused()
    }

    @Test
    fun inRtlTheArrowsFollowTheScreenAndTabWalksEverySegment() = runComposeUiTest {
        val controller = YaruSegmentedEntryController(3)
        val visited = mutableListOf<Int>()
        // The listener records the index each time the controller notifies, giving the sequence of
        // every selection change.
        controller.addListener { visited += controller.index }
        setContent {
            YaruTheme {
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    Column {
                        BasicText("before", Modifier.clickable {})
                        YaruSegmentedEntry(listOf(RecordingSegment("aa"), RecordingSegment("bb"), RecordingSegment("cc")), listOf(":", ":"), controller = controller)
                        BasicText("after", Modifier.clickable {})
                    }
                }
            }
        }
        onNodeWithText("before").requestFocus()
        val keys = onRoot()
        // The segments stand left to right: Right moves to the one right of "aa", Left back.
        keys.performKeyInput { pressKey(Key.Tab); pressKey(Key.DirectionRight) }
        assertEquals(1, controller.index)
        // Left returns to 0, two Tabs walk through 1 and 2, and the third Tab leaves for "after".
        keys.performKeyInput { pressKey(Key.DirectionLeft); pressKey(Key.Tab); pressKey(Key.Tab); pressKey(Key.Tab) }
        onNodeWithText("after").assertIsFocused()
        // The first Shift+Tab re-enters at the last segment, two more walk back through 1 and 0,
        // and the fourth leaves for "before".
        keys.performKeyInput { withKeyDown(Key.ShiftLeft) { repeat(4) { pressKey(Key.Tab) } } }
        onNodeWithText("before").assertIsFocused()
        // The trace reads: 0 from Tab in, 1 from Right, 0 from Left, 1 and 2 from the Tabs, 2
        // again when Shift+Tab re-enters at the end, then 1 and 0.
        assertEquals(listOf(0, 1, 0, 1, 2, 2, 1, 0), visited)
    }

    @Test
    fun labelSitsInTheTopBorderAndErrorTextBelowInTheErrorColour() = runComposeUiTest {
        var errorColor = Color.Unspecified
        setContent {
            YaruTheme {
                // The error colour is read from the theme inside the composition, so the test
                // compares against the same scheme the entry sees.
                errorColor = LocalYaruColorScheme.current.error
                YaruSegmentedEntry(listOf(RecordingSegment("aa")), emptyList(), label = "Day", errorText = "Wrong day")
            }
        }
        val label = onNodeWithText("Day").fetchSemanticsNode().boundsInRoot
        // The parent of the "aa" text is taken as the field whose top border is measured.
        val field = onNodeWithText("aa").onParent().fetchSemanticsNode().boundsInRoot
        // A field top lying strictly between the label's top and bottom means the border line
        // crosses the label text.
        assertTrue(field.top > label.top && field.top < label.bottom, "border $field runs through label $label")
        val error = onNodeWithText("Wrong day").fetchSemanticsNode()
        assertTrue(error.boundsInRoot.top >= field.bottom)
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the error text's layout, which shows
        // the colour it was drawn with.
        error.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(errorColor, layouts.single().layoutInput.style.color)
    }

    @Test
    fun wrongDelimiterCountOrControllerLengthIsRefused() {
        val segments = listOf(RecordingSegment("aa"), RecordingSegment("bb"))
        // Two segments need exactly one delimiter, and two are given.
        assertFailsWith<IllegalArgumentException> {
            runComposeUiTest { setContent { YaruSegmentedEntry(segments, listOf(":", ":")) } }
        }
        assertFailsWith<IllegalArgumentException> {
            runComposeUiTest {
                // The delimiter count fits, but a controller of length 3 does not match two
                // segments.
                setContent { YaruSegmentedEntry(segments, listOf(":"), controller = YaruSegmentedEntryController(3)) }
            }
        }
    }

    @Test
    fun edgeFocusInterceptorStepsIntoTheContentFromTheSideFocusCameFrom() = runComposeUiTest {
        val calls = mutableListOf<String>()
        setContent {
            Column {
                BasicText("before", Modifier.clickable {})
                // The first callback logs "previous" and the second logs "next"; each is named by
                // the side focus comes from.
                YaruEdgeFocusInterceptor({ calls += "previous" }, { calls += "next" }) {
                    BasicText("first", Modifier.clickable {})
                    BasicText("last", Modifier.clickable {})
                }
                BasicText("after", Modifier.clickable {})
            }
        }
        onNodeWithText("before").requestFocus()
        // Tab from "before" enters at the first child and fires the previous-side callback.
        onRoot().performKeyInput { pressKey(Key.Tab) }
        onNodeWithText("first").assertIsFocused()
        // Inside the content the edges are not in the way.
        onRoot().performKeyInput { pressKey(Key.Tab) }
        onNodeWithText("last").assertIsFocused()
        // Leaving by Tab fires nothing further, as the log check below shows.
        onRoot().performKeyInput { pressKey(Key.Tab) }
        onNodeWithText("after").assertIsFocused()
        assertEquals(listOf("previous"), calls)
        // Shift+Tab from "after" enters at the last child and fires the next-side callback.
        onRoot().performKeyInput { withKeyDown(Key.ShiftLeft) { pressKey(Key.Tab) } }
        onNodeWithText("last").assertIsFocused()
        assertEquals(listOf("previous", "next"), calls)
    }
}
