/*
 * Res is the entry point to this module's bundled resources. readBytes and getUri resolve a
 * relative path under the module's composeResources directory, and the empty nested objects serve
 * only as receivers for the generated resource properties and lookup tables.
 */
package allanix.autocompletesearchbox.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {
  @OptIn(ExperimentalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/allanix.autocompletesearchbox.generated.resources/${path}")

  /**
   * This is not suspending, unlike readBytes, because it only builds a URI string and loads no
   * content.
   */
  fun getUri(path: String): String =
    getResourceUri("composeResources/allanix.autocompletesearchbox.generated.resources/$path")

  internal object drawable

  internal object string

  internal object array

  internal object plurals

  internal object font
}
