/*
 * Checks the semantics and layout of YaruToggleListTile and YaruListTile. One test places a
 * leading tile and a trailing tile and then checks taps, the left-to-right order of control, title
 * and secondary, and the exposed role and state. The other test covers how role, toggle state,
 * selection, click action and enabled state combine on plain YaruListTile.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties.Role as RoleKey
import androidx.compose.ui.semantics.SemanticsProperties.Selected
import androidx.compose.ui.semantics.SemanticsProperties.ToggleableState as StateKey
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class ListTileTest {
    /**
     * Matches the Role semantics key, reading it as null when it is absent, so hasRole(null)
     * asserts that no role is set at all.
     */
    private fun SemanticsNodeInteraction.hasRole(role: Role?) =
        assert(SemanticsMatcher("role $role") { it.config.getOrElseNullable(RoleKey) { null } == role })

    @Test
    fun toggleTileReportsTapsPlacesItsControlAndExposesItsState() = runComposeUiTest {
        var taps = 0
        // Destructures the first two enum entries. The later text lookups "Leading" and "Trailing"
        // rely on these being the names printed by "$a".
        val (leading, trailing) = YaruListTileControlAffinity.entries
        setContent {
            Themed {
                // The leading tile is a checkbox with toggle state On and no selection. The
                // trailing tile is a radio button that is selected and has no toggle state,
                // because takeIf yields null for the other affinity.
                for (a in listOf(leading, trailing)) YaruToggleListTile(
                    control = { Box(Modifier.size(20.dp).testTag("control $a")) },
                    title = { YaruText("$a", Modifier.testTag(a.name)) },
                    onToggled = { taps++ },
                    secondary = { Box(Modifier.size(20.dp).testTag("secondary $a")) },
                    controlAffinity = a,
                    role = if (a == leading) Role.Checkbox else Role.RadioButton,
                    toggleableState = ToggleableState.On.takeIf { a == leading },
                    selected = true.takeIf { a == trailing },
                )
            }
        }
        // Finds the centre x of a single child in root coordinates. The unmerged tree is needed
        // because the tile merges its children's semantics.
        fun x(tag: String) = onNodeWithTag(tag, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.center.x
        for (a in listOf(leading, trailing)) {
            // Clicking the title counts as a tap on the tile, so after both loop passes taps is 2.
            onNodeWithText("$a").performClick()
            // Sorts the three tags left to right. The leading tile must read control, title,
            // secondary. The trailing tile's sorted order is the reverse: secondary, title,
            // control.
            val order = listOf("control $a", a.name, "secondary $a").sortedBy { x(it) }
            assertEquals(if (a == leading) order else order.reversed(), listOf("control $a", a.name, "secondary $a"))
        }
        assertEquals(2, taps)
        onNodeWithText("Leading").hasRole(Role.Checkbox).assertIsOn()
        onNodeWithText("Trailing").hasRole(Role.RadioButton).assertIsSelected()
    }

    @Test
    fun toggleStateWinsOverSelectionAndATileWithoutTapOnlyReportsIt() = runComposeUiTest {
        setContent {
            Themed {
                // The "both" tile sets both selected and an indeterminate toggle state.
                val indeterminate = ToggleableState.Indeterminate
                YaruListTile({ YaruText("both") }, onTap = {}, selected = true,
                    toggleableState = indeterminate, role = Role.Checkbox)
                YaruListTile({ YaruText("selectable") }, onTap = {}, selected = false, role = Role.RadioButton)
                YaruListTile({ YaruText("plain") }, onTap = {})
                YaruListTile({ YaruText("off") }, enabled = false, toggleableState = ToggleableState.On, role = Role.Switch)
                YaruListTile({ YaruText("layout") })
            }
        }
        // When a toggle state is present, the Selected key is left undefined even though selected
        // = true.
        onNodeWithText("both").hasRole(Role.Checkbox).assertHasClickAction()
            .assert(SemanticsMatcher.expectValue(StateKey, ToggleableState.Indeterminate))
            .assert(SemanticsMatcher.keyNotDefined(Selected))
        onNodeWithText("selectable").hasRole(Role.RadioButton).assertHasClickAction().assertIsNotSelected()
        // A tile with onTap but no toggle state or role is reported as a Button.
        onNodeWithText("plain").hasRole(Role.Button).assertHasClickAction().assert(SemanticsMatcher.keyNotDefined(StateKey))
        // The state sits on the node that holds the title, so the disabled tile is announced whole.
        onNodeWithText("off").hasRole(Role.Switch).assertIsOn().assertIsNotEnabled().assertHasNoClickAction()
        // A tile with no tap handler and no role exposes neither a role nor a click action.
        onNodeWithText("layout").hasRole(null).assertHasNoClickAction()
    }
}
