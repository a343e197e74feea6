/*
 * Draws a single-line search field with inline autocomplete: the first suggestion that starts with
 * the typed text, ignoring case, has its remaining characters shown as a tappable chip right after
 * that text. Accepting the chip, or pressing Done, appends the remainder and drops focus and the
 * keyboard. SearchBox owns the focus flag, the hide flag and the computed remainder, and passes
 * callbacks through SearchTextField into SearchInputField. SearchInputField stacks an invisible
 * BasicTextField under a visible Text and the chip. A backspace while a chip shows first dismisses
 * the chip, and the chip stays hidden until the text is emptied or cleared.
 */
package network.chaintech.autocompletesearchbox.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import allanix.autocompletesearchbox.generated.resources.Res
import allanix.autocompletesearchbox.generated.resources.arrow_suggestion_box

import network.chaintech.autocompletesearchbox.Model.SearchBoxColors
import network.chaintech.autocompletesearchbox.Model.SearchBoxIcons
import network.chaintech.autocompletesearchbox.Model.SearchBoxSizes

/**
 * The caller owns searchText, so it can read or replace the text. onSearchTextChanged runs after
 * every edit and after a clear. onItemSelected runs only when the chip is tapped; the Done action
 * appends the remainder without calling it.
 */
@Composable
fun SearchBox(
    searchText: MutableState<TextFieldValue>,
    suggestions: List<String>,
    modifier: Modifier = Modifier,
    placeholder: String = "Search...",
    suggestionPlaceholder: String = "Search",
    fontFamily: FontFamily = FontFamily.Default,
    colors: SearchBoxColors = SearchBoxColors(),
    sizes: SearchBoxSizes = SearchBoxSizes(),
    icons: SearchBoxIcons = SearchBoxIcons(),
    onSearchTextChanged: () -> Unit = {},
    onItemSelected: () -> Unit = {},
) {
    // Read by the decoration box, which draws the placeholder only while the text is empty and the
    // field is unfocused.
    var isFocused by remember { mutableStateOf(false) }
    // Set by the backspace handler so that later recomputations give no remainder while the user
    // keeps typing. Reset when an edit leaves the text empty, or when the clear button is used.
    val isHideSuggestionBox = remember { mutableStateOf(false) }

    // The value is recomputed whenever the text or the suggestions change; the hide flag is not a
    // key, so it takes effect at the next text change. For example, with query "ap" and
    // suggestions ["Banana", "Apple"], "Apple" matches ignoring case and replaceFirst leaves
    // "ple". Accepting then gives "ap" + "ple" = "apple", which keeps the user's own casing.
    val filteredItem = remember(searchText.value.text, suggestions) {
        val searchQuery = searchText.value.text
        mutableStateOf(
            if (searchQuery.isEmpty() || isHideSuggestionBox.value) {
                ""
            } else {
                // Only the first match in list order is used. No match, or an empty list, yields
                // "", which hides the chip.
                suggestions
                    .firstOrNull { it.startsWith(searchQuery, ignoreCase = true) }
                    ?.replaceFirst(searchQuery, "", ignoreCase = true) ?: ""
            }
        )
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Column(modifier = modifier) {
        SearchTextField(
            searchText = searchText,
            suggestionText = filteredItem.value,
            onSearchTextChanged = {
                if (searchText.value.text.isEmpty()) {
                    // This reads the text after BasicTextField has already stored the new value,
                    // so deleting down to nothing re-enables suggestions.
                    isHideSuggestionBox.value = false
                }
                onSearchTextChanged()
            },
            placeholder = placeholder,
            suggestionPlaceholder = suggestionPlaceholder,
            fontFamily = fontFamily,
            colors = colors,
            sizes = sizes,
            icons = icons,
            isFocused = isFocused,
            onFocusChange = { isFocused = it },
            onItemSelected = {
                searchText.value = TextFieldValue(searchText.value.text + filteredItem.value)
                keyboardController?.hide()
                focusManager.clearFocus()
                onItemSelected()
            },
            onClear = {
                searchText.value = TextFieldValue("")
                isHideSuggestionBox.value = false
                onSearchTextChanged()
                keyboardController?.hide()
                focusManager.clearFocus()
            },
            keyboardDoneAction = {
                searchText.value = TextFieldValue(searchText.value.text + filteredItem.value)
                keyboardController?.hide()
                focusManager.clearFocus()
            },
            keyboardBackSpaceAction = {
                if (filteredItem.value.isNotEmpty()) {
                    // This puts back the text from before the deletion, with the cursor at its
                    // end, so the first backspace only dismisses the chip. For example, with "ap"
                    // and chip "ple", a backspace reports "a", and this resets the field to "ap".
                    searchText.value = TextFieldValue(
                        text = it,
                        selection = TextRange(it.length)
                    )
                    // The text ends where it started, so the remember keys above may be unchanged
                    // and no recomputation runs; the remainder is therefore cleared directly.
                    filteredItem.value = ""
                    // This keeps the chip from reappearing on later keystrokes until the text is
                    // emptied.
                    isHideSuggestionBox.value = true
                }
            }
        )


    }
}

/**
 * Lays out the rounded, bordered frame: search icon, spacer, the input taking the remaining width,
 * then the clear button. It forwards every callback unchanged.
 */
@Composable
private fun SearchTextField(
    searchText: MutableState<TextFieldValue>,
    suggestionText: String,
    onSearchTextChanged: () -> Unit,
    placeholder: String,
    suggestionPlaceholder: String,
    fontFamily: FontFamily,
    colors: SearchBoxColors,
    sizes: SearchBoxSizes,
    icons: SearchBoxIcons,
    isFocused: Boolean,
    onFocusChange: (Boolean) -> Unit,
    onItemSelected: () -> Unit,
    onClear: () -> Unit,
    keyboardDoneAction: () -> Unit,
    keyboardBackSpaceAction: (String) -> Unit,
) {
    // The padding comes after background and border, so it insets the content inside the drawn
    // frame.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(sizes.height)
            .background(colors.backgroundColor, RoundedCornerShape(sizes.cornerRadius))
            .border(
                sizes.borderWidth,
                colors.borderColor,
                RoundedCornerShape(sizes.cornerRadius)
            )
            .padding(horizontal = sizes.horizontalPadding, vertical = 0.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchIcon(icons)

            Spacer(Modifier.width(sizes.spacing))

            // weight(1f) gives the input all the width left after the icon, the spacer and the
            // clear button.
            SearchInputField(
                modifier = Modifier.weight(1f),
                searchText = searchText,
                suggestionText = suggestionText,
                placeholder = placeholder,
                suggestionPlaceholder = suggestionPlaceholder,
                fontFamily = fontFamily,
                colors = colors,
                isFocused = isFocused,
                onSearchTextChanged = onSearchTextChanged,
                onFocusChange = onFocusChange,
                onItemSelected = onItemSelected,
                keyboardDoneAction = keyboardDoneAction,
                keyboardBackSpaceAction = keyboardBackSpaceAction
            )

            // The clear button appears only when there is text.
            ClearButton(
                isVisible = searchText.value.text.isNotEmpty(),
                icons = icons,
                onClear = onClear
            )
        }
    }
}

/**
 * Overlays an invisible editable field with a visible copy of its text plus the chip, so the chip
 * can sit directly after the typed characters.
 */
@Composable
private fun SearchInputField(
    modifier: Modifier = Modifier,
    searchText: MutableState<TextFieldValue>,
    suggestionText: String,
    placeholder: String,
    suggestionPlaceholder: String,
    fontFamily: FontFamily,
    colors: SearchBoxColors,
    isFocused: Boolean,
    onSearchTextChanged: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    onItemSelected: () -> Unit,
    keyboardDoneAction: () -> Unit,
    keyboardBackSpaceAction: (String) -> Unit,
) {

    // Holds the last value seen by onValueChange. Any shorter new value counts as a backspace,
    // including deleting a selection.
    var previousText by remember { mutableStateOf(searchText.value) }

    // Hiding the cursor while a chip shows keeps it from being drawn among the visible text and
    // the chip.
    val cursorColor = remember(searchText, suggestionText) {
        if (suggestionText.isNotEmpty()) Color.Transparent else colors.cursorColor
    }

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        BasicTextField(
            value = searchText.value,
            onValueChange = {
                searchText.value = it
                if (it.text.length < previousText.text.length)
                    keyboardBackSpaceAction(previousText.text)
                previousText = it
                onSearchTextChanged()
            },
            modifier = modifier.onFocusEvent {
                // This reports focus to SearchBox, which controls whether the placeholder is
                // shown.
                onFocusChange(it.isFocused)
            },
            // The field's own text is invisible; the Text in the Row below draws it next to the suggestion
            textStyle = LocalTextStyle.current.copy(
                color = colors.textColor.copy(alpha = 0f),
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardDoneAction()
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // When the text is empty, the placeholder is drawn under the inner field,
                    // which draws nothing visible.
                    if (searchText.value.text.isEmpty() && !isFocused) {
                        PlaceholderText(placeholder, colors.placeholderColor, fontFamily)
                    }
                    innerTextField()
                }
            }
        )

        // This is the visible copy of the text, aligned at the same start as the transparent
        // field, so the chip follows the last typed character.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = searchText.value.text,
                color = colors.textColor,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            )

            // The chip appears only when there is text and a non-empty remainder.
            if (searchText.value.text.isNotEmpty() && suggestionText.isNotEmpty()) {
                SuggestionBox(
                    suggestionText = suggestionText,
                    suggestionPlaceholder = suggestionPlaceholder,
                    fontFamily = fontFamily,
                    colors = colors,
                    onItemSelected = onItemSelected
                )
            }
        }


    }

}

/**
 * Shows the hint text in the placeholder colour and the field's font.
 */
@Composable
private fun PlaceholderText(
    placeholder: String,
    color: Color,
    fontFamily: FontFamily
) {
    Text(
        text = placeholder,
        color = color,
        fontFamily = fontFamily
    )
}

/**
 * Calls the caller-supplied search icon with a plain Modifier.
 */
@Composable
private fun SearchIcon(icons: SearchBoxIcons) {
    icons.searchIcon(Modifier)
}

/**
 * Renders the caller's clear icon, wrapped in a click handler that runs onClear.
 */
@Composable
private fun ClearButton(
    isVisible: Boolean,
    icons: SearchBoxIcons,
    onClear: () -> Unit,
) {
    // Nothing is composed when hidden, so it takes no space in the Row.
    if (isVisible) {
        icons.clearIcon(Modifier.clickable { onClear() })
    }
}

/**
 * The chip shows the completion remainder, a tinted arrow and the secondary label. Tapping
 * anywhere on it accepts the completion.
 */
@Composable
private fun SuggestionBox(
    suggestionText: String,
    suggestionPlaceholder: String,
    fontFamily: FontFamily,
    colors: SearchBoxColors,
    onItemSelected: () -> Unit
) {

    // clickable is applied first, so the tap area covers the background and the padding.
    Box(
        modifier = Modifier.clickable { onItemSelected() }
            .background(colors.suggestionBoxBGColor, RoundedCornerShape(8.dp))
            .padding(start = 2.dp, end = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = suggestionText,
                color = colors.suggestionBoxTextColor,
                fontFamily = fontFamily
            )

            Spacer(modifier = Modifier.size(10.dp, 1.dp))

            // The arrow is decorative, so it has no content description, and it is tinted from the
            // colour set.
            Image(
                painter = painterResource(Res.drawable.arrow_suggestion_box),
                contentDescription = null,
                modifier = Modifier.size(23.dp, 10.dp),
                colorFilter = ColorFilter.tint(colors.suggestionBoxTintColor)
            )

            Spacer(modifier = Modifier.size(10.dp, 1.dp))

            Text(
                text = suggestionPlaceholder,
                color = colors.suggestionBoxSecondaryTextColor,
                fontFamily = fontFamily
            )
        }
    }
}
