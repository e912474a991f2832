package dev.obriria.yarucompose.widgets

import androidx.compose.animation.core.Easing
import dev.obriria.yarucompose.foundation.YaruEasing
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/** How long a carousel takes to move to another page. */
internal val CarouselAnimationDuration: Duration = 500.milliseconds

/** How long a carousel rests on a page between automatic moves. */
internal val CarouselAutoScrollDuration: Duration = 5.seconds

/** The easing of a carousel's move to another page. */
internal val carouselAnimationEasing: Easing = YaruEasing.fastOutSlowIn
