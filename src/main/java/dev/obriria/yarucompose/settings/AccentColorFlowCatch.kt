package dev.obriria.yarucompose.settings

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores errors from the accent color flow.
 */
private val accentColorFlowCatch: suspend (FlowCollector<String>, Throwable) -> Unit = { _, _ ->
    // No-op
}
