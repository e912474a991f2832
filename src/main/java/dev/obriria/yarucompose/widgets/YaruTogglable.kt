package dev.obriria.yarucompose.widgets

/**
 * Common parameter interface for toggleable Compose widgets
 *
 * @param T the value class of the widget
 */
public sealed interface YaruTogglable<T> {

    /**
     * The value of the widget
     */
    public val value: T

    /**
     * The checked status of the widget
     *
     * if null tristate is assumed to be possible for the checkable widget.
     */
    public val checked: Boolean?

    /**
     * The tristate flag for the widget
     */
    public val tristate: Boolean

    /**
     * The onChanged callback for the widget
     *
     * This callback is invoked with either the next anti-clockwise state (tristate) or
     * clockwise state (boolean) when the widget's state is interacted with
     */
    public val onChanged: ((T) -> Unit)?

    /**
     * The interactive flag for the widget
     *
     * if not interactive the widget will not be changed by interaction
     */
    public val interactive: Boolean get() = onChanged != null
}
