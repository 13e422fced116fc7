/*
 * Prepares playback of a video stored as numbered encrypted chunk files, on a background thread.
 * doInBackground takes the property JSON from jsonData or, failing that, from a file in directory
 * found by SplitFileFilter and read through CryptoUtils. setupPlayback then builds an AES/CTR
 * decryption cipher from a key string derived from the context, and one media source per chunk,
 * combined into mediaSource. onPostExecute, on the main thread, reports that source with the file
 * name, length and split time to listener, or reports failure when it is null. context, directory
 * and listener must be set before execute.
 */
package playback

import A7.k_2
import Fa.J_2
import G9.G2_2
import I0.f_2
import I0.n_2
import P0.Y_2
import P0.a_2
import androidx.media3.exoplayer.source.MediaSource as r
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector as e_2
import androidx.media3.extractor.DefaultExtractorsFactory as m_2
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import app.bridge.CompatBridge
import app.context.audio.PlaybackListener
import app.crypto.CryptoUtils
import app.ui3.ComponentHolder
import `in`.quaralix.prep.data.dto.playerview.PropertyData
import androidx.media3.common.MediaItem as E_2
import java.io.File
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class PlayerPreparationTask : AsyncTask<Void, Void, Void>() {

    lateinit var context: Context
    lateinit var directory: File
    var fileCount: Int = 0
    var fileName: String? = null
    var videoLength: Long = 0
    var splitTimeMs: Int = 0
    var jsonData: String? = null
    var listener: PlaybackListener? = null
    var ivSpec: IvParameterSpec? = null
    var secretKey: SecretKeySpec? = null
    var cipher: Cipher? = null
    var mediaSource: r? = null

    private fun setupPlayback(props: PropertyData) {
        val context = this@PlayerPreparationTask.context

        try {
            // These fields are assigned before anything that can throw, so they may be set even
            // when setup later fails and mediaSource stays null.
            fileName = props.fileName
            fileCount = props.fileCount
            videoLength = props.videoLength

            // A missing extension aborts the setup
            props.extention!!

            try {
                val splitTimeSec = props.splitTime
                splitTimeMs = splitTimeSec.toInt()
            } catch (e: Exception) {
                // Used when splitTime cannot be read or converted; otherwise its value is stored
                // as-is.
                splitTimeMs = 60000
            }

            val keyString = StringBuilder().append(CompatBridge.getInstance().buildChunkKey(context)).toString()

            // The key comes from the built key string with the fixed CryptoUtils.SALT, and the IV
            // is the fixed CryptoUtils.IV. One cipher, key and IV therefore serve every chunk.
            val key = CryptoUtils.deriveKey(keyString.toCharArray(), CryptoUtils.SALT)
            secretKey = SecretKeySpec(key, "AES")
            ivSpec = IvParameterSpec(CryptoUtils.IV)

            try {
                cipher = Cipher.getInstance("AES/CTR/NoPadding")
                cipher!!.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
            } catch (e: Exception) {
                // On failure the cipher stays null or uninitialised, and setup still continues and
                // hands it to the holder below.
                e.printStackTrace()
            }

            // Build data source list
            val meterBuilder = J_2(context)
            val trackSelector = e_2(
                meterBuilder.O as Context,
                meterBuilder.P as HashMap<*, *>,
                meterBuilder.N,
                meterBuilder.Q as z0.q_2,
                meterBuilder.M
            )

            // The holder carries the cipher, key, IV and track selector together, and the same
            // instance is given to every chunk's source.
            val drmCallback = ComponentHolder(0x12, false)
            drmCallback.primary = cipher
            drmCallback.secondary = secretKey
            drmCallback.tertiary = ivSpec
            drmCallback.quaternary = trackSelector

            val extractorsProvider = m_2()
            // Chunk i is read from the file i.oefp in directory, so a fileCount of 3 gives 0.oefp,
            // 1.oefp and 2.oefp. A fileCount of 0 gives an empty array.
            var dataSources: Array<a_2?> = arrayOfNulls(fileCount)
            for (i in 0 until fileCount) {
                val file = File("${directory.absolutePath}/$i.oefp")
                val uri = Uri.fromFile(file)
                val extractorsFactory = k_2(extractorsProvider, 0x1D)
                val lock = Any()
                val loadErrorPolicy = J5.a_2(false)
                val mediaItem = E_2.d(uri)
                val drmConfiguration = mediaItem.N!!.O
                // Pick a DRM session manager for the item, or none when it has no DRM configuration
                val drmSessionManager: n_2 = if (drmConfiguration != null && z0.x_2.a >= 18) {
                    synchronized(lock) {
                        var manager: f_2? = null
                        if (!z0.x_2.a(drmConfiguration, null)) {
                            manager = G2_2.z(drmConfiguration)
                        }
                        manager!!
                    }
                } else {
                    n_2.f
                }
                dataSources[i] = Y_2(
                    mediaItem,
                    drmCallback,
                    extractorsFactory,
                    drmSessionManager,
                    loadErrorPolicy,
                    1048576
                )
            }
            mediaSource = r(*dataSources)
        } catch (e: Exception) {
            // Any exception above leaves mediaSource null, and onPostExecute then reports failure.
            e.printStackTrace()
        }
    }

    override fun doInBackground(vararg params: Void?): Void? {
        // jsonData is used only when longer than three characters; shorter or null values fall
        // back to the file on disk.
        if (jsonData != null && (jsonData as String).length > 3) {
            val moshiMapper = E7.m_2()
            moshiMapper.j = true
            val props = moshiMapper.a().b(PropertyData::class.java, jsonData) as PropertyData

            setupPlayback(props)
        } else {
            // The filter stores the matching file name in the first slot
            val foundName = arrayOf<String?>(null)
            // The array returned by list is discarded; the call is made only for the filter's
            // effect on foundName.
            directory.list(SplitFileFilter(0, foundName))
            if (foundName[0] != null) {
                val file = File(directory.absoluteFile, foundName[0])
                if (file.exists()) {
                    try {
                        // Only IOException is caught here. If no file matched or it does not
                        // exist, nothing is set up and mediaSource stays null.
                        val jsonString = CryptoUtils.readFile(file, context)

                        val moshiMapper = E7.m_2()
                        moshiMapper.j = true
                        val props = moshiMapper.a().b(PropertyData::class.java, jsonString) as PropertyData

                        setupPlayback(props)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

        // listener must be set before execution; a null listener throws on either branch.
        if (mediaSource != null) {
            listener!!.onPlaybackPreparedSuccess(
                fileName!!,
                videoLength,
                splitTimeMs,
                mediaSource!!
            )
        } else {
            listener!!.onPlaybackPreparedFailed("Gathering files failed")
        }
    }
}
