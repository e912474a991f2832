package dev.obriria.yarucompose.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

import dev.obriria.yarucompose.foundation.YaruEntrySegment
import dev.obriria.yarucompose.foundation.YaruSegmentEventReturnAction
import dev.obriria.yarucompose.foundation.YaruSegmentedEntryController
import dev.obriria.yarucompose.foundation.coerceNonNegative
import dev.obriria.yarucompose.themes.LocalYaruColorScheme
import dev.obriria.yarucompose.themes.LocalYaruTypography
import dev.obriria.yarucompose.themes.YaruConstants
import dev.obriria.yarucompose.themes.isHighContrast
import dev.obriria.yarucompose.themes.scale

/**
 * Multi-segment input field. Each segment is edited separately; Tab,
 * Shift+Tab and the left/right arrow keys move the selection between
 * segments, and the optional [delimiters] are drawn between them.
 *
 * [delimiters] must hold exactly one entry less than [segments], and the
 * [controller] length must equal the number of segments.
 */
@Composable
public fun YaruSegmentedEntry(
    segments: List<YaruEntrySegment>,
    delimiters: List<String>,
    modifier: Modifier = Modifier,
    controller: YaruSegmentedEntryController =
        remember(segments.size) { YaruSegmentedEntryController(segments.size) },
    contentPadding: PaddingValues = PaddingValues(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 9.dp),
    /** Render the filled style (default true). */
    filled: Boolean = true,
    /** True to draw the error border treatment. */
    isError: Boolean = false,
    /** Optional helper text shown below the entry; rendered in the error colour. */
    errorText: String? = null,
    /** Optional floating label carved into the top border. */
    label: String? = null,
    autofocus: Boolean = false,
    /** Callback fired with the concatenated segment text whenever a segment changes. */
    onChanged: ((String) -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    // With no segments, no delimiters are allowed; otherwise there must be exactly one delimiter
    // between each pair of neighbouring segments.
    require(segments.isEmpty() && delimiters.isEmpty() || delimiters.size == segments.size - 1) {
        "delimiters.size must equal segments.size - 1 (got ${delimiters.size} / ${segments.size})"
    }
    // A custom controller sized differently would let index point past the segment list; every
    // index lookup below uses getOrNull to stay defensive anyway.
    require(controller.length == segments.size) {
        "controller.length (${controller.length}) must equal segments.size (${segments.size})"
    }

    val colorScheme = LocalYaruColorScheme.current
    val typography = LocalYaruTypography.current

    val isLight = !colorScheme.isDark
    val shape = RoundedCornerShape(YaruConstants.buttonRadius)
    val fillColor = colorScheme.surface.scale(
        lightness = if (isLight) -0.05f else -0.1f,
    )

    val direction = LocalLayoutDirection.current
    val resolvedPadding = contentPadding.coerceNonNegative(direction)

    val focusRequester = remember { FocusRequester() }
    val source = remember { MutableInteractionSource() }
    var hasFocus by remember { mutableStateOf(false) }
    val widgetIsError = isError || errorText != null
    val borderColor = when {
        widgetIsError -> colorScheme.error
        hasFocus -> colorScheme.primary
        colorScheme.isHighContrast -> colorScheme.outlineVariant
        else -> colorScheme.outline
    }
    val borderWidth = if (hasFocus) YaruConstants.focusBorderWidth else 1.dp

    // Report the joined text of all segments whenever any of them changes.
    DisposableEffect(segments, onChanged) {
        // With no callback, no listeners are attached, but a dispose block is still required.
        if (onChanged == null) return@DisposableEffect onDispose {}
        val listener: () -> Unit = {
            onChanged(segments.joinToString("") { it.text })
        }
        segments.forEach { it.addListener(listener) }
        onDispose {
            segments.forEach { it.removeListener(listener) }
        }
    }

    // Mirror the controller's selected index onto the segments: only the
    // segment at the current index is marked as selected.
    DisposableEffect(controller, segments) {
        val listener: () -> Unit = {
            segments.forEach { it.onSelect(false) }
            segments.getOrNull(controller.index)?.onSelect(true)
        }
        controller.addListener(listener)
        // Run once immediately so the selection flags are correct before the controller first
        // notifies.
        listener()
        onDispose {
            controller.removeListener(listener)
        }
    }

    val keyHandler: Modifier = Modifier.onKeyEvent { event ->
        // Only KeyDown: the desktop also sends each typed character as a second, Unknown-type event.
        if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
        if (segments.isEmpty()) return@onKeyEvent false
        // If the controller index lies outside the segment list, the key is left unhandled and no
        // segment receives it.
        val currentSelectedSegment = segments.getOrNull(controller.index)
            ?: return@onKeyEvent false
        when (event.key) {
            Key.Tab -> {
                if (event.isShiftPressed) {
                    controller.maybeSelectPreviousSegment()
                } else {
                    controller.maybeSelectNextSegment()
                }
            }
            Key.DirectionLeft -> {
                // The segments are drawn left to right in every layout direction, so left and
                // right follow their order, as Tab does.
                controller.maybeSelectPreviousSegment()
            }
            Key.DirectionRight -> {
                controller.maybeSelectNextSegment()
            }
            Key.DirectionUp -> {
                handleAction(controller, currentSelectedSegment.onUpArrowKey())
            }
            Key.DirectionDown -> {
                handleAction(controller, currentSelectedSegment.onDownArrowKey())
            }
            Key.Backspace -> {
                handleAction(controller, currentSelectedSegment.onBackspaceKey())
            }
            else -> {
                // Only printable BMP characters are passed on: no control
                // characters, no surrogate halves and no DEL.
                val code = event.utf16CodePoint
                // Example: 'A' (65) passes, while Tab (9), DEL (127) and a lone surrogate such as
                // 0xD83D are rejected. Code points above the BMP cannot be turned into a single
                // Char, and 0xFFFF is what the desktop reports for keys with no character (Shift).
                val isPrintableCharacter = code in 32 until 0xFFFF &&
                        code !in 0xD800 until 0xE000 &&
                        code != 127
                if (isPrintableCharacter) {
                    handleAction(controller, currentSelectedSegment.onInput(code.toChar().toString()))
                } else {
                    // Returning false lets unrecognised keys, such as shortcuts, propagate to
                    // ancestors.
                    false
                }
            }
        }
    }

    if (autofocus) {
        LaunchedEffect(focusRequester) {
            // requestFocus throws if the requester is not yet attached to a node, so a failure is
            // swallowed rather than crashing composition.
            runCatching { focusRequester.requestFocus() }
        }
    }

    // Select the segment at the edge the focus arrives from.
    val onFocusFromPrev = remember(controller) {
        {
            // Arriving by forward traversal selects the first segment, so Tab walks them all.
            controller.selectFirstSegment()
        }
    }
    val onFocusFromNext = remember(controller) {
        {
            controller.selectLastSegment()
        }
    }

    YaruEdgeFocusInterceptor(
        onFocusFromPreviousNode = onFocusFromPrev,
        onFocusFromNextNode = onFocusFromNext,
        modifier = modifier,
    ) {
        // The entry shell hosts the segment row and the optional trailing
        // content inside the rounded chrome.
        Column {
            val fieldShell: @Composable () -> Unit = {
                val containerModifier = Modifier
                    .fillMaxWidth()
                    .background(if (filled) fillColor else Color.Transparent, shape)
                    .then(if (label.isNullOrEmpty()) Modifier.border(borderWidth, borderColor, shape) else Modifier)
                    .focusRequester(focusRequester)
                Row(
                    modifier = containerModifier
                        .onFocusChanged {
                            // hasFocus also counts focus held by a descendant, such as trailing
                            // content, so the focused styling stays on.
                            hasFocus = it.isFocused || it.hasFocus
                        }
                        .focusable(interactionSource = source)
                        .then(keyHandler)
                        .then(
                            // Not a second tab stop beside focusable() above.
                            Modifier.focusProperties { canFocus = false }.clickable(
                                interactionSource = source,
                                indication = null,
                            ) { runCatching { focusRequester.requestFocus() } },
                        )
                        .defaultMinSize(minHeight = YaruConstants.buttonHeight),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The segments are always laid out left to right,
                    // regardless of the surrounding layout direction.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .pointerHoverIcon(PointerIcon.Text)
                                .padding(resolvedPadding),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val segmentTextStyle = typography.bodyMedium.copy(color = colorScheme.onSurface)
                            val delimiterTextStyle = typography.bodyMedium.copy(color = colorScheme.onSurface)
                            segments.forEachIndexed { index, segment ->
                                val selected = hasFocus && index == controller.index
                                val segmentSource = remember(index) { MutableInteractionSource() }
                                val clickHandler = remember<() -> Unit>(controller, index) {
                                    {
                                        // Clicking a segment selects it directly and pulls focus,
                                        // so the following key presses go to that segment.
                                        controller.index = index
                                        runCatching { focusRequester.requestFocus() }
                                    }
                                }
                                Box(
                                    modifier = Modifier
                                        .background(
                                            if (selected) colorScheme.primary.copy(alpha = 0.25f)
                                            else Color.Transparent,
                                        )
                                        // Clicks only: focus and keys stay with the entry row.
                                        .focusProperties { canFocus = false }
                                        .clickable(
                                            interactionSource = segmentSource,
                                            indication = null,
                                            onClick = clickHandler,
                                        ),
                                ) {
                                    YaruText(
                                        text = segment.text,
                                        style = segmentTextStyle,
                                    )
                                }
                                // The last segment has no delimiter; getOrNull returns null for
                                // it. An empty string draws nothing.
                                val delimiter = delimiters.getOrNull(index)
                                if (!delimiter.isNullOrEmpty()) {
                                    YaruText(
                                        text = delimiter,
                                        style = delimiterTextStyle,
                                    )
                                }
                            }
                        }
                    }
                    trailing?.let { content ->
                        Box { content() }
                    }
                }
            }
            // An empty label is treated like no label: it gets the plain bordered shell.
            if (label != null && label.isNotEmpty()) {
                // Floating label carved into the top border: the border is
                // clipped around the label so the label sits inline with it.
                YaruFloatingLabelDecoration(
                    label = label,
                    labelStyle = typography.bodySmall.copy(
                        color = if (widgetIsError) colorScheme.error
                        else if (hasFocus) colorScheme.primary
                        else colorScheme.onSurfaceVariant,
                    ),
                    borderColor = borderColor,
                    borderWidth = borderWidth,
                    cornerRadius = YaruConstants.buttonRadius,
                    labelStart = resolvedPadding.calculateStartPadding(direction),
                    field = fieldShell,
                )
            } else {
                fieldShell()
            }
            // Error / helper text below the field, in the error colour.
            if (!errorText.isNullOrEmpty()) {
                YaruText(
                    text = errorText,
                    style = typography.bodySmall.copy(color = colorScheme.error),
                    modifier = Modifier.padding(
                        start = resolvedPadding.calculateStartPadding(direction),
                        top = 4.dp,
                    ),
                )
            }
        }
    }
}

/** Horizontal space kept free around the label in the top border. */
private val FloatingLabelGapPadding = 4.dp

/**
 * Draws the rounded border around [field] with the [label] text sitting in
 * a gap of the top edge, starting at [labelStart] from the leading side.
 *
 * The measured label width is used as the border-break width, and the label
 * is ellipsised before it can run past the field edge.
 */
@Composable
private fun YaruFloatingLabelDecoration(
    label: String,
    labelStyle: TextStyle,
    borderColor: Color,
    borderWidth: Dp,
    cornerRadius: Dp,
    labelStart: Dp,
    field: @Composable () -> Unit,
) {
    // Written during measurement and read while drawing the border.
    var fieldTopPx by remember { mutableFloatStateOf(0f) }
    var labelStartPx by remember { mutableFloatStateOf(0f) }
    var labelEndPx by remember { mutableFloatStateOf(0f) }

    Layout(
        content = {
            field()
            YaruText(
                text = label,
                style = labelStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = Modifier.drawWithContent {
            drawContent()
            val strokePx = borderWidth.toPx()
            val half = strokePx / 2
            val cr = cornerRadius.toPx()
            // Clip out the label's horizontal band so the top edge of the border breaks behind the
            // label; Difference keeps everything outside that rectangle. The bottom of fieldTopPx
            // * 2 reaches past the top stroke, which sits at fieldTopPx, so the whole stroke width
            // is cut without touching the side edges below it.
            clipRect(
                left = labelStartPx,
                top = 0f,
                right = labelEndPx,
                bottom = fieldTopPx * 2,
                clipOp = ClipOp.Difference,
            ) {
                // The stroke is centred on its path, so inset by half the stroke width to keep it
                // inside the bounds. The rectangle starts at fieldTopPx so the top edge runs
                // through the middle of the label.
                drawRoundRect(
                    color = borderColor,
                    topLeft = Offset(half, fieldTopPx + half),
                    size = Size(
                        width = size.width - strokePx,
                        height = size.height - fieldTopPx - strokePx,
                    ),
                    cornerRadius = CornerRadius((cr - half).coerceAtLeast(0f)),
                    style = Stroke(width = strokePx),
                )
            }
        },
    ) { measurables, constraints ->
        val startInset = labelStart.roundToPx()
        val gapPaddingPx = FloatingLabelGapPadding.roundToPx()
        // Clamp the label so it cannot spill outside the field even after the
        // gap padding is applied on both ends.
        val maxLabelWidth =
            (constraints.maxWidth - 2 * (startInset + gapPaddingPx)).coerceAtLeast(0)
        val labelPlaceable = measurables[1].measure(
            Constraints(
                minWidth = 0,
                maxWidth = maxLabelWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight,
            ),
        )
        val labelHeight = labelPlaceable.height
        // The field starts half the label height down, so the top border line passes through the
        // label's vertical centre.
        val topRow = labelHeight / 2
        // Shrink the height available to the field by topRow so the field plus the label's upper
        // half still fit within the incoming constraints.
        val fieldPlaceable = measurables[0].measure(
            constraints.offset(vertical = -topRow),
        )
        val width = fieldPlaceable.width
        val labelX = when (layoutDirection) {
            LayoutDirection.Ltr -> startInset
            // In RTL, labelStart is measured from the right edge. Example: width 300, inset 12 and
            // label 80 give x = 208. This is clamped at zero when the label is wider than the room
            // left.
            LayoutDirection.Rtl -> (width - startInset - labelPlaceable.width).coerceAtLeast(0)
        }
        // These writes land in snapshot state during measure, so the border is redrawn with the
        // new gap after any label or size change.
        fieldTopPx = topRow.toFloat()
        // The gap extends gapPaddingPx beyond the label on both sides, so the border never touches
        // the text.
        labelStartPx = (labelX - gapPaddingPx).toFloat()
        labelEndPx = (labelX + labelPlaceable.width + gapPaddingPx).toFloat()
        layout(width = width, height = fieldPlaceable.height + topRow) {
            fieldPlaceable.place(0, topRow)
            labelPlaceable.place(labelX, 0)
        }
    }
}

private fun handleAction(
    controller: YaruSegmentedEntryController,
    action: YaruSegmentEventReturnAction,
): Boolean = when (action) {
    YaruSegmentEventReturnAction.SelectPreviousSegment -> {
        // A segment that asks to move still counts as handled, even at the first or last segment
        // where the maybe-select call may not move.
        controller.maybeSelectPreviousSegment()
        true
    }
    YaruSegmentEventReturnAction.SelectNextSegment -> {
        controller.maybeSelectNextSegment()
        true
    }
    YaruSegmentEventReturnAction.Handled -> true
    // Ignored lets the key event continue to propagate.
    YaruSegmentEventReturnAction.Ignored -> false
}
