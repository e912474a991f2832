/*
 * Tests how desktop theme and accent names map to Yaru variants, and how SettingsDisposeEffect
 * disposes settings when its effect leaves the composition. A fake YaruSettings records the thread
 * it was disposed on and releases a latch, and it can be told to throw. The second test waits on
 * those latches, so it can check that disposal runs off the composition thread and that a throwing
 * dispose doesn't fail the run.
 */
package dev.obriria.yarucompose.settings

import androidx.compose.runtime.*
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import dev.obriria.yarucompose.themes.YaruVariant
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.test.*

@OptIn(ExperimentalTestApi::class)
class YaruSettingsTest {
    @Test
    fun accentAndYaruThemeNamesGiveTheirVariant() {
        // As the cases expect, surrounding quotes and spaces, letter case and a hyphen don't
        // change the match; teal gives PrussianGreen and default gives Orange, while unknown,
        // empty or null names give null.
        mapOf(
            "blue" to YaruVariant.Blue, "'PrussianGreen'" to YaruVariant.PrussianGreen,
            " prussian-green " to YaruVariant.PrussianGreen, "teal" to YaruVariant.PrussianGreen,
            "default" to YaruVariant.Orange, "mauve" to null, "" to null, null to null,
        ).forEach { (name, variant) -> assertEquals(variant, resolveAccentColorVariant(name), "$name") }
        // A bare Yaru or Yaru-dark gives Orange, a known accent after Yaru gives that accent, and
        // an unknown accent, two accents or a non-Yaru theme gives null.
        mapOf(
            "Yaru" to YaruVariant.Orange, "Yaru-dark" to YaruVariant.Orange, "Yaru-blue-dark" to YaruVariant.Blue,
            "'Yaru-prussiangreen'" to YaruVariant.PrussianGreen, "Yaru-mauve" to null, "Yaru-blue-red" to null,
            "Adwaita-dark" to null, null to null,
        ).forEach { (name, variant) -> assertEquals(variant, resolveGtkThemeVariant(name), "$name") }
    }

    private class Settings(private val failure: Throwable?) : YaruSettings {
        override val themeName: String? = null
        override val accentColor: String? = null
        /**
         * Counted down once per dispose so the test can wait for a disposal that happens on
         * another thread.
         */
        val disposed = CountDownLatch(1)
        var thread: Thread? = null

        override fun dispose() {
            thread = Thread.currentThread()
            disposed.countDown()
            // Thrown only after the latch is released, so the test still sees the dispose happen
            // even when it fails.
            failure?.let { throw it }
        }
    }

    /** runComposeUiTest fails on a coroutine's uncaught exception, so a failing dispose must be swallowed. */
    @Test
    fun settingsAreDisposedOffTheCompositionAndFailuresSwallowed() = runComposeUiTest {
        // The second settings throws from dispose, so the run shows that its failure neither stops
        // the first one's disposal nor reaches the test.
        val all = listOf(Settings(null), Settings(IllegalStateException("dispose failed")))
        var shown by mutableStateOf(true)
        var compositionThread: Thread? = null
        setContent {
            compositionThread = Thread.currentThread()
            if (shown) all.forEach { DisposableEffect(it) { SettingsDisposeEffect(it) } }
        }
        // Nothing is disposed while the effects are still in the composition.
        assertEquals(1L, all[0].disposed.count)
        shown = false
        waitForIdle()
        for (settings in all) {
            // A timed await rather than a direct check, because disposal runs on another thread
            // and may finish after waitForIdle returns.
            assertTrue(settings.disposed.await(5, TimeUnit.SECONDS))
            assertNotEquals(compositionThread, settings.thread)
        }
        // Time for a failure that escaped to reach the test.
        Thread.sleep(200)
    }
}
