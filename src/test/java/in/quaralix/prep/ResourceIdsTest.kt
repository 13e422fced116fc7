package `in`.quaralix.prep

import org.junit.Assert.assertEquals
import org.junit.Test

/** The decompiled code names resources by number: aapt must give them the same values. */
class ResourceIdsTest {
    @Test
    fun pinnedNumbersHold() {
        assertEquals(0x7f130000, R.string.app_name)
        assertEquals(0x7f060000, R.color.colorPrimary)
        assertEquals(0x7f0a0032, R.id.accuracy2)
    }
}
