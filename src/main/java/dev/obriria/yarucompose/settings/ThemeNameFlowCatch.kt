/*
 * Discards any error from the theme-name flow without emitting a value.
 */
package dev.obriria.yarucompose.settings

import kotlinx.coroutines.flow.FlowCollector

private val themeNameFlowCatch: suspend (FlowCollector<String>, Throwable) -> Unit = { _, _ -> }
