/*
 * Turns strings into Base64 text and back with AES-GCM under one built-in key. encrypt prepends a
 * new random nonce to each result and decode splits it off again, so the text alone is enough to
 * decrypt.
 */
package crypto

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The tracker API's payload encoding: AES-256-GCM under a key the app and the server share.
 * A payload travels as Base64 of a fresh 12-byte nonce followed by the ciphertext and its 16-byte tag.
 */
object PayloadCipher {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val NONCE_BYTES = 12
    private const val TAG_BITS = 128
    private val key = SecretKeySpec(Base64.getDecoder().decode("trjxKd/0LOikX2DKmQqJg80yo3IZhEgeXqUt4H+xuvr="), "AES")
    private val random = SecureRandom()

    @JvmStatic
    fun encrypt(plain: String): String {
        // GCM must never reuse a nonce under the same key, so every call draws a fresh one.
        val nonce = ByteArray(NONCE_BYTES).also(random::nextBytes)
        // A new Cipher per call, because Cipher instances are not thread-safe and this object is
        // shared.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, nonce))
        // For a 5-byte UTF-8 input the output is 12 + 5 + 16 = 33 bytes, which is 44 Base64
        // characters.
        return Base64.getEncoder().encodeToString(nonce + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
    }

    /** Throws when the text was not made by [encrypt] under the shared key. */
    @JvmStatic
    fun decode(cipherText: String): String {
        val bytes = Base64.getDecoder().decode(cipherText)
        // This check only rejects input no longer than the nonce. A body shorter than the 16-byte
        // tag still fails inside doFinal.
        require(bytes.size > NONCE_BYTES)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, NONCE_BYTES))
        return String(cipher.doFinal(bytes, NONCE_BYTES, bytes.size - NONCE_BYTES), Charsets.UTF_8)
    }
}
