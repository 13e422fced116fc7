/*
 * Picks one of several conversions by the constructor's kind. Kind 0 rebuilds a b_2 from a Bundle
 * by filling a MediaFormatBuilder key by key. Kinds 1 and 2 turn TrackStates or TrackGroupState
 * objects into Bundles, and any other kind decodes a TrackGroupState from a Bundle. The same
 * instance also acts as an InstanceFactory, which pairs the bound LibraryVersion objects with one
 * shared ActionHandler, and as a TaskCallback. Apart from that shared handler no state survives a
 * call, so one instance can be reused for any number of conversions.
 */
package app.bundle

import android.os.Bundle
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.b_2
import app.tasks.ItemBinding
import app.ui.dispatch.ActionHandler
import app.ui.dispatch.LibraryVersion
import app.ui.dispatch.LibraryVersions
import androidx.media3.common.util.BundleCollectionUtil as BundleCollections
import bundleutil.DeviceInfo
import callbacks.TaskCallback
import callbacks.TaskCompletionSource
import collect.FrozenArrayList
import collect.FrozenList
import components.InstanceFactory
import `in`.quaralix.prep.ui.component.login.LoginActivity
import transform.Transformer

// kind 값에 따라 Bundle 변환기, 인스턴스 팩토리, 완료 콜백으로 동작한다.
class BundleDecoder(val kind: Int) : Transformer, InstanceFactory, TaskCallback {

    /**
     * Returns a newly built object on every branch; the cast opening each branch fails if o is not
     * the type that kind expects.
     */
    override fun apply(o: Any?): Any {
        when (kind) {
            0 -> {
                val bundle = o as Bundle?
                val defaults = b_2.w0_3
                val builder = MediaFormatBuilder()
                if (bundle != null) {
                    // Parcelable 복원을 위해 클래스 로더를 지정한다.
                    val classLoader = BundleCollections::class.java.classLoader
                    val apiLevel = DeviceInfo.apiLevel
                    bundle.setClassLoader(classLoader)
                }
                val id = bundle!!.getString(b_2.x0)
                builder.id = id ?: defaults.M
                val label = bundle.getString(b_2.y0)
                builder.label = label ?: defaults.N
                // A missing label list becomes an empty one; otherwise the nested Bundles are
                // passed through BundleCollections.fromBundleList.
                val labelBundles = bundle.getParcelableArrayList<Bundle>(b_2.d1)
                builder.labels = FrozenList.copyOf(
                    if (labelBundles == null) FrozenArrayList.EMPTY
                    else BundleCollections.fromBundleList(com.amazonaws.ivs.broadcast.e_2(24), labelBundles)
                )
                val language = bundle.getString(b_2.z0_3)
                builder.language = language ?: defaults.P
                builder.selectionFlags = bundle.getInt(b_2.A0, defaults.Q)
                builder.roleFlags = bundle.getInt(b_2.B0, defaults.R)
                builder.averageBitrate = bundle.getInt(b_2.C0, defaults.S)
                builder.peakBitrate = bundle.getInt(b_2.D0, defaults.T)
                val codecs = bundle.getString(b_2.E0)
                builder.codecs = codecs ?: defaults.V
                val metadata = bundle.getParcelable<Metadata>(b_2.F0)
                builder.metadata = metadata ?: defaults.W
                val containerMimeType = bundle.getString(b_2.G0)
                // Both MIME types go through MimeTypeNormalizer.normalize, the fallback defaults
                // included.
                builder.containerMimeType = MimeTypeNormalizer.normalize(containerMimeType ?: defaults.X)
                val sampleMimeType = bundle.getString(b_2.H0)
                builder.sampleMimeType = MimeTypeNormalizer.normalize(sampleMimeType ?: defaults.Y)
                builder.maxInputSize = bundle.getInt(b_2.I0, defaults.Z)
                // 초기화 데이터는 "<키>_<36진수 인덱스>" 형태로 끊길 때까지 저장되어 있다.
                val initializationData = ArrayList<ByteArray>()
                // The index is written in base 36, so entries 0 to 9 use digits, 10 becomes "_a",
                // 35 "_z" and 36 "_10"; the first missing index ends reading, so entries past a
                // gap are ignored.
                var i = 0
                while (true) {
                    val bytes = bundle.getByteArray(b_2.J0 + "_" + Integer.toString(i, 36)) ?: break
                    initializationData.add(bytes)
                    i++
                }
                builder.initializationData = initializationData
                // Unlike most fields here, DRM data and projection data have no fallback and stay
                // null when their keys are absent.
                builder.drmInitData = bundle.getParcelable<DrmInitData>(b_2.K0)
                builder.subsampleOffsetUs = bundle.getLong(b_2.L0, defaults.c0)
                builder.width = bundle.getInt(b_2.M0, defaults.d0)
                builder.height = bundle.getInt(b_2.N0, defaults.e0)
                builder.frameRate = bundle.getFloat(b_2.O0, defaults.f0)
                builder.rotationDegrees = bundle.getInt(b_2.P0, defaults.g0)
                builder.pixelWidthHeightRatio = bundle.getFloat(b_2.Q0, defaults.h0)
                builder.projectionData = bundle.getByteArray(b_2.R0)
                builder.stereoMode = bundle.getInt(b_2.S0, defaults.j0)
                // Colour info is set only when the nested Bundle exists; otherwise the builder
                // keeps the colour info it started with. Inside it, each absent integer reads as
                // -1 and absent HDR info as null.
                val colorBundle = bundle.getBundle(b_2.T0)
                if (colorBundle != null) {
                    val defaultColorInfo = VideoColorInfo.DEFAULT
                    val colorSpace = colorBundle.getInt(VideoColorInfo.KEY_COLOR_SPACE, -1)
                    val colorRange = colorBundle.getInt(VideoColorInfo.KEY_COLOR_RANGE, -1)
                    val colorTransfer = colorBundle.getInt(VideoColorInfo.KEY_COLOR_TRANSFER, -1)
                    val hdrStaticInfo = colorBundle.getByteArray(VideoColorInfo.KEY_HDR_STATIC_INFO)
                    val lumaBitDepth = colorBundle.getInt(VideoColorInfo.KEY_LUMA_BIT_DEPTH, -1)
                    val chromaBitDepth = colorBundle.getInt(VideoColorInfo.KEY_CHROMA_BIT_DEPTH, -1)
                    builder.colorInfo = VideoColorInfo(
                        colorSpace, colorRange, colorTransfer, lumaBitDepth, chromaBitDepth, hdrStaticInfo
                    )
                }
                builder.channelCount = bundle.getInt(b_2.U0, defaults.l0)
                builder.sampleRate = bundle.getInt(b_2.V0, defaults.m0)
                builder.pcmEncoding = bundle.getInt(b_2.W0, defaults.n0)
                builder.encoderDelay = bundle.getInt(b_2.X0, defaults.o0)
                builder.encoderPadding = bundle.getInt(b_2.Y0, defaults.p0)
                builder.accessibilityChannel = bundle.getInt(b_2.Z0, defaults.q0)
                builder.tileCountHorizontal = bundle.getInt(b_2.b1, defaults.s0)
                builder.tileCountVertical = bundle.getInt(b_2.c1, defaults.t0)
                builder.cryptoType = bundle.getInt(b_2.a1, defaults.u0)
                return b_2(builder)
            }
            // Kinds 1 and 2 go the other way, leaving serialization to each object's own toBundle.
            1 -> return (o as TrackStates).toBundle()
            2 -> return (o as TrackGroupState).toBundle()
            else -> {
                // Any kind other than 0, 1 or 2 lands here, and the track group Bundle must be
                // present. Missing support and selection arrays become zero-filled and all-false
                // arrays of the group's length, and adaptive support defaults to false; a group of
                // length 3 stored without arrays decodes with support [0,0,0] and selection
                // [false,false,false].
                val bundle = o as Bundle
                val groupBundle = bundle.getBundle(TrackGroupState.KEY_TRACK_GROUP)
                val trackGroup = TrackGroupData.fromBundle(groupBundle!!)
                val trackSupportArray = bundle.getIntArray(TrackGroupState.KEY_TRACK_SUPPORT)
                val length = trackGroup.length
                val trackSupport = trackSupportArray ?: IntArray(length)
                val trackSelectedArray = bundle.getBooleanArray(TrackGroupState.KEY_TRACK_SELECTED)
                val trackSelected = trackSelectedArray ?: BooleanArray(length)
                val adaptiveSupported = bundle.getBoolean(TrackGroupState.KEY_ADAPTIVE_SUPPORTED, false)
                return TrackGroupState(trackGroup, adaptiveSupported, trackSupport, trackSelected)
            }
        }
    }

    /**
     * Gathers every LibraryVersion bound in itemBinding and pairs them with the shared
     * ActionHandler.
     */
    override fun create(itemBinding: ItemBinding): Any {
        val versions = itemBinding.getAll(LibraryVersion::class.java)
        // 공유 ActionHandler 를 이중 검사 잠금으로 한 번만 생성한다.
        var handler = ActionHandler.instance
        // The unlocked read skips locking once the handler exists; the second read inside the lock
        // keeps two threads that both saw null from each creating and storing their own handler.
        if (handler == null) {
            synchronized(ActionHandler::class.java) {
                handler = ActionHandler.instance
                if (handler == null) {
                    handler = ActionHandler(0)
                    ActionHandler.instance = handler
                }
            }
        }
        return LibraryVersions(versions, handler)
    }

    override fun onComplete(task: TaskCompletionSource) {
        val initialState = LoginActivity.INITIAL_STATE
    }
}
