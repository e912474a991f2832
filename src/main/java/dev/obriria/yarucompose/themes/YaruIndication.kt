/*
 * Provides a Compose indication that tints content while it is hovered, focused or pressed. The
 * factory creates one node for each interaction source. The node collects that source's
 * interactions from attach onward, keeps the ones still in effect, and asks for a redraw after
 * each event. Drawing paints the content first and then a translucent rectangle of the colour,
 * whose strength comes from the strongest state still active.
 */
package dev.obriria.yarucompose.themes

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch

/**
 * Draws [color] over the content while it is hovered, focused or pressed, strongest when pressed.
 */
class YaruIndication(private val color: Color) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        YaruIndicationNode(interactionSource, color)

    /**
     * Equality by colour lets Compose see two factories with the same colour as the same
     * indication, instead of rebuilding the node.
     */
    override fun equals(other: Any?): Boolean = other is YaruIndication && other.color == color

    override fun hashCode(): Int = color.hashCode()
}

private class YaruIndicationNode(
    private val interactionSource: InteractionSource,
    private val color: Color,
) : Modifier.Node(), DrawModifierNode {
    /**
     * Interactions still in effect; each end event removes the start event it carries, so an Exit
     * removes exactly the Enter it closes.
     */
    private val active = mutableListOf<Interaction>()

    override fun onAttach() {
        // The node's coroutineScope is cancelled when the node detaches, so collection stops with
        // the node.
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is HoverInteraction.Enter, is FocusInteraction.Focus, is PressInteraction.Press -> active.add(interaction)
                    is HoverInteraction.Exit -> active.remove(interaction.enter)
                    is FocusInteraction.Unfocus -> active.remove(interaction.focus)
                    is PressInteraction.Release -> active.remove(interaction.press)
                    is PressInteraction.Cancel -> active.remove(interaction.press)
                }
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        val alpha = when {
            // Press wins over focus and focus over hover: with a press and a hover both active,
            // 0.16 is used.
            active.any { it is PressInteraction.Press } -> 0.16f
            active.any { it is FocusInteraction.Focus } -> 0.12f
            active.any { it is HoverInteraction.Enter } -> 0.08f
            else -> 0f
        }
        // The factor multiplies the colour's own alpha, so a half-transparent colour that is
        // pressed draws at 0.5 × 0.16 = 0.08.
        if (alpha > 0f) drawRect(color.copy(alpha = color.alpha * alpha))
    }
}
