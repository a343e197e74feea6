/*
 * Drives SearchBox through a Compose test rule: placeholder and icons, typed text reaching the
 * shared state and callbacks, the chip offering the rest of a matching suggestion, accepting it by
 * tap or Enter, dismissing it with Backspace, clearing, and custom colors, sizes, icons and font.
 * Each test calls show once, composing the box over a two-item list with counters on its
 * callbacks; field and drawn then find the editable node and its visible rendering.
 */
package network.chaintech.autocompletesearchbox.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import network.chaintech.autocompletesearchbox.Model.SearchBoxColors
import network.chaintech.autocompletesearchbox.Model.SearchBoxIcons
import network.chaintech.autocompletesearchbox.Model.SearchBoxSizes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class SearchBoxTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Owned by the test and passed in as the box's state, so assertions read what SearchBox wrote
     * back.
     */
    private val searchText: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /**
     * Counters for onSearchTextChanged and onItemSelected; JUnit makes a fresh instance per test,
     * so both start at zero.
     */
    private var changes = 0
    private var selections = 0

    /**
     * setContent may run only once per rule, so each test calls this a single time with its look
     * settings.
     */
    private fun show(
        colors: SearchBoxColors = SearchBoxColors(),
        sizes: SearchBoxSizes = SearchBoxSizes(),
        icons: SearchBoxIcons = SearchBoxIcons(),
        fontFamily: FontFamily = FontFamily.Default,
    ) = rule.setContent {
        SearchBox(
            searchText = searchText,
            suggestions = listOf("Banana", "Apple"),
            modifier = Modifier.testTag("box"),
            fontFamily = fontFamily,
            colors = colors,
            sizes = sizes,
            icons = icons,
            onSearchTextChanged = { changes++ },
            onItemSelected = { selections++ },
        )
    }

    /**
     * Selects the editable field by its SetText action; onNode requires exactly one matching node.
     */
    private fun field() = rule.onNode(hasSetTextAction())

    /** The visible copy of [text], not the transparent field that holds it. */
    private fun drawn(text: String) = rule.onNode(hasText(text) and !hasSetTextAction())

    /**
     * Reads the text layout through the semantics action and expects one result, whose layoutInput
     * style is what was actually drawn, so colors and fonts can be checked.
     */
    private fun SemanticsNodeInteraction.layout(): TextLayoutResult {
        val results = mutableListOf<TextLayoutResult>()
        fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.single()
    }

    @Test
    fun fieldShowsIconsAndPlaceholderUntilFocused() {
        show()
        rule.onNodeWithContentDescription("search").assertExists()
        // No clear icon while the field is empty.
        rule.onNodeWithContentDescription("clear").assertDoesNotExist()
        rule.onNodeWithText("Search...").assertExists()
        field().performClick()
        field().assertIsFocused()
        // The placeholder goes once focused, though the text is still empty.
        rule.onNodeWithText("Search...").assertDoesNotExist()
    }

    @Test
    fun typingReachesCallerAndIsDrawn() {
        show()
        field().performTextInput("b")
        field().performTextInput("a")
        assertEquals("ba", searchText.value.text)
        // Each performTextInput call fires one change.
        assertEquals(2, changes)
        drawn("ba").assertExists()
        // Typed text color under default SearchBoxColors.
        assertEquals(Color(0xFF333333), drawn("ba").layout().layoutInput.style.color)
    }

    @Test
    fun chipOffersRemainderOfFirstCaseInsensitiveMatch() {
        show()
        field().performTextInput("ap")
        // 'ap' matches Apple ignoring case, so the chip shows only the untyped remainder 'ple',
        // with a 'Search' node beside it.
        rule.onNodeWithText("ple").assertExists()
        rule.onNodeWithText("Search").assertExists()
        // 'apx' matches no suggestion, so chip and Search node both go.
        field().performTextInput("x")
        rule.onNodeWithText("ple").assertDoesNotExist()
        rule.onNodeWithText("Search").assertDoesNotExist()
    }

    @Test
    fun tappingChipAcceptsSuggestion() {
        show()
        field().performTextInput("ap")
        rule.onNodeWithText("ple").performClick()
        // The typed prefix keeps its case: 'ap' plus 'ple' gives 'apple', not 'Apple'.
        assertEquals("apple", searchText.value.text)
        assertEquals(1, selections)
        field().assertIsNotFocused()
        rule.onNodeWithText("Search").assertDoesNotExist()
    }

    @Test
    fun enterAcceptsSuggestion() {
        show()
        field().performTextInput("ap")
        field().performKeyInput { pressKey(Key.Enter) }
        assertEquals("apple", searchText.value.text)
        field().assertIsNotFocused()
    }

    @Test
    fun backspaceDismissesChipUntilFieldIsEmptied() {
        show()
        field().performTextInput("ap")
        // With the chip showing, Backspace dismisses it without deleting a character.
        field().performKeyInput { pressKey(Key.Backspace) }
        assertEquals("ap", searchText.value.text)
        rule.onNodeWithText("ple").assertDoesNotExist()
        // The dismissal holds while typing goes on ('app' would offer 'le') and is lifted once the
        // field is cleared.
        field().performTextInput("p")
        rule.onNodeWithText("le").assertDoesNotExist()
        field().performTextClearance()
        field().performTextInput("ap")
        rule.onNodeWithText("ple").assertExists()
    }

    @Test
    fun clearIconEmptiesFieldAndBringsSuggestionsBack() {
        show()
        field().performTextInput("ap")
        // Dismissing first lets the later check show that clearing also lifts the dismissal.
        field().performKeyInput { pressKey(Key.Backspace) }
        val before = changes
        rule.onNodeWithContentDescription("clear").performClick()
        assertEquals("", searchText.value.text)
        // Clearing counts as exactly one text change.
        assertEquals(before + 1, changes)
        field().assertIsNotFocused()
        rule.onNodeWithContentDescription("clear").assertDoesNotExist()
        field().performTextInput("ap")
        rule.onNodeWithText("ple").assertExists()
    }

    @Test
    fun lookSettingsAreApplied() {
        val colors = SearchBoxColors(
            textColor = Color.Blue,
            backgroundColor = Color.Yellow,
            suggestionBoxTextColor = Color.Magenta,
        )
        show(
            colors = colors,
            sizes = SearchBoxSizes(height = 80.dp),
            icons = SearchBoxIcons(
                searchIcon = { Box(it.size(10.dp).testTag("mySearch")) },
                clearIcon = { Box(it.size(10.dp).testTag("myClear")) },
            ),
            fontFamily = FontFamily.Monospace,
        )
        rule.onNodeWithTag("mySearch").assertExists()
        // A custom searchIcon replaces the built-in one, so its content description is gone.
        rule.onNodeWithContentDescription("search").assertDoesNotExist()
        rule.onNodeWithTag("box").assertHeightIsEqualTo(80.dp)
        val pixels = rule.onNodeWithTag("box").captureToImage().toPixelMap()
        // The centre pixel of the captured box shows backgroundColor.
        assertEquals(Color.Yellow, pixels[pixels.width / 2, pixels.height / 2])
        field().performTextInput("ap")
        rule.onNodeWithTag("myClear").assertExists()
        val typed = drawn("ap").layout().layoutInput.style
        assertEquals(Color.Blue, typed.color)
        assertEquals(FontFamily.Monospace, typed.fontFamily)
        // The chip remainder uses suggestionBoxTextColor, separate from textColor.
        assertEquals(Color.Magenta, drawn("ple").layout().layoutInput.style.color)
    }
}
