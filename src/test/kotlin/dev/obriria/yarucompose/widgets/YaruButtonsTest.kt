/*
 * Checks the plain, icon, option, colour option and split buttons under the default YaruTheme.
 * Each test clicks enabled and disabled or callback-less instances and then checks a press log or
 * counter, so a disabled button that ran would show up as an extra entry. The icon button test
 * also covers the swap to the selected icon and the delayed tooltip. The split button test covers
 * the options part, its menu's position, and how menu items run and close.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onChild
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.themes.YaruTheme
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class YaruButtonsTest {
    @Test
    fun buttonRunsOnPressedInEveryVariantAndNothingWhenDisabled() = runComposeUiTest {
        // Each enabled press appends the variant name, and each disabled one would append "off"
        // plus the name.
        val presses = mutableListOf<String>()
        setContent {
            YaruTheme {
                Column {
                    // Every variant gets one enabled and one disabled button.
                    YaruButtonVariant.entries.forEach { v ->
                        YaruButton(onPressed = { presses += v.name }, variant = v) { YaruText(v.name) }
                        YaruButton(onPressed = { presses += "off$v" }, variant = v, enabled = false) { YaruText("off$v") }
                    }
                }
            }
        }
        YaruButtonVariant.entries.forEach { v ->
            onNodeWithText(v.name).performClick()
            // The click is still performed on the disabled button; the final log shows its
            // callback never ran.
            onNodeWithText("off$v").assertIsNotEnabled().performClick()
        }
        // The log holds only the enabled variants' names, once each and in entry order.
        assertEquals(YaruButtonVariant.entries.map { it.name }, presses)
    }

    @Test
    fun iconButtonPressesSwapsToSelectedIconShowsTooltipAndIgnoresDisabled() = runComposeUiTest {
        var presses = 0
        var selected by mutableStateOf(false)
        setContent {
            YaruTheme {
                Column {
                    // Pressing flips selected, so the selectedIcon content "on" replaces the child
                    // "off".
                    YaruIconButton(
                        onPressed = { presses++; selected = !selected },
                        isSelected = selected,
                        tooltip = "Bold",
                        semanticLabel = "bold",
                        selectedIcon = { YaruText("on") },
                    ) { YaruText("off") }
                    // The disabled button would add 100 and the second has no callback, so a total
                    // of 1 means only the first button ran.
                    YaruIconButton(onPressed = { presses += 100 }, enabled = false) { YaruText("disabled") }
                    YaruIconButton(onPressed = null) { YaruText("no callback") }
                }
            }
        }
        onNodeWithText("off").assertExists()
        // The button is found through its semanticLabel, which is exposed as its content
        // description.
        onNodeWithContentDescription("bold").performClick()
        onNodeWithText("on").assertExists()
        onNodeWithText("off").assertDoesNotExist()
        onNodeWithText("disabled").performClick()
        onNodeWithText("no callback").performClick()
        assertEquals(1, presses)
        // The tooltip shows only once the pointer has rested on the button.
        onNodeWithText("Bold").assertDoesNotExist()
        onNodeWithContentDescription("bold").performMouseInput { moveTo(center) }
        // Advances the test clock by 1000 ms, so the hover delay before the tooltip has passed.
        mainClock.advanceTimeBy(1000)
        onNodeWithText("Bold").assertExists()
    }

    @Test
    fun optionButtonsPressAndANullCallbackDisables() = runComposeUiTest {
        var presses = 0
        setContent {
            YaruTheme {
                Column {
                    // Presses: "opt" adds 1 and "col" adds 10. The two null-callback buttons add
                    // nothing, which gives 11.
                    YaruOptionButton(onPressed = { presses++ }) { YaruText("opt") }
                    YaruOptionButton(onPressed = null) { YaruText("optNull") }
                    YaruColorOptionButton(Color.Red, onPressed = { presses += 10 }, modifier = Modifier.testTag("col"))
                    YaruColorOptionButton(Color.Red, onPressed = null, modifier = Modifier.testTag("colNull"))
                }
            }
        }
        onNodeWithText("opt").assertIsEnabled().performClick()
        onNodeWithText("optNull").assertIsNotEnabled().performClick()
        // The theme turns focus borders on, so the tag sits on the border around the button.
        onNodeWithTag("col").onChild().assertIsEnabled().performClick()
        onNodeWithTag("colNull").onChild().assertIsNotEnabled().performClick()
        assertEquals(11, presses)
    }

    @Test
    fun splitButtonPartsAndItsMenu() = runComposeUiTest {
        val log = mutableListOf<String>()
        setContent {
            YaruTheme {
                Column {
                    // The first split button has an options callback and no items. Its arrow logs
                    // "options" and does not open a menu, which is why "A" is absent afterwards.
                    YaruSplitButton(
                        onPressed = { log += "main" },
                        onOptionsPressed = { log += "options" },
                        icon = { YaruText("arrow1") },
                    ) { YaruText("main1") }
                    // With onPressed null the main part is disabled. The menu offers A (enabled)
                    // and B (disabled).
                    YaruSplitButton(
                        onPressed = null,
                        items = listOf(
                            YaruSplitButtonItem("A", { log += "A" }),
                            YaruSplitButtonItem("B", { log += "B" }, enabled = false),
                        ),
                        icon = { YaruText("arrow2") },
                    ) { YaruText("main2") }
                }
            }
        }
        onNodeWithText("main1").performClick()
        onNodeWithText("arrow1").performClick()
        onNodeWithText("A").assertDoesNotExist()
        onNodeWithText("main2").assertIsNotEnabled().performClick()
        // The options part toggles the menu, which opens just below the button.
        onNodeWithText("arrow2").performClick()
        val arrow = onNodeWithText("arrow2").getBoundsInRoot()
        // The menu's first item starts 8 dp below the arrow's bottom edge.
        assertEquals(arrow.bottom, onNodeWithText("A").getBoundsInRoot().top - 8.dp)
        // A second click on the arrow closes the menu again.
        onNodeWithText("arrow2").performClick()
        onNodeWithText("A").assertDoesNotExist()
        onNodeWithText("arrow2").performClick()
        // A disabled item neither runs nor closes the menu; an enabled one does both.
        onNodeWithText("B").performClick()
        onNodeWithText("A").performClick()
        onNodeWithText("A").assertDoesNotExist()
        // Only "main", "options" and "A" were logged. The disabled main part and item B added
        // nothing.
        assertEquals(listOf("main", "options", "A"), log)
    }
}
