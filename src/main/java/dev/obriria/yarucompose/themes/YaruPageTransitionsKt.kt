/*
 * Exposes the Yaru page transitions as top-level functions under the JVM class name
 * YaruPageTransitionsKt.
 */
@file:JvmName("YaruPageTransitionsKt")

package dev.obriria.yarucompose.themes

import androidx.compose.animation.ContentTransform

fun yaruHorizontalTransition(): ContentTransform = YaruPageTransitions.horizontal()

fun yaruVerticalTransition(): ContentTransform = YaruPageTransitions.vertical()
