package ir.jalderia.tncFramework.baseclass

import org.junit.Assert.assertEquals
import org.junit.Test

/** The spelling variants that a search text is widened to. */
class CharacterPermutatoinTest {
    @Test
    fun anArabicYehGivesBothPersianSpellings() {
        assertEquals(listOf("عل\u0649", "عل\u06cc", "عل\u064a"), CharacterPermutatoin.getStringOverloads("عل\u064a"))
    }
}
