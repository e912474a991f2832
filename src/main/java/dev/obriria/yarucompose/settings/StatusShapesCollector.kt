/*
 * Builds a collector that copies each emitted status-shapes flag straight into the given Compose
 * state.
 */
package dev.obriria.yarucompose.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private val statusShapesCollector: (MutableState<Boolean?>) -> FlowCollector<Boolean> =
    { state ->
        FlowCollector { value -> state.value = value }
    }
