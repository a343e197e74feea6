/*
 * Holds the search box dimensions as Dp values with defaults.
 */
package network.chaintech.autocompletesearchbox.Model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default cornerRadius of 25.dp is half the 50.dp height, and changing height alone leaves it
 * at 25.dp.
 */
data class SearchBoxSizes(
    val height: Dp = 50.dp,
    val borderWidth: Dp = 1.5.dp,
    val cornerRadius: Dp = 25.dp,
    val horizontalPadding: Dp = 12.dp,
    val spacing: Dp = 8.dp
)
