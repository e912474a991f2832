/*
 * Checks what YaruRadio, YaruRadioButton and YaruRadioListTile report to onChanged when they are
 * clicked repeatedly. The callback writes its value back into the shared group state, so each
 * click acts on the selection left by the one before. Toggleable and plain variants are mixed
 * within the same group.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class RadioTest {
    @Test
    fun aClickReportsTheValueAndTogglableClearsTheSelectedOne() = runComposeUiTest {
        var group by mutableStateOf<String?>("a")
        val reported = mutableListOf<String?>()
        // Logs each report and also updates the group, so the radios recompose with the new
        // selection.
        val onChanged = { v: String? -> reported += v; group = v }
        setContent {
            Themed {
                YaruRadio("a", group, onChanged, Modifier.testTag("a"))
                YaruRadio("b", group, onChanged, Modifier.testTag("b"))
                YaruRadio("t", group, onChanged, Modifier.testTag("t"), toggleable = true)
            }
        }
        // A plain radio that is already selected reports nothing; a toggleable one reports null.
        for (tag in listOf("b", "b", "t", "t")) onNodeWithTag(tag).performClick()
        // Trace from group "a": the first b reports "b". The second b reports nothing. The first t
        // reports "t". The second t reports null because t is toggleable.
        assertEquals(listOf("b", "t", null), reported)
    }

    @Test
    fun buttonAndTileReportTheirValueAndToggleableClears() = runComposeUiTest {
        // The group starts as null, so no radio is selected.
        var group by mutableStateOf<Int?>(null)
        val reported = mutableListOf<Int?>()
        val onChanged = { v: Int? -> reported += v; group = v }
        setContent {
            Themed {
                YaruRadioButton(1, group, onChanged, { YaruText("button 1") }, toggleable = true)
                YaruRadioButton(2, group, onChanged, { YaruText("button 2") })
                YaruRadioListTile(3, group, onChanged, { YaruText("tile 3") }, toggleable = true)
                YaruRadioListTile(4, group, onChanged, { YaruText("tile 4") })
            }
        }
        // Each label is clicked twice. Toggleable ones (1, 3) report their value and then null.
        // Plain ones (2, 4) report their value both times.
        for (t in listOf("button 1", "button 1", "button 2", "button 2", "tile 3", "tile 3", "tile 4", "tile 4")) {
            onNodeWithText(t).performClick()
        }
        // Unlike a lone radio, a selected wrapper that is not toggleable reports its value again.
        assertEquals(listOf(1, null, 2, 2, 3, null, 4, 4), reported)
    }
}
