package crypto

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Reads an encrypted local file and decrypts it with the cipher, key and IV given. */
class CipherSource(
    private val cipher: Cipher,
    private val key: SecretKeySpec,
    private val iv: IvParameterSpec,
    private val listener: TransferListener?
) : DataSource {
    private var input: InputStream? = null
    private var uri: Uri? = null
    private var spec: DataSpec? = null

    override fun addTransferListener(transferListener: TransferListener) {
    }

    override fun open(dataSpec: DataSpec): Long {
        spec = dataSpec
        uri = dataSpec.uri
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        val stream = CipherInputStream(FileInputStream(File(dataSpec.uri.path ?: "")), cipher)
        var toSkip = dataSpec.position
        while (toSkip > 0) {
            var skipped = stream.skip(toSkip)
            if (skipped <= 0) skipped = if (stream.read() == -1) 0L else 1L
            if (skipped <= 0) break
            toSkip -= skipped
        }
        input = stream
        listener?.onTransferStart(this, dataSpec, false)
        return dataSpec.length
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        val read = input?.read(buffer, offset, length) ?: -1
        if (read == -1) return -1
        spec?.let { listener?.onBytesTransferred(this, it, false, read) }
        return read
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        try {
            input?.close()
        } finally {
            input = null
            spec?.let { listener?.onTransferEnd(this, it, false) }
            spec = null
        }
    }
}
