/*
 * Runs a desktop window that hosts SearchBox with a caller-owned text state and a fixed suggestion
 * list, for trying the component by hand.
 */
package network.chaintech.autocompletesearchbox.example

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import network.chaintech.autocompletesearchbox.ui.SearchBox

/** Opens a window with one SearchBox over a few fruit names. */
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "SearchBox example") {
        // Remembered so the typed text survives recomposition; SearchBox receives the MutableState
        // itself and writes edits back into it.
        val searchText = remember { mutableStateOf(TextFieldValue("")) }
        SearchBox(
            searchText = searchText,
            suggestions = listOf("Banana", "Apple", "Apricot", "Cherry", "Mango"),
            modifier = Modifier.padding(16.dp)
        )
    }
}
