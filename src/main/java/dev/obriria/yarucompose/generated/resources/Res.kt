/*
 * Provides the root object for generated resources. Its empty nested objects serve as receivers
 * for resource extension properties. Two helpers give a file's bytes or URI under a fixed prefix.
 */
package dev.obriria.yarucompose.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
  internal object string

  internal object drawable

  internal object font

  internal object array

  internal object plurals

  /**
   * path is appended with no separator added, so it must be relative, like font/ubuntu_bold.ttf.
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/dev.obriria.yarucompose.generated.resources/" + path)

  fun getUri(path: String): String = getResourceUri("composeResources/dev.obriria.yarucompose.generated.resources/" + path)
}
