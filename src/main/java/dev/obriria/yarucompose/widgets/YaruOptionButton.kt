/*
 * Builds two square, outlined buttons sized to the title bar item height. One shows the caller's
 * content and the other shows a filled circle in a given colour. Each function decides whether to
 * use a focus border and builds the button as a lambda that takes a modifier. It then either
 * applies the caller's modifier to a YaruFocusBorder wrapping the button, or applies it to the
 * button itself.
 */
package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.sanitiseColor
import dev.obriria.yarucompose.settings.LocalYaruTheme
import dev.obriria.yarucompose.themes.YaruConstants

/**
 * This button is similar to Ubuntu desktop title bars menu button, for instance in Settings dialogs.
 * Use this for similar use cases than the Ubuntu button.
 */
@Composable
fun YaruOptionButton(
    onPressed: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    hasFocusBorder: Boolean? = null,
    content: @Composable (() -> Unit),
) {
    // An explicit argument wins, then the theme's focusBorders setting, and false when no theme is
    // provided.
    val hasFocusBorder = hasFocusBorder ?: LocalYaruTheme.current?.focusBorders ?: false

    // A null onPressed disables the button and passes a remembered no-op, so YaruButton still gets
    // a callback. The button is enabled only when the flag is true and a callback exists.
    val button = @Composable { m: Modifier ->
        YaruButton(
            onPressed ?: remember { {} },
            enabled = enabled && onPressed != null,
            variant = YaruButtonVariant.Outlined,
            contentPadding = contentPadding,
            modifier = m.size(YaruConstants.titleBarItemHeight),
            content = content,
        )
    }

    // With a border, the caller's modifier goes to the wrapper and the button gets a bare
    // Modifier, so placement applies once, to the outer element.
    if (hasFocusBorder) {
        YaruFocusBorder(modifier) { button(Modifier) }
    } else {
        button(modifier)
    }
}

@Composable
fun YaruColorOptionButton(
    color: Color,
    onPressed: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasFocusBorder: Boolean? = null,
) {
    val hasFocusBorder = hasFocusBorder ?: LocalYaruTheme.current?.focusBorders ?: false
    val safeColor = color.sanitiseColor()

    val button = @Composable { m: Modifier ->
        YaruButton(
            onPressed ?: remember { {} },
            enabled = enabled && onPressed != null,
            variant = YaruButtonVariant.Outlined,
            contentPadding = PaddingValues(10.dp),
            modifier = m.size(YaruConstants.titleBarItemHeight),
        ) {
            // The circle's diameter is the item height minus 20 dp, matching the 10 dp content
            // padding on each side.
            Box(
                modifier = Modifier
                    .size(YaruConstants.titleBarItemHeight - 20.dp)
                    .background(color = safeColor, shape = CircleShape)
            )
        }
    }

    if (hasFocusBorder) {
        YaruFocusBorder(modifier) { button(Modifier) }
    } else {
        button(modifier)
    }
}
