/*
 * Holds a fixed size adjustment of minus eight dp.
 */
package dev.obriria.yarucompose.foundation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public val YaruBaseSizeAdjustment: Dp = (-8).dp
