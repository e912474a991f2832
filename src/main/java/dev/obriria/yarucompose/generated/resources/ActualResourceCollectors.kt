/*
 * Builds name-keyed lookup maps of the generated resources, each created once on first access.
 * Only the font map is filled, by the common font collector. The drawable, string, array and
 * plural maps stay empty. All maps are typed read-only but built as mutable maps.
 */
@file:OptIn(InternalResourceApi::class)

package dev.obriria.yarucompose.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy { mutableMapOf<String, DrawableResource>() }

internal val Res.allStringResources: Map<String, StringResource> by lazy { mutableMapOf<String, StringResource>() }

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf<String, StringArrayResource>() }

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf<String, PluralStringResource>() }

/**
 * The collector writes into the new map before lazy publishes it, so readers see all five fonts at
 * once.
 */
internal val Res.allFontResources: Map<String, FontResource> by lazy {
      mutableMapOf<String, FontResource>().apply {_collectCommonMainFont0Resources(this) }
    }
