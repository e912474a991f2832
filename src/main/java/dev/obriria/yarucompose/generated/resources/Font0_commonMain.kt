/*
 * Declares the bundled font resources and a collector that registers them by name. Each font is a
 * lazily built FontResource with one qualifier-free item pointing at a file under the MD prefix.
 * The collector reads each property, which creates it. It then stores the font in a
 * caller-supplied map keyed by the short name.
 */
@file:OptIn(InternalResourceApi::class)

package dev.obriria.yarucompose.generated.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Must match the prefix Res uses in readBytes and getUri, or font files and byte reads would
 * resolve to different folders.
 */
private const val MD: String = "composeResources/dev.obriria.yarucompose.generated.resources/"

@ResourceContentHash(hash = -75455692)
internal val Res.font.ubuntu_bold: FontResource by lazy {
      // The ID carries a font: prefix, while the collector's map key for the same font omits it.
      FontResource("font:ubuntu_bold", setOf(
        ResourceItem(setOf(), "${MD}font/ubuntu_bold.ttf", -1, -1),
      ))
    }

@ResourceContentHash(hash = 456888361)
internal val Res.font.ubuntu_light: FontResource by lazy {
      FontResource("font:ubuntu_light", setOf(
        ResourceItem(setOf(), "${MD}font/ubuntu_light.ttf", -1, -1),
      ))
    }

@ResourceContentHash(hash = 1411068684)
internal val Res.font.ubuntu_medium: FontResource by lazy {
      FontResource("font:ubuntu_medium", setOf(
        ResourceItem(setOf(), "${MD}font/ubuntu_medium.ttf", -1, -1),
      ))
    }

@ResourceContentHash(hash = -1212390707)
internal val Res.font.ubuntu_regular: FontResource by lazy {
      FontResource("font:ubuntu_regular", setOf(
        ResourceItem(setOf(), "${MD}font/ubuntu_regular.ttf", -1, -1),
      ))
    }

/**
 * Unlike the four Ubuntu .ttf fonts, this font loads from an .otf file.
 */
@ResourceContentHash(hash = 363063012)
internal val Res.font.yaru_icons: FontResource by lazy {
      FontResource("font:yaru_icons", setOf(
        ResourceItem(setOf(), "${MD}font/yaru_icons.otf", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("ubuntu_bold", Res.font.ubuntu_bold)
  map.put("ubuntu_light", Res.font.ubuntu_light)
  map.put("ubuntu_medium", Res.font.ubuntu_medium)
  map.put("ubuntu_regular", Res.font.ubuntu_regular)
  map.put("yaru_icons", Res.font.yaru_icons)
}
