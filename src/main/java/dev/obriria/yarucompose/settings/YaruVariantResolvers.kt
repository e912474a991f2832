package dev.obriria.yarucompose.settings

import dev.obriria.yarucompose.themes.YaruVariant

// GNOME's accent names that are not Yaru variant names, mapped to the nearest variant.
private val gnomeAccents = mapOf(
    "teal" to YaruVariant.PrussianGreen,
    "green" to YaruVariant.Viridian,
    "yellow" to YaruVariant.Orange,
    "pink" to YaruVariant.Magenta,
    "slate" to YaruVariant.Sage,
    "default" to YaruVariant.Orange,
)

/**
 * The variant of an accent name ("blue", "prussiangreen", GNOME's "teal"); null for an unknown
 * or missing name.
 */
fun resolveAccentColorVariant(accent: String?): YaruVariant? {
    val name = accent?.trim()?.trim('\'')?.lowercase()?.replace("-", "")?.replace("_", "")
    if (name.isNullOrEmpty()) return null
    return YaruVariant.entries.firstOrNull { it.name.lowercase() == name } ?: gnomeAccents[name]
}

/**
 * The variant of a Yaru GTK theme name: "Yaru" and "Yaru-dark" are the default orange,
 * "Yaru-blue-dark" is blue; null for other themes.
 */
fun resolveGtkThemeVariant(themeName: String?): YaruVariant? {
    val parts = themeName?.trim()?.trim('\'')?.split('-') ?: return null
    if (parts.first() != "Yaru") return null
    val accent = parts.drop(1).filter { it != "dark" && it != "light" }
    return when (accent.size) {
        0 -> YaruVariant.Orange
        1 -> YaruVariant.entries.firstOrNull { it.name.lowercase() == accent[0].lowercase() }
        else -> null
    }
}
