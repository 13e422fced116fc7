package player

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Binder
import app.ui.events.DataHolder
import app.bridge.CompatBridge
import codec.AdapterFactory
import codec.CodecAdapter
import codec.CodecConfiguration
import instantapps.EventBus
import java.io.IOException
import androidx.media3.common.util.Log as MediaLog
import mediautil.ResourceIds
import platformutil.PlatformLevels
import playerapi2.MimeTypeUtil

class CodecAdapterFactory : ItemClickCallback, AdapterFactory {
    @JvmField
    val context: Context?

    constructor(context: Context?, flag: Boolean) {
        this.context = context
    }

    constructor(context: Context) {
        this.context = context
    }

    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): CodecAdapter {
        // The asynchronous adapter is used on API 31 and above. It is also used on API 28 and
        // above when a context is present and the device reports that TV feature. Nothing below
        // API 23 qualifies.
        if (ResourceIds.sdkInt >= 23 && (ResourceIds.sdkInt >= 31 || (context != null && ResourceIds.sdkInt >= 28 && (context.packageManager).hasSystemFeature("com.amazon.hardware.tv_screen")))) {
            val createIncreasingThreadFactory = MimeTypeUtil.getTrackType(configuration.format.sampleMimeType)
            MediaLog.debug("Creating an asynchronous MediaCodec adapter for track type " + ResourceIds.trackTypeName(createIncreasingThreadFactory))
            val dataHolder = DataHolder(createIncreasingThreadFactory)
            dataHolder.active = true
            return dataHolder.createCodec(configuration)
        }
        // Every other case opens the codec through CompatBridge.
        return CompatBridge(19).openCodec(configuration)
    }

    override fun build(action: BuildContext): LogBuilder {
        return StageRendererRunnable(context, 0)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flag: Int, packageName: String): PackageInfo {
        return context!!.packageManager.getPackageInfo(packageName, flag)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flag: Int, packageName: String): ApplicationInfo {
        return context!!.packageManager.getApplicationInfo(packageName, flag)
    }

    fun isCallerInstantApp(): Boolean {
        // A call from this same process checks this app directly, with no uid lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return EventBus.isInstantApp(context)
        }
        if (!PlatformLevels.supportsInstantApps()) return false
        // A uid with no package name counts as not instant. On this path context must be non-null,
        // or the call throws.
        val nameForUid = context!!.packageManager.getNameForUid(Binder.getCallingUid()) ?: return false
        return context.packageManager.isInstantApp(nameForUid)
    }
}
