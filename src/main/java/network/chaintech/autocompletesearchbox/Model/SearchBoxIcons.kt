/*
 * Holds the search and clear icons as composable slots that each take a Modifier, so the code
 * invoking a slot controls its placement and size.
 */
package network.chaintech.autocompletesearchbox.Model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The default lambdas draw the Material Search and Clear vectors in one fixed gray tint, with
 * short content descriptions for accessibility.
 */
data class SearchBoxIcons(
    val searchIcon: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "search",
            tint = Color(0xFF6C7072),
            modifier = modifier
        )
    },
    val clearIcon: @Composable (Modifier) -> Unit = { modifier ->
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "clear",
            tint = Color(0xFF6C7072),
            modifier = modifier
        )
    }
)
