package dev.obriria.yarucompose

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import dev.obriria.yarucompose.themes.YaruTheme
import dev.obriria.yarucompose.widgets.YaruText
import kotlin.test.Test

@OptIn(ExperimentalTestApi::class)
class SmokeTest {
    @Test
    fun themeRenders() = runComposeUiTest {
        setContent { YaruTheme { YaruText("hello") } }
        onNodeWithText("hello").assertExists()
    }
}
