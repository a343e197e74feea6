/*
 * Checks the generated Res accessors against the bundled drawables: the exact set of drawable
 * names, that each name's file starts with the expected bytes both through readBytes and through
 * its URI, and that the other resource maps are empty.
 */
package allanix.autocompletesearchbox.generated.resources

import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ResTest {
    /**
     * Expected leading bytes of each drawable file; copyOf(4) and readNBytes(4) cut each read to
     * this length before comparing.
     */
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())

    @Test
    fun bundledDrawablesResolveThroughRes() {
        val drawables = Res.allDrawableResources
        assertEquals(setOf("arrow_suggestion_box", "close_icon", "search_icon"), drawables.keys)
        assertEquals(Res.drawable.close_icon, drawables["close_icon"])
        for (name in drawables.keys) {
            val path = "drawable/$name.png"
            assertArrayEquals(png, runBlocking { Res.readBytes(path) }.copyOf(4))
            val uri = Res.getUri(path)
            assertTrue(uri.endsWith(path))
            // Opening the URI as a URL shows getUri yields a readable location, not just a string
            // ending in the path.
            assertArrayEquals(png, URI(uri).toURL().openStream().use { it.readNBytes(4) })
        }
        assertTrue(Res.allStringResources.isEmpty())
        assertTrue(Res.allStringArrayResources.isEmpty())
        assertTrue(Res.allPluralStringResources.isEmpty())
        assertTrue(Res.allFontResources.isEmpty())
    }
}
