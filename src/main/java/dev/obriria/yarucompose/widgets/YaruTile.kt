/*
 * Lays out a tile as one vertically centred row: an optional leading slot, a title with an
 * optional subtitle stacked in a column, and an optional trailing slot. Title and subtitle styles
 * come from the Yaru typography, chosen by enabled state and YaruTileStyle. The slots receive
 * these styles through LocalYaruTextStyle rather than as parameters. When disabled, the whole row
 * is also wrapped so any other text picks up the faded colour.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.coerceNonNegative
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruTextStyle
import dev.obriria.yarucompose.themes.LocalYaruTypography

@Deprecated("Use YaruListTile instead", ReplaceWith("YaruListTile"))
@Composable
fun YaruTile(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    style: YaruTileStyle = YaruTileStyle.Normal,
) {
    val typography = LocalYaruTypography.current
    val colorScheme = LocalYaruColorScheme.current
    val layoutDirection = LocalLayoutDirection.current

    // Shadows the parameter, so every later use, including the Row padding, gets the value passed
    // through coerceNonNegative with the current layout direction.
    val contentPadding = contentPadding.coerceNonNegative(layoutDirection)

    // onSurface at 38% alpha is the one disabled colour shared by title, subtitle and the outer
    // wrapper below.
    val disabledColor =
        colorScheme.onSurface.copy(
            alpha = 0.38f,
        )

    val titleTextStyle =
        if (enabled) {
            typography.bodyLarge
        } else {
            typography.bodyLarge.copy(color = disabledColor)
        }

    val subtitleTextStyle =
        when (style) {
            YaruTileStyle.Normal -> {
                if (enabled) {
                    typography.bodySmall
                } else {
                    typography.bodySmall.copy(color = disabledColor)
                }
            }
            // Banner subtitles take bodyMedium's size and metrics but keep bodySmall's colour when
            // enabled.
            YaruTileStyle.Banner -> {
                typography.bodyMedium.copy(
                    color =
                        if (enabled) {
                            typography.bodySmall.color
                        } else {
                            disabledColor
                        },
                )
            }
        }

    val content = @Composable {
        Row(
            modifier =
                modifier.padding(contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 8 dp spacer sits inside let, so a missing leading slot leaves no gap before the
            // text.
            leading?.let { leading ->
                leading()
                Spacer(modifier = Modifier.width(8.dp))
            }

            // weight(1f) gives the text column all width left over by leading and trailing,
            // pushing trailing to the end edge; Banner removes the 4 dp gap between title and
            // subtitle.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement =
                    Arrangement.spacedBy(
                        if (style == YaruTileStyle.Banner) 0.dp else 4.dp,
                    ),
                horizontalAlignment = Alignment.Start,
            ) {
                CompositionLocalProvider(
                    LocalYaruTextStyle provides titleTextStyle,
                ) {
                    title()
                }

                subtitle?.let { subtitle ->
                    CompositionLocalProvider(
                        LocalYaruTextStyle provides subtitleTextStyle,
                    ) {
                        subtitle()
                    }
                }
            }

            trailing?.let { trailing ->
                Spacer(modifier = Modifier.width(8.dp))
                trailing()
            }
        }
    }

    // Title and subtitle still set their own styles inside, so this faded style mainly reaches
    // text in the leading and trailing slots.
    if (enabled) {
        content()
    } else {
        CompositionLocalProvider(
            LocalYaruTextStyle provides
                LocalYaruTextStyle.current.copy(
                    color = disabledColor,
                ),
            content = content,
        )
    }
}
