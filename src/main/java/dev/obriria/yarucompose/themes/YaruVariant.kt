/*
 * Lists the Yaru accent variants, each carrying the colour the scheme uses as primary. Accent and
 * GTK theme names are matched against these entry names without regard to case.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.ui.graphics.Color

/**
 * The Yaru accent colours. [Orange] is Yaru's default.
 */
enum class YaruVariant(val color: Color) {
    Orange(Color(0xFFE95420)),
    Bark(Color(0xFF787859)),
    Sage(Color(0xFF657B69)),
    Olive(Color(0xFF4B8501)),
    Viridian(Color(0xFF03875B)),
    PrussianGreen(Color(0xFF308280)),
    Blue(Color(0xFF0073E5)),
    Purple(Color(0xFF7764D8)),
    Magenta(Color(0xFFB34CB3)),
    Red(Color(0xFFDA3450)),
}
