/*
 * Chooses how MediaCodec adapters are built for playback and answers package-manager queries, all
 * through one optional Context. createAdapter returns an asynchronous adapter with the
 * asynchronous crypto flag on, either on API 31 and up or on API 28 to 30 when the device reports
 * one particular system feature, and a synchronous adapter in every other case. The package
 * lookups and the cross-process branch of the instant-app check dereference the Context with !!,
 * so they need it to be non-null. createAdapter tolerates a null Context and then just skips the
 * feature test.
 */
package player

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import androidx.media3.common.MimeTypes as MimeTypeUtil
import androidx.media3.common.util.Util as ResourceIds
import androidx.media3.exoplayer.mediacodec.DefaultMediaCodecAdapterFactory
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter as CodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration as CodecConfiguration
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory as AdapterFactory
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter
import com.google.android.gms.common.util.PlatformVersion as PlatformLevels
import com.google.android.gms.common.wrappers.InstantApps as EventBus
import java.io.IOException
import androidx.media3.common.util.Log as MediaLog

class CodecAdapterFactory : ItemClickCallback, AdapterFactory {
    /**
     * Nullable, and both constructors store it as given; with null, createAdapter goes async only
     * on API 31 and up, and the package lookups throw NullPointerException.
     */
    @JvmField
    val context: Context?

    constructor(context: Context?, flag: Boolean) {
        this.context = context
    }

    constructor(context: Context) {
        this.context = context
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // API 31 and up always goes async; API 28 to 30 goes async only with a non-null context
        // whose package manager reports the feature; anything below 28 falls through to the
        // synchronous factory.
        if (ResourceIds.SDK_INT >= 23 && (ResourceIds.SDK_INT >= 31 || (context != null && ResourceIds.SDK_INT >= 28 && (context.packageManager).hasSystemFeature("com.amazon.hardware.tv_screen")))) {
            val createIncreasingThreadFactory = MimeTypeUtil.getTrackType(configuration.format.sampleMimeType)
            MediaLog.d("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + ResourceIds.getTrackTypeString(createIncreasingThreadFactory))
            // A fresh factory is made on each call with asynchronous mode forced on, so its own
            // API-level choice is bypassed in favour of the test above.
            val dataHolder = DefaultMediaCodecAdapterFactory().forceEnableAsynchronous()
            dataHolder.experimentalSetAsyncCryptoFlagEnabled(true)
            return dataHolder.createAdapter(configuration)
        }
        // Every other case opens a synchronous adapter.
        return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
    }

    override fun build(action: BuildContext): LogBuilder {
        return StageRendererRunnable(context, 0)
    }

    /**
     * Forwards to PackageManager with the flag and name in swapped order; an unknown package
     * raises NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flag: Int, packageName: String): PackageInfo {
        return context!!.packageManager.getPackageInfo(packageName, flag)
    }

    /**
     * Same contract as getPackageInfo2, but returns the ApplicationInfo for the package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flag: Int, packageName: String): ApplicationInfo {
        return context!!.packageManager.getApplicationInfo(packageName, flag)
    }

    fun isCallerInstantApp(): Boolean {
        // A caller in this same process uid is answered from this app's own context, with no
        // uid-to-name lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return EventBus.isInstantApp(context)
        }
        // Cross-process callers are only checked on API 26 and up; older levels report false.
        if (!PlatformLevels.isAtLeastO()) return false
        // getNameForUid can return null for an unknown uid, which is reported as not an instant
        // app.
        val nameForUid = context!!.packageManager.getNameForUid(Binder.getCallingUid()) ?: return false
        return context.packageManager.isInstantApp(nameForUid)
    }
}
