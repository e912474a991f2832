package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import dev.obriria.yarucompose.foundation.YaruEasing
import dev.obriria.yarucompose.foundation.coerceNonNegative
import dev.obriria.yarucompose.foundation.sanitise
import dev.obriria.yarucompose.themes.YaruConstants

/**
 * An expandable section with an always-visible header and a collapsible body.
 *
 * Two modes, chosen by whether [onChange] is supplied:
 *
 *  - **Uncontrolled** (default): the expanded state lives inside the widget. It
 *    starts from [isExpanded] and is reset whenever [isExpanded] changes.
 *  - **Controlled** (`onChange != null`): [isExpanded] *drives* whether the body
 *    is shown, giving external state management.
 *
 * @param isExpanded Initial expanded state (uncontrolled) or the driving flag
 *  (controlled, when [onChange] is non-null).
 * @param onChange Called with the toggled state when the header is tapped.
 *  Provide it to switch to controlled mode.
 * @param usePadding When true the [gapHeight] is applied as top padding of the
 *  body; when false a spacer of that height is inserted above it.
 * @param collapsedContent Optional content shown in place of the body while
 *  collapsed.
 */
@Composable
fun YaruExpandable(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    onChange: ((Boolean) -> Unit)? = null,
    expandIcon: @Composable () -> Unit = YaruExpandableDefaults.expandIcon,
    expandIconPadding: PaddingValues = PaddingValues(0.dp),
    expandIconSemanticLabel: String? = null,
    expandButtonPosition: YaruExpandableButtonPosition = YaruExpandableButtonPosition.End,
    gapHeight: Dp = 4.dp,
    usePadding: Boolean = false,
    expandedStateDescription: String = "Expanded",
    collapsedStateDescription: String = "Collapsed",
    collapsedContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Internal expanded state, reset to the initial flag whenever it changes.
    var internalExpanded by remember(isExpanded) { mutableStateOf(isExpanded) }
    // In controlled mode the internal state is ignored entirely, so the body only changes when the
    // caller feeds the new value back through isExpanded.
    val expanded = if (onChange != null) isExpanded else internalExpanded

    // Chevron rotation: 90° when expanded, 0° when collapsed.
    val chevronRotation by animateFloatAsState(
        targetValue = if (expanded) 90f else 0f,
        animationSpec = tween(AnimationDurationMs, easing = YaruEasing.easeInOutCubic),
    )

    // Keyed on isExpanded and internalExpanded so the lambda never captures a stale flag; without
    // these keys a second tap would repeat the first toggle's value.
    val toggle: () -> Unit = remember(onChange, isExpanded, internalExpanded) {
        {
            // Controlled mode only reports the request; nothing flips until isExpanded comes back
            // changed.
            if (onChange != null) onChange(!isExpanded) else internalExpanded = !internalExpanded
        }
    }

    // Remembered so the same interaction source survives recomposition; indication is null on the
    // row, so taps show no ripple there.
    val rowInteraction = remember { MutableInteractionSource() }
    val layoutDirection = LocalLayoutDirection.current
    // Negative padding values are coerced to non-negative, and coercion uses the current layout
    // direction so start/end resolve correctly.
    val sanitizedIconPadding = expandIconPadding.coerceNonNegative(layoutDirection)

    // Remembered per expanded flag and label pair, so the state description read by accessibility
    // services updates exactly when the shown state does.
    val stateSemantics: SemanticsPropertyReceiver.() -> Unit = remember(expanded, expandedStateDescription, collapsedStateDescription) {
        {
            stateDescription = if (expanded) expandedStateDescription else collapsedStateDescription
        }
    }

    // start -> Start; end -> SpaceBetween (header pushed away from the chevron).
    val headerArrangement = when (expandButtonPosition) {
        YaruExpandableButtonPosition.Start -> Arrangement.Start
        // SpaceBetween only separates the two cells when the header does not fill the row; see
        // headerCell.
        YaruExpandableButtonPosition.End -> Arrangement.SpaceBetween
    }

    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = rowInteraction,
                    indication = null,
                    role = Role.Button,
                    onClick = toggle,
                )
                .semantics(properties = stateSemantics),
            horizontalArrangement = headerArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Chevron in a YaruIconButton whose hit target is ChevronHitTargetSize;
            // the glyph is drawn at ChevronGlyphSize inside it.
            val chevron: @Composable () -> Unit = {
                Box(
                    modifier = if (expandIconSemanticLabel != null) {
                        // The label goes on the wrapper Box, separate from the state description
                        // on the whole header row.
                        Modifier.padding(sanitizedIconPadding).semantics {
                            contentDescription = expandIconSemanticLabel
                        }
                    } else {
                        Modifier.padding(sanitizedIconPadding)
                    },
                ) {
                    // Tapping the icon button calls the same toggle as the header row, so both
                    // targets flip the same state.
                    YaruIconButton(
                        onPressed = toggle,
                        minimumSize = ChevronHitTargetSize,
                    ) {
                        // Mirrored horizontally for RTL (not rotated): scale X by ±1.
                        val rtl = LocalLayoutDirection.current == LayoutDirection.Rtl
                        // A negative X scale mirrors the glyph; the rotation is applied after it,
                        // so in RTL the 90° turn appears in the mirrored direction.
                        val scaleX = if (rtl) -1f else 1f
                        Box(
                            modifier = Modifier
                                .size(ChevronGlyphSize)
                                .scale(scaleX, 1f)
                                .rotate(chevronRotation),
                            contentAlignment = Alignment.Center,
                        ) {
                            expandIcon()
                        }
                    }
                }
            }

            // fill = false lets a short header keep its natural width, so with SpaceBetween the
            // chevron is pushed to the far end rather than the header being stretched.
            val headerCell: @Composable RowScope.() -> Unit = {
                // Takes the remaining width without being forced to fill it.
                Box(modifier = Modifier.weight(1f, fill = false)) {
                    header()
                }
            }

            when (expandButtonPosition) {
                YaruExpandableButtonPosition.Start -> {
                    chevron()
                    headerCell()
                }
                YaruExpandableButtonPosition.End -> {
                    headerCell()
                    chevron()
                }
            }
        }

        // Body: AnimatedCrossFade with `firstChild` = content and
        // `secondChild` = collapsedContent, swapping on the expanded flag.
        AnimatedCrossFade(
            showFirst = expanded,
            firstChild = {
                BodyChild(gapHeight = gapHeight, usePadding = usePadding, child = content)
            },
            secondChild = {
                if (collapsedContent != null) {
                    BodyChild(gapHeight = gapHeight, usePadding = usePadding, child = collapsedContent)
                }
            },
            durationMillis = AnimationDurationMs,
            sizeEasing = YaruEasing.easeInOutCubic,
        )
    }
}

/** Wraps an animated-section child with the gap behaviour (top padding vs. an
 *  inserted spacer). Shared by both AnimatedCrossFade children so the gap
 *  appears the same in either state. */
@Composable
private fun BodyChild(gapHeight: Dp, usePadding: Boolean, child: @Composable () -> Unit) {
    // The gap is sanitised before use, and the same sanitised value serves both layouts, so
    // switching usePadding keeps the spacing consistent.
    val padded = gapHeight.sanitise()
    if (usePadding) {
        // Padding keeps the child as the only node; the else branch adds a Spacer node before it
        // in a Column.
        Box(modifier = Modifier.padding(top = padded)) { child() }
    } else {
        Column {
            Spacer(modifier = Modifier.height(padded))
            child()
        }
    }
}

/**
 * Cross-fades/sizes between two children — [firstChild] when [showFirst], else
 * [secondChild] — animating opacity and the visible size over [durationMillis].
 * Both children are kept composed (opacity crossfade) and the layout height
 * interpolates from the second to the first child's measured height using
 * [sizeEasing].
 */
@Composable
private fun AnimatedCrossFade(
    showFirst: Boolean,
    firstChild: @Composable () -> Unit,
    secondChild: @Composable () -> Unit,
    durationMillis: Int,
    sizeEasing: Easing,
) {
    // Opacity runs linearly while size uses sizeEasing, both over the same duration, so fade and
    // height finish together.
    val fade by animateFloatAsState(
        targetValue = if (showFirst) 1f else 0f,
        animationSpec = tween(durationMillis, easing = LinearEasing),
        label = "YaruExpandable.fade",
    )
    val sizeFraction by animateFloatAsState(
        targetValue = if (showFirst) 1f else 0f,
        animationSpec = tween(durationMillis, easing = sizeEasing),
        label = "YaruExpandable.size",
    )

    // The policy is rebuilt on every sizeFraction change so the measured height tracks the
    // animation frame by frame. Children are read by index: 0 is the faded-in first child, 1 the
    // second, matching the order in the Layout content below.
    val measurePolicy = remember(sizeFraction) {
        MeasurePolicy { measurables, constraints ->
            // Measure both children with minHeight = 0 so each reports its
            // natural height; their measured heights drive the size.
            val looseChild = constraints.copy(minHeight = 0)
            val firstPlaceable = measurables[0].measure(looseChild)
            val secondPlaceable = measurables[1].measure(looseChild)

            // Width is the wider of the two children, clamped to the incoming constraints, so the
            // header row width does not jump during the cross-fade.
            val width = maxOf(firstPlaceable.width, secondPlaceable.width)
                .coerceIn(constraints.minWidth, constraints.maxWidth)
            val fromHeight = secondPlaceable.height
            val toHeight = firstPlaceable.height
            // Height interpolates linearly between the two measured heights. With the second child
            // 0 px tall, the first 120 px and sizeFraction 0.5, the height is 60 px; toInt
            // truncates, so 0.999 of 120 gives 119 until the final frame.
            val height = (fromHeight + ((toHeight - fromHeight) * sizeFraction).toInt())
                .coerceIn(constraints.minHeight, constraints.maxHeight)

            layout(width, height) {
                // Both children are placed top-aligned at the origin; the
                // clipped layout height and the opacities are what animate.
                firstPlaceable.place(0, 0)
                // The second child is placed after the first, so it draws on top; while collapsed
                // the first child still sits underneath at alpha 0, hidden by the clip and the
                // fade.
                secondPlaceable.place(0, 0)
            }
        }
    }

    Layout(
        content = {
            Box(modifier = Modifier.alpha(fade)) { firstChild() }
            Box(modifier = Modifier.alpha(1f - fade)) { secondChild() }
        },
        modifier = Modifier.clipToBounds(),
        measurePolicy = measurePolicy,
    )
}

/**
 * Shared by the chevron rotation and the body cross-fade, so both animations end at the same
 * moment.
 */
private const val AnimationDurationMs = 250

/**
 * The expand-chevron hit target (a square), passed to the [YaruIconButton]; the
 * [ChevronGlyphSize] glyph is drawn inside it.
 */
private val ChevronHitTargetSize = 36.dp

/**
 * The chevron glyph size — the full [YaruConstants.iconSize], the same as ordinary icons.
 * The click target is the larger surrounding box, so the glyph needs no extra padding.
 */
internal val ChevronGlyphSize = YaruConstants.iconSize
