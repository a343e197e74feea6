/*
 * Converts between hex color strings and Compose Color values. fromHex cleans the input and picks
 * a parser by digit count: 3 (RGB), 4 (ARGB), 6 (RRGGBB) or 8 (AARRGGBB), with alpha first. The
 * other fromHex overloads and fromHexOrNull wrap it to override alpha, return null on bad input or
 * fall back to a given color. toHex goes the other way, scaling each channel to 0–255.
 */
package network.chaintech.autocompletesearchbox.Helper

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

object HexColor {
    fun fromHex(hex: String): Color {
        // Every '#' is removed, not just a leading one, so "#F#F#F" is read as "FFF". Uppercasing
        // does not affect parsing, since toInt(16) accepts either case.
        val cleanHex = hex.trim().replace("#", "").uppercase()
        return when (cleanHex.length) {
            3 -> parse3DigitHex(cleanHex)
            4 -> parse4DigitHex(cleanHex)
            6 -> parse6DigitHex(cleanHex)
            8 -> parse8DigitHex(cleanHex)
            else -> throw IllegalArgumentException("Invalid hex color format: $hex")
        }
    }

    fun fromHex(hex: String, alpha: Float): Color {
        require(alpha in 0f..1f) { "Alpha must be between 0 and 1" }
        val baseColor = fromHex(hex)
        return baseColor.copy(alpha = alpha)
    }

    fun fromHexOrNull(hex: String): Color? {
        return try {
            fromHex(hex)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun fromHex(hex: String, fallback: Color): Color {
        return fromHexOrNull(hex) ?: fallback
    }

    fun toHex(color: Color, includeAlpha: Boolean = false): String {
        // Channels are rounded, not truncated. For example, an alpha of 0.5 gives 127.5, which
        // rounds to 128 and is written as "80".
        val alpha = (color.alpha * 255).roundToInt()
        val red = (color.red * 255).roundToInt()
        val green = (color.green * 255).roundToInt()
        val blue = (color.blue * 255).roundToInt()

        return if (includeAlpha) {
            "#${alpha.toHex()}${red.toHex()}${green.toHex()}${blue.toHex()}"
        } else {
            "#${red.toHex()}${green.toHex()}${blue.toHex()}"
        }
    }

    /**
     * Pads to two digits. For example, 10 becomes "A" and then "0A", so every channel takes
     * exactly two characters.
     */
    private fun Int.toHex(): String
        = toString(16).uppercase().let { if (it.length == 1) "0$it" else it }

    private fun parse3DigitHex(hex: String): Color {
        val r = parseHexComponent(hex.substring(0, 1), isDoubleDigit = false)
        val g = parseHexComponent(hex.substring(1, 2), isDoubleDigit = false)
        val b = parseHexComponent(hex.substring(2, 3), isDoubleDigit = false)
        return Color(r, g, b)
    }

    private fun parse4DigitHex(hex: String): Color {
        // In the 4-digit form alpha comes first, so "8F00" gives an alpha of 0x88/255 ≈ 0.53, full
        // red and no green or blue.
        val a = parseHexComponent(hex.substring(0, 1), isDoubleDigit = false)
        val r = parseHexComponent(hex.substring(1, 2), isDoubleDigit = false)
        val g = parseHexComponent(hex.substring(2, 3), isDoubleDigit = false)
        val b = parseHexComponent(hex.substring(3, 4), isDoubleDigit = false)
        return Color(r, g, b, a)
    }

    private fun parse6DigitHex(hex: String): Color {
        val r = parseHexComponent(hex.substring(0, 2), isDoubleDigit = true)
        val g = parseHexComponent(hex.substring(2, 4), isDoubleDigit = true)
        val b = parseHexComponent(hex.substring(4, 6), isDoubleDigit = true)
        return Color(r, g, b)
    }

    private fun parse8DigitHex(hex: String): Color {
        val a = parseHexComponent(hex.substring(0, 2), isDoubleDigit = true)
        val r = parseHexComponent(hex.substring(2, 4), isDoubleDigit = true)
        val g = parseHexComponent(hex.substring(4, 6), isDoubleDigit = true)
        val b = parseHexComponent(hex.substring(6, 8), isDoubleDigit = true)
        return Color(r, g, b, a)
    }

    private fun parseHexComponent(component: String, isDoubleDigit: Boolean): Float {
        // A single digit is doubled before parsing, so "A" becomes "AA" = 170, giving 170/255 ≈
        // 0.667. Two digits are parsed as they are, so "80" = 128 gives ≈ 0.502.
        val value = if (isDoubleDigit) {
            component.toInt(16)
        } else {
            "${component}${component}".toInt(16)
        }
        // The largest input, FF = 255, gives 1.0, so every component stays within 0..1 as Color
        // expects.
        return value / 255f
    }
}
