package dev.obriria.yarucompose.foundation

/**
 * Only Ignored lets the key event propagate. The other three consume it.
 */
enum class YaruSegmentEventReturnAction {
    /* Used to handle key event and select the previous segment */
    SelectPreviousSegment,

    /* Used to handle key event and select the next segment */
    SelectNextSegment,

    /* Used to handle key event and do nothing */
    Handled,

    /* Used to indicate the key event should be propagated */
    Ignored,
}
