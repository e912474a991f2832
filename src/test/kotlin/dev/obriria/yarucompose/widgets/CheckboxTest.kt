/*
 * Checks how YaruCheckbox moves through its values under clicks and the Space key, and how a null
 * value is exposed. A tristate box and a two-state box are driven by the same click, click, Space
 * sequence, and the test compares the values each one reports. A second test checks that
 * YaruCheckboxListTile rejects a null value unless tristate is set.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

@OptIn(ExperimentalTestApi::class)
class CheckboxTest {
    @Test
    fun clicksAndSpaceCycleThroughNullOnlyWhenTristate() = runComposeUiTest {
        // Both values are nullable Booleans starting at false, so the two boxes can be driven and
        // read the same way.
        var tri by mutableStateOf<Boolean?>(false)
        var two by mutableStateOf<Boolean?>(false)
        setContent {
            Themed {
                Box(Modifier.testTag("tri")) { YaruCheckbox(tri, { tri = it }, tristate = true) }
                Box(Modifier.testTag("two")) { YaruCheckbox(two, { two = it }) }
            }
        }
        // The test tag sits on the wrapping Box, so the toggleable node has to be found as a
        // descendant of that tag.
        fun box(tag: String) = onNode(isToggleable() and hasAnyAncestor(hasTestTag(tag)))
        // Runs two clicks and then Space, waiting for idle after each step and reading the value,
        // which gives one reported value per step.
        fun cycle(tag: String, read: () -> Boolean?) = listOf(
            { box(tag).performClick() },
            { box(tag).performClick() },
            {
                // Focus is requested first so that the Space key press reaches the checkbox.
                box(tag).performSemanticsAction(SemanticsActions.RequestFocus)
                box(tag).performKeyInput { pressKey(Key.Spacebar) }
            },
        ).map { it(); waitForIdle(); read() }

        // Tristate: false becomes true, then null, then false again.
        assertEquals(listOf(true, null, false), cycle("tri") { tri })
        // Two-state: false becomes true, then false, then true, and never null.
        assertEquals(listOf(true, false, true), cycle("two") { two })
        tri = null
        // Waits for recomposition so the semantics reflect the null set from outside the
        // composition.
        waitForIdle()
        box("tri").assert(SemanticsMatcher.expectValue(SemanticsProperties.ToggleableState, ToggleableState.Indeterminate))
    }

    @Test
    fun checkboxTileRefusesNullWithoutTristate() {
        // The exception escapes from the composition through runComposeUiTest, so the whole run
        // sits inside assertFailsWith.
        assertFailsWith<IllegalArgumentException> {
            runComposeUiTest { setContent { Themed { YaruCheckboxListTile(null, {}, { YaruText("tile") }) } } }
        }
    }
}
