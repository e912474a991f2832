package dev.obriria.yarucompose.settings

/**
 * The desktop's theme settings, as the caller reads them.
 */
interface YaruSettings {
    /** The GTK theme name, such as "Yaru-blue-dark"; null when unset. */
    val themeName: String?

    /** The accent colour name, such as "blue"; null when unset. */
    val accentColor: String?

    /** Releases what the settings hold. */
    fun dispose()
}
