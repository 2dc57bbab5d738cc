/*
 * Checks that PayloadCipher round-trips text, gives a different result for each encryption of the
 * same text, hides the plain content, and refuses a payload whose last byte was changed.
 */
package crypto

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PayloadCipherTest {
    @Test
    fun roundTripsUnderAFreshNonceAndRefusesATamperedPayload() {
        val plain = """{"id":"K7Q2MX","alias":"Maman ♥"}"""
        val first = PayloadCipher.encrypt(plain)
        val second = PayloadCipher.encrypt(plain)

        assertEquals(plain, PayloadCipher.decode(first))
        assertNotEquals(first, second)
        assertFalse(first.contains("K7Q2MX"))

        // The payload is Base64; its last byte is raised by one and re-encoded, and decode must
        // throw.
        val bytes = Base64.getDecoder().decode(first)
        bytes[bytes.size - 1] = (bytes.last() + 1).toByte()
        assertThrows(Exception::class.java) { PayloadCipher.decode(Base64.getEncoder().encodeToString(bytes)) }
    }
}
