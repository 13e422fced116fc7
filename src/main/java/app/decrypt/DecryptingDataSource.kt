/*
 * Plays media through an AES decrypting layer in one of two modes, chosen by the constructor and
 * fixed in mode. The four untyped fields are reused per mode: upstream source, key bytes and IV
 * with a cipher stream in currentData for mode 0, or a directory, a Context and an in-memory
 * stream with the last Uri in currentData for mode 1. open must run before read, and close
 * releases whatever open created.
 */
package app.decrypt

import androidx.media3.datasource.TransferListener
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import android.content.Context
import android.net.Uri
import prefs.PreferenceHelper
import security.CryptoKeys
import androidx.media3.common.util.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// Mode 0 decrypts an upstream source with AES/CBC; mode 1 serves local files,
// decrypting everything except .m3u8 playlists with AES/CTR.
class DecryptingDataSource : DataSource {
    /**
     * 0 selects upstream CBC decryption and 1 selects local files; every override branches on it.
     */
    private val mode: Int
    private var source: Any
    private var secret: Any
    /**
     * Holds the IV in mode 0, but in mode 1 it holds the decrypted ByteArrayInputStream created by
     * open and is set to null by close.
     */
    private var buffer: Any?
    private var currentData: Any? = null

    constructor(fileDir: File, context: Context) {
        this.mode = 1
        this.source = fileDir
        this.secret = context
        this.buffer = null
    }

    constructor(dataSource: DataSource, secretKey: ByteArray, iv: ByteArray) {
        this.mode = 0
        this.source = dataSource
        this.secret = secretKey
        this.buffer = iv
    }

    override fun addTransferListener(transferListener: TransferListener) {
        // Only the upstream source can report transfers, so in mode 1 the listener is never
        // registered.
        if (mode == 0) {
            (source as DataSource).addTransferListener(transferListener)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (mode == 0) {
            // Returns early when nothing was opened, so the upstream source is closed only after a
            // successful open.
            if ((currentData as CipherInputStream?) == null) return
            currentData = null
            (source as DataSource).close()
        } else {
            try {
                (buffer as ByteArrayInputStream?)?.close()
            } catch (e: Exception) {
                Log.e("DecryptingDataSource", "Error closing stream", e)
            }
            buffer = null
        }
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return if (mode == 0) {
            (source as DataSource).responseHeaders
        } else {
            emptyMap()
        }
    }

    override fun getUri(): Uri? {
        return if (mode == 0) {
            (source as DataSource).uri
        } else {
            // currentData is set from the URI before any check in open, so this reports the
            // requested URI even when open then throws.
            currentData as Uri?
        }
    }

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        if (mode == 0) {
            val cipher: Cipher = try {
                Cipher.getInstance("AES/CBC/PKCS7Padding")
            } catch (e: NoSuchAlgorithmException) {
                // Provider and key errors surface as unchecked RuntimeException rather than
                // IOException.
                throw RuntimeException(e)
            } catch (e: NoSuchPaddingException) {
                throw RuntimeException(e)
            }

            val secretKeySpec = SecretKeySpec((secret as ByteArray), "AES")
            val ivParameterSpec = IvParameterSpec((buffer as ByteArray?))

            try {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            } catch (e: java.security.InvalidKeyException) {
                throw RuntimeException(e)
            } catch (e: java.security.InvalidAlgorithmParameterException) {
                throw RuntimeException(e)
            }

            // Wrapping the upstream source in a stream lets CipherInputStream pull ciphertext and
            // decrypt it in pieces as read is called.
            val cipherSource = DataSourceInputStream(source as DataSource, dataSpec)
            currentData = CipherInputStream(cipherSource, cipher)
            // Opening eagerly makes upstream failures appear in open rather than on the first
            // read.
            cipherSource.open()
            // The plaintext size is not known in advance, so the unset length (-1) is returned.
            return -1L
        } else {
            val uri = dataSpec.uri
            currentData = uri
            if (uri == null) throw FileNotFoundException("No file name found in URI")

            val name = uri.lastPathSegment
                ?: throw FileNotFoundException("No file name found in URI")

            // Only the last path segment is used, so for ".../a/seg1.ts" the file read is
            // fileDir/seg1.ts.
            val targetFile = File(source as File?, name)
            if (!targetFile.exists()) throw FileNotFoundException("File not found: $targetFile")

            // For "index.m3u8" this yields "m3u8". A name with no dot yields "". The match is
            // case-sensitive.
            val ext = targetFile.name.substringAfterLast('.', "")
            if (ext == "m3u8") {
                val plainBytes = targetFile.readBytes()
                buffer = ByteArrayInputStream(plainBytes)
                return plainBytes.size.toLong()
            }

            // Encrypted file
            val cipherSpecBytes = targetFile.readBytes()

            val ctx = secret as Context
            val cipher =
                Cipher.getInstance("AES/CTR/NoPadding")

            // The key and IV are both derived from the same two stored login values.
            val ob = PreferenceHelper.getData(0, ctx, "LoginPref", "base.ob.dw", "")
            val email = ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                .let {
                    ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        .getString("email", "")
                }

            cipher.init(
                Cipher.DECRYPT_MODE,
                CryptoKeys.deriveKey(ob, email),
                CryptoKeys.deriveIv(
                    PreferenceHelper.getData(0, ctx, "LoginPref", "base.ob.dw", ""),
                    ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit()
                        .let {
                            ctx.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                                .getString("email", "")
                        }
                )
            )

            // The whole file is decrypted in memory. CTR adds no padding, so the returned length
            // equals the file size.
            val decryptedBytes = cipher.doFinal(cipherSpecBytes)
            buffer = ByteArrayInputStream(decryptedBytes)
            return decryptedBytes.size.toLong()
        }
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, len: Int): Int {
        return if (mode == 0) {
            val readCount = (currentData as CipherInputStream).read(buffer, offset, len)
            // Any negative count is normalised to -1, the end-of-input signal.
            if (readCount < 0) -1 else readCount
        } else {
            (this.buffer as ByteArrayInputStream?)?.let { stream ->
                stream.read(buffer, offset, len)
            } ?: -1
        }

    }

}
