/*
 * Builds a complete switch palette from a YaruColorScheme. The from() factory works out track,
 * border, thumb, shape and indicator colors for checked and unchecked states, both enabled and
 * disabled, and packs them into a SwitchColors value. Caller overrides for the selected and thumb
 * colors replace primary and onPrimary. The scheme's light and high-contrast flags choose the
 * border and icon colors.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.ui.graphics.Color
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.themes.YaruColorScheme
import dev.obriria.yarucompose.themes.isHighContrast
import dev.obriria.yarucompose.themes.isLight

/**
 * Constructor order matters: from() passes its twenty values by position, so reordering these
 * properties silently swaps colors.
 */
internal data class SwitchColors(
    val uncheckedTrack: Color,
    val checkedTrack: Color,
    val uncheckedBorder: Color,
    val checkedBorder: Color,
    val uncheckedThumb: Color,
    val checkedThumb: Color,
    val uncheckedThumbBorder: Color,
    val checkedThumbBorder: Color,
    val uncheckedShape: Color,
    val checkedShape: Color,
    val disabledUncheckedTrack: Color,
    val disabledCheckedTrack: Color,
    val disabledUncheckedBorder: Color,
    val disabledCheckedBorder: Color,
    val disabledUncheckedThumb: Color,
    val disabledCheckedThumb: Color,
    val disabledUncheckedShape: Color,
    val disabledCheckedShape: Color,
    val hoverIndicator: Color,
    val focusIndicator: Color,
) {
    companion object {
        fun from(
            scheme: YaruColorScheme,
            selectedColor: Color?,
            thumbColor: Color?,
            interactive: Boolean,
        ): SwitchColors {
            // Borders appear only when the scheme is high-contrast and the switch is interactive.
            // A non-interactive switch in a high-contrast scheme still gets transparent borders.
            val highContrastBorderColor = if (scheme.isHighContrast && interactive)
                scheme.outlineVariant
            else
                Color.Transparent

            // A null override falls back to the scheme's primary color; either way the result goes
            // through sanitiseColor.
            val checkedSelectedColor = (selectedColor ?: scheme.primary).sanitiseColor()
            val checkedThumbColor = (thumbColor ?: scheme.onPrimary).sanitiseColor()

            val uncheckedTrackColor = scheme.onSurface.copy(alpha = 0.25f)
            val uncheckedBorderColor = highContrastBorderColor
            // The unchecked thumb stays white in both light and dark schemes.
            val uncheckedThumbColor = Color.White

            val checkedTrackColor = checkedSelectedColor
            val checkedBorderColor = highContrastBorderColor

            // In a light scheme the thumb border matches the track border, which may be
            // transparent. In a dark scheme it matches the thumb fill, so it blends into the
            // thumb.
            val uncheckedThumbBorderColor = if (scheme.isLight) {
                uncheckedBorderColor
            } else {
                uncheckedThumbColor
            }

            val checkedThumbBorderColor = if (scheme.isLight) {
                checkedBorderColor
            } else {
                checkedThumbColor
            }

            val checkedThumbIconColor = checkedThumbColor

            // These icon colors fill the uncheckedShape and checkedShape slots of the result.
            val uncheckedThumbIconColor = if (scheme.isLight) {
                scheme.outlineVariant
            } else {
                uncheckedThumbColor
            }

            // Track alpha orders the states: disabled unchecked 0.1, disabled checked 0.2, enabled
            // unchecked 0.25.
            val disabledUncheckedTrackColor = scheme.onSurface.copy(alpha = 0.1f)
            val disabledUncheckedBorderColor = highContrastBorderColor
            val disabledUncheckedThumbColor = scheme.onSurface.copy(alpha = 0.4f)

            val disabledCheckedTrackColor = scheme.onSurface.copy(alpha = 0.2f)
            val disabledCheckedBorderColor = highContrastBorderColor
            // Disabled thumbs look the same checked or unchecked: onSurface at 0.4 alpha.
            val disabledCheckedThumbColor = disabledUncheckedThumbColor
            val disabledCheckedThumbIconColor = disabledCheckedThumbColor

            // In a light scheme this is outlineVariant faded to 0.4. In a dark scheme it is simply
            // the disabled thumb color.
            val disabledUncheckedThumbIconColor = if (scheme.isLight) {
                scheme.outlineVariant.copy(alpha = 0.4f)
            } else {
                disabledUncheckedThumbColor
            }

            // Focus draws twice as strongly as hover: 0.1 alpha against 0.05.
            val hoverIndicatorColor = scheme.onSurface.copy(alpha = 0.05f)
            val focusIndicatorColor = scheme.onSurface.copy(alpha = 0.1f)

            return SwitchColors(
                uncheckedTrackColor,
                checkedTrackColor,
                uncheckedBorderColor,
                checkedBorderColor,
                uncheckedThumbColor,
                checkedThumbColor,
                uncheckedThumbBorderColor,
                checkedThumbBorderColor,
                uncheckedThumbIconColor,
                checkedThumbIconColor,
                disabledUncheckedTrackColor,
                disabledCheckedTrackColor,
                disabledUncheckedBorderColor,
                disabledCheckedBorderColor,
                disabledUncheckedThumbColor,
                disabledCheckedThumbColor,
                disabledUncheckedThumbIconColor,
                disabledCheckedThumbIconColor,
                hoverIndicatorColor,
                focusIndicatorColor,
            )
        }
    }
}
