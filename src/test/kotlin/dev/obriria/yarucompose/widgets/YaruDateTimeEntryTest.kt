/*
 * Compose UI tests for the date-time entry and the time entry. Each test wraps the entry and its
 * controller in YaruTheme, drives it with clicks and digit, arrow and Backspace keys, and then
 * checks both the segment texts on screen and the value the controller holds. The `type` helper
 * turns a digit string into key presses through digitKeys. `listenersOf` reads the controller base
 * class's private "listeners" field by reflection, so a test can check that removing the entry
 * from composition leaves no listener behind.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.KeyInjectionScope
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import dev.obriria.yarucompose.themes.YaruTheme
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

/**
 * The index of each key equals its digit, so digitKeys[7] is Key.Seven.
 */
private val digitKeys = listOf(
    Key.Zero, Key.One, Key.Two, Key.Three, Key.Four, Key.Five, Key.Six, Key.Seven, Key.Eight, Key.Nine,
)

/**
 * `it - '0'` turns a digit character into its Int value, which indexes digitKeys, so "15" presses
 * One and then Five; each character must be 0..9 to fall inside the list.
 */
private fun KeyInjectionScope.type(digits: String) = digits.forEach { pressKey(digitKeys[it - '0']) }

/**
 * Matches nodes whose semantics Role is Button; it finds the clear icon, and it counts that the
 * time-only entry has none.
 */
private val isButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

/** The controller's listeners, to see that the entry leaves none behind. */
private fun listenersOf(controller: YaruDateTimeEntryControllerBase) =
    YaruDateTimeEntryControllerBase::class.java.getDeclaredField("listeners")
        .apply { isAccessible = true }.get(controller) as List<*>

@OptIn(ExperimentalTestApi::class)
class YaruDateTimeEntryTest {
    @Test
    fun dateTimeEntryShowsAndSetsItsControllerAndLetsGoOfIt() = runComposeUiTest {
        // 2024-03-05 07:09 is shown as zero-padded segments, so day and month read "05" and "03"
        // and the minute reads "09".
        val controller = YaruDateTimeEntryController(LocalDateTime(2024, 3, 5, 7, 9))
        // Held in Compose state, so setting it to false removes the entry from composition.
        var shown by mutableStateOf(true)
        setContent { YaruTheme { if (shown) YaruDateTimeEntry(controller) } }
        listOf("05", "03", "2024", "07", "09").forEach { onNodeWithText(it).assertExists() }
        // A value set from outside the entry is picked up and redrawn without any input.
        controller.dateTime = LocalDateTime(2025, 12, 24, 18, 30)
        listOf("24", "12", "2025", "18", "30").forEach { onNodeWithText(it).assertExists() }

        // Clicking the day text selects the day segment, where typing starts.
        onNodeWithText("24").performClick()
        // The twelve digits fill the segments in the order day, month, year, hour and minute
        // (31|12|2026|17|45), because each full segment hands the selection on to the next.
        onRoot().performKeyInput { type("311220261745") }
        assertEquals(LocalDateTime(2026, 12, 31, 17, 45), controller.dateTime)
        // The default icon clears the entry.
        onNode(isButton).performClick()
        assertNull(controller.dateTime)
        // The emptied year shows four dashes, one for each digit it takes.
        onNodeWithText("----").assertExists()

        shown = false
        // waitForIdle lets the removal from composition finish, and with it the entry's cleanup,
        // before the listeners are read.
        waitForIdle()
        assertEquals(emptyList<Any?>(), listenersOf(controller))
    }

    @Test
    fun timeEntryShowsAndSetsItsController() = runComposeUiTest {
        val controller = YaruTimeEntryController(LocalTime(9, 5))
        setContent { YaruTheme { YaruTimeEntry(controller) } }
        onNodeWithText("09").assertExists()
        controller.timeOfDay = LocalTime(21, 40)
        // After the outside change to 21:40, clicking "40" selects the minute segment. Typing "15"
        // fills it and leaves the hour at 21.
        onNodeWithText("40").performClick()
        onRoot().performKeyInput { type("15") }
        assertEquals(LocalTime(21, 15), controller.timeOfDay)
        // The time-only entry offers no clear button, unlike the date-time entry.
        onAllNodes(isButton).assertCountEquals(0)
    }

    @Test
    fun digitsArrowsAndBackspaceWithinTheSegmentRanges() = runComposeUiTest {
        // No initial time, so both segments start as "--".
        val controller = YaruTimeEntryController()
        setContent { YaruTheme { YaruTimeEntry(controller) } }
        // The first of the two "--" nodes is the hour segment, as the first Up press shows.
        onAllNodesWithText("--")[0].performClick()
        val keys = onRoot()
        // When the hour and minute texts match, as with "--" and "--", two nodes carry that text,
        // so the expected count becomes 2 instead of 1.
        fun shows(hour: String, minute: String) {
            onAllNodesWithText(hour).assertCountEquals(if (hour == minute) 2 else 1)
            onAllNodesWithText(minute).assertCountEquals(if (hour == minute) 2 else 1)
        }

        // Up and Down start an empty segment at the ends of its range and wrap around there.
        keys.performKeyInput { pressKey(Key.DirectionUp) }
        // Up on an empty hour starts at 00, the bottom of 0..23. The Down that follows wraps from
        // 00 to 23.
        shows("00", "--")
        keys.performKeyInput { pressKey(Key.DirectionDown) }
        shows("23", "--")
        keys.performKeyInput { pressKey(Key.DirectionUp) }
        shows("00", "--")
        // Right selects the minute, and Down on the empty minute starts at 59, the top of 0..59.
        // With both segments set, the controller now holds 00:59.
        keys.performKeyInput { pressKey(Key.DirectionRight); pressKey(Key.DirectionDown) }
        shows("00", "59")
        assertEquals(LocalTime(0, 59), controller.timeOfDay)

        // A half-typed number is kept once the selection moves on.
        keys.performKeyInput { pressKey(Key.DirectionLeft); type("9") }
        shows("9-", "59")
        // With only one hour digit typed, the time is incomplete, so the controller holds null.
        assertNull(controller.timeOfDay)
        keys.performKeyInput { pressKey(Key.DirectionRight) }
        // Moving on completes the single digit 9 as the hour, which gives 09:59.
        assertEquals(LocalTime(9, 59), controller.timeOfDay)

        // A full segment is clamped into its range and hands on to the next; letters are ignored.
        keys.performKeyInput { pressKey(Key.DirectionLeft); type("99"); pressKey(Key.A) }
        // The hour "99" is clamped to 23 and hands the selection on to the minute. The A key
        // changes nothing.
        shows("23", "59")

        // Backspace empties the selected segment, and on an empty one goes back a segment.
        keys.performKeyInput { pressKey(Key.Backspace) }
        // The selection was on the minute after the hand-on, so Backspace empties the minute and
        // the controller goes back to null.
        shows("23", "--")
        assertNull(controller.timeOfDay)
        // On the already empty minute, Backspace moves back to the hour, and "15" then sets the
        // hour while the minute stays "--".
        keys.performKeyInput { pressKey(Key.Backspace); type("15") }
        shows("15", "--")
    }

    @Test
    fun aDateThatDoesNotExistLeavesTheControllerUnset() = runComposeUiTest {
        val controller = YaruDateTimeEntryController(LocalDateTime(2024, 1, 1, 0, 0))
        setContent { YaruTheme { YaruDateTimeEntry(controller) } }
        // Clicking the year selects it, and two Left presses move back to the day. "31" fills the
        // day and hands on to the month, and "02" fills the month, which gives 31 February.
        onNodeWithText("2024").performClick()
        onRoot().performKeyInput { pressKey(Key.DirectionLeft); pressKey(Key.DirectionLeft); type("3102") }
        onNodeWithText("31").assertExists()
        // The segments keep showing what was typed, but no such date exists, so the controller is
        // left null.
        assertNull(controller.dateTime)
        // The full month handed the selection on to the year, so one Left press returns to the
        // month. "03" then makes the valid date 31 March 2024.
        onRoot().performKeyInput { pressKey(Key.DirectionLeft); type("03") }
        assertEquals(LocalDateTime(2024, 3, 31, 0, 0), controller.dateTime)
    }
}
