/*
 * Discards any error from the status-shapes flow without emitting a value.
 */
package dev.obriria.yarucompose.settings

import kotlinx.coroutines.flow.FlowCollector

private val statusShapesFlowCatch: suspend (FlowCollector<Boolean>, Throwable) -> Unit =
    { _, _ -> }
