package dev.obriria.yarucompose.settings

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private val disposeEffect: (YaruSettings) -> SettingsDisposeEffect = { settings ->
    SettingsDisposeEffect(settings)
}

/**
 * Handles the clean up of the [dev.obriria.yarucompose.settings.YaruSettings] upon disposing.
 * */
class SettingsDisposeEffect(private val settings: YaruSettings) : DisposableEffectResult {
    /**
     * Disposal is started in the background, so this call returns before settings.dispose()
     * finishes.
     */
    override fun dispose() {
        // Runs on its own scope since the composition scope is already gone.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope.launch {
            try {
                settings.dispose()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not swallowed by the catch-all below.
                throw e
            } catch (_: Throwable) {
                // Errors while disposing are ignored.
            } finally {
                // Cancels the throwaway scope once disposal ends, whether it succeeded or failed.
                scope.cancel()
            }
        }
    }
}
