/*
 * Declares three drawable resources as lazy extension properties on Res.drawable, each pointing at
 * one PNG under the MD path prefix, and registers them by name into a caller-supplied map. Because
 * _collectCommonMainDrawable0Resources reads each property, calling it builds all three resources.
 */
package allanix.autocompletesearchbox.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This prefix has to match the one Res.readBytes and Res.getUri add, or the item paths would point
 * outside the module's resource directory.
 */
private const val MD: String = "composeResources/allanix.autocompletesearchbox.generated.resources/"

@OptIn(InternalResourceApi::class)
internal val Res.drawable.arrow_suggestion_box: DrawableResource by lazy {
      DrawableResource("drawable:arrow_suggestion_box",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/arrow_suggestion_box.png", -1, -1),
    )
)
}

@OptIn(InternalResourceApi::class)
internal val Res.drawable.close_icon: DrawableResource by lazy {
      DrawableResource("drawable:close_icon",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/close_icon.png", -1, -1),
    )
)
}

@OptIn(InternalResourceApi::class)
internal val Res.drawable.search_icon: DrawableResource by lazy {
      DrawableResource("drawable:search_icon",
    setOf(
      ResourceItem(setOf(), "${MD}drawable/search_icon.png", -1, -1),
    )
)
}

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are written with put, so a repeated name would replace the earlier entry rather than
  // fail.
  map.put("arrow_suggestion_box", Res.drawable.arrow_suggestion_box)
  map.put("close_icon", Res.drawable.close_icon)
  map.put("search_icon", Res.drawable.search_icon)
}
