/*
 * Groups the colors of a search field and its suggestion list into one immutable value, with eight
 * of the nine defaults parsed from hex strings.
 */
package network.chaintech.autocompletesearchbox.Model

import androidx.compose.ui.graphics.Color
import network.chaintech.autocompletesearchbox.Helper.HexColor

/**
 * Every field has a default, so callers pass only the colors they change or use copy() on an
 * existing instance.
 */
data class SearchBoxColors(
    val textColor: Color = HexColor.fromHex("#333333"),
    val placeholderColor: Color = Color.Gray,
    val cursorColor: Color = HexColor.fromHex("#333333"),
    val borderColor: Color = HexColor.fromHex("#D4D4D4"),
    val backgroundColor: Color = HexColor.fromHex("#FFFFFF"),
    val suggestionBoxBGColor: Color = HexColor.fromHex("#E7E4E4"),
    val suggestionBoxTextColor: Color = HexColor.fromHex("#333333"),
    val suggestionBoxSecondaryTextColor: Color = HexColor.fromHex("#818181"),
    val suggestionBoxTintColor: Color = HexColor.fromHex("#818181")
)
