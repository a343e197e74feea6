/*
 * Pins down HexColor parsing and formatting: accepted lengths with optional '#' and surrounding
 * spaces, bad input either throwing, returning null or giving a fallback color, an alpha override
 * bounded to 0..1, and toHex output that fromHex reads back.
 */
package network.chaintech.autocompletesearchbox.Helper

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class HexColorTest {
    @Test
    fun readsEveryLengthWithAlphaFirst() {
        // Three digits carry no alpha, so the result is opaque and each digit is doubled: abc
        // becomes FFAABBCC.
        assertEquals(Color(0xFFAABBCC), HexColor.fromHex("abc"))
        assertEquals(Color(0x80112233), HexColor.fromHex("#80112233"))
        // Four digits put alpha first and double each digit: 8123 becomes 88112233.
        assertEquals(Color(0x88112233), HexColor.fromHex("8123"))
        assertEquals(Color(0xFF1A2B3C), HexColor.fromHex("  #1a2B3c "))
    }

    @Test
    fun rejectsBadInput() {
        for (bad in listOf("", "#12", "12345", "1234567", "#GGHHII")) {
            assertThrows(IllegalArgumentException::class.java) { HexColor.fromHex(bad) }
            assertNull(HexColor.fromHexOrNull(bad))
        }
        assertEquals(Color.Red, HexColor.fromHex("xyz", Color.Red))
    }

    @Test
    fun alphaArgumentReplacesAlphaWithinRange() {
        assertEquals(0.25f, HexColor.fromHex("#FF000000", 0.25f).alpha, 0.01f)
        assertThrows(IllegalArgumentException::class.java) { HexColor.fromHex("#000", 1.5f) }
        assertThrows(IllegalArgumentException::class.java) { HexColor.fromHex("#000", -0.1f) }
    }

    @Test
    fun toHexRoundsAndReadsBack() {
        val color = Color(red = 0.5f, green = 10 / 255f, blue = 1f, alpha = 0.5f)
        // Half of 255 rounds to 0x80 and 10/255 to 0x0A; without includeAlpha the alpha byte is
        // left out.
        assertEquals("#800AFF", HexColor.toHex(color))
        assertEquals("#80800AFF", HexColor.toHex(color, includeAlpha = true))
        assertEquals(Color(0x80800AFF), HexColor.fromHex(HexColor.toHex(color, includeAlpha = true)))
    }
}
