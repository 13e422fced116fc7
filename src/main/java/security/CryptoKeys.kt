package security

import java.security.MessageDigest
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Key and counter start for the saved-video segments (AES/CTR), both taken from the stored
 * download secret and the signed-in user's email, so a saved video plays only for that user.
 */
object CryptoKeys {
    private fun digest(text: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))

    @JvmStatic
    fun deriveKey(secret: String?, email: String?): SecretKeySpec =
        SecretKeySpec(digest("${secret.orEmpty()}:${email.orEmpty()}").copyOf(16), "AES")

    @JvmStatic
    fun deriveIv(secret: String?, email: String?): IvParameterSpec =
        IvParameterSpec(digest("${email.orEmpty()}:${secret.orEmpty()}").copyOf(16))
}
