/*
 * Drives the six wrappers around YaruSwitch, YaruCheckbox and YaruRadio through one table of start
 * values and expected reports. One test checks that a click on the control, a plain click and
 * Space each report once. Another checks that a null callback disables a control without clearing
 * its state. A third checks that control affinity places the control before or after the title.
 * The control is located, and its enabled look detected, through accentCentre.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

/**
 * The buttons and tiles around a switch, checkbox or radio: each starts checked (or selected), so
 * its control paints the accent colour while enabled.
 */
@OptIn(ExperimentalTestApi::class)
class ToggleWrappersTest {
    /**
     * content takes the title, the current value and the callback. Each entry casts the value to
     * its widget's own type, and a null callback yields a disabled wrapper.
     */
    private class Wrapper(
        val name: String,
        val start: Any?,
        /** What a click on the control, a click on the title and Space report, in turn. */
        val reports: List<Any?>,
        val content: @Composable (title: String, value: Any?, onChanged: ((Any?) -> Unit)?) -> Unit,
    )

    /**
     * Expected reports from each start value. A switch goes true, false, true, false. A tristate
     * check goes true, null, false, true. A toggleable radio holding 1 goes null, 1, null.
     */
    private val wrappers = listOf(
        Wrapper("switch button", true, listOf(false, true, false)) { t, v, on ->
            YaruSwitchButton(v as Boolean, on, { YaruText(t) })
        },
        Wrapper("switch tile", true, listOf(false, true, false)) { t, v, on ->
            YaruSwitchListTile(v as Boolean, on, { YaruText(t) })
        },
        Wrapper("check button", true, listOf(null, false, true)) { t, v, on ->
            YaruCheckButton(v as Boolean?, on, { YaruText(t) }, tristate = true)
        },
        Wrapper("check tile", true, listOf(null, false, true)) { t, v, on ->
            YaruCheckboxListTile(v as Boolean?, on, { YaruText(t) }, tristate = true)
        },
        Wrapper("radio button", 1, listOf(null, 1, null)) { t, v, on ->
            YaruRadioButton(1, v as Int?, on, { YaruText(t) }, toggleable = true)
        },
        Wrapper("radio tile", 1, listOf(null, 1, null)) { t, v, on ->
            YaruRadioListTile(1, v as Int?, on, { YaruText(t) }, toggleable = true)
        },
    )

    @Test
    fun aTapAnywhereOrSpaceReportsOnce() = runComposeUiTest {
        // One state per wrapper holds its current value, starting from its start value.
        val states = wrappers.map { mutableStateOf(it.start) }
        val reported = wrappers.map { mutableListOf<Any?>() }
        setContent {
            Themed {
                wrappers.forEachIndexed { i, w ->
                    w.content(w.name, states[i].value) { reported[i] += it; states[i].value = it }
                }
            }
        }
        wrappers.forEachIndexed { i, w ->
            val node = onNodeWithText(w.name)
            // Every wrapper starts checked and enabled, so accent pixels must exist. Their centre,
            // in node coordinates, marks where the control is.
            val control = assertNotNull(node.accentCentre(), "${w.name}: control drawn enabled")
            // Clicks at the control's accent centre in node coordinates.
            node.performTouchInput { click(control) }
            // performClick taps at the centre of the node.
            node.performClick()
            // Focus is requested first so that Space reaches the wrapper.
            node.performSemanticsAction(SemanticsActions.RequestFocus)
            node.performKeyInput { pressKey(Key.Spacebar) }
            assertEquals(w.reports, reported[i], w.name)
        }
    }

    @Test
    fun noCallbackDisablesTheControlButKeepsItsState() = runComposeUiTest {
        setContent {
            Themed {
                // A lone control without a callback is drawn disabled and takes no clicks.
                Box(Modifier.testTag("lone")) { YaruSwitch(true, null) }
                Box(Modifier.testTag("lone")) { YaruCheckbox(true, null) }
                Box(Modifier.testTag("lone")) { YaruRadio(1, 1, null) }
                wrappers.forEach { it.content(it.name, it.start, null) }
            }
        }
        // All three lone controls share the tag "lone", so exactly three nodes must match.
        onAllNodesWithTag("lone").assertCountEquals(3)
        // These controls are checked yet paint no accent pixels, which shows they are drawn
        // disabled.
        for (i in 0..2) assertNull(onAllNodesWithTag("lone")[i].accentCentre())
        // No node inside any "lone" box may carry a click action.
        onAllNodes(hasClickAction() and hasAnyAncestor(hasTestTag("lone"))).assertCountEquals(0)

        wrappers.forEach { w ->
            val node = onNodeWithText(w.name).assertIsNotEnabled().assert(isOn() or isSelected())
            assertNull(node.accentCentre(), "${w.name}: control drawn disabled")
        }
    }

    @Test
    fun controlAffinityPutsTheControlLeadingOrTrailing() = runComposeUiTest {
        // Each builder takes a title and an affinity, and renders a tile that is checked or
        // selected with a no-op callback.
        val tiles: List<@Composable (String, YaruListTileControlAffinity) -> Unit> = listOf(
            { t, a -> YaruSwitchListTile(true, {}, { YaruText(t) }, controlAffinity = a) },
            { t, a -> YaruCheckboxListTile(true, {}, { YaruText(t) }, controlAffinity = a) },
            { t, a -> YaruRadioListTile(1, 1, {}, { YaruText(t) }, controlAffinity = a) },
        )
        val affinities = YaruListTileControlAffinity.entries
        setContent {
            // Titles take the form "index affinity", so every tile can be found by its text.
            Themed { tiles.forEachIndexed { i, tile -> affinities.forEach { a -> tile("$i $a", a) } } }
        }
        tiles.indices.forEach { i ->
            affinities.forEach { a ->
                val tile = onNodeWithText("$i $a").assertIsEnabled()
                // Left edge of the merged tile. Adding the node-local accent x to it converts that
                // x into root coordinates.
                val left = tile.fetchSemanticsNode().boundsInRoot.left
                // Bounds of the title text alone, taken from the unmerged tree.
                val text = onNodeWithText("$i $a", useUnmergedTree = true).fetchSemanticsNode().boundsInRoot
                val x = left + assertNotNull(tile.accentCentre()).x
                when (a) {
                    // The accent centre of a leading control must be left of the title's left
                    // edge, and that of a trailing control right of the title's right edge.
                    YaruListTileControlAffinity.Leading -> assertTrue(x < text.left, "$i $a")
                    YaruListTileControlAffinity.Trailing -> assertTrue(x > text.right, "$i $a")
                }
            }
        }
    }
}
