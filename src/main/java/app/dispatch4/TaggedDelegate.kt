/*
 * Gathers many unrelated callbacks and helpers behind one object that holds a single untyped
 * target and an integer kind. Each method casts target to the type it needs, so an instance only
 * works with the methods that match what it was built with, and a mismatched cast throws. The
 * secondary constructors set kind and target together, for example 25 with a ContentInfo, 5 with a
 * byte-size LRU cache and 22 with a query string. Where one interface method serves several
 * behaviours, as in onItemAction, onApplyWindowInsets, the Glide build overload and toString, a
 * when on kind picks the branch. The companion keeps one lazily created shared instance backed by
 * a preference store, and holds the recursive font scan that findFontFiles drives.
 */
package app.dispatch4

import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.net.Uri
import android.os.BadParcelableException
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.ads.Oh
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.c0
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.play.core.appupdate.zzs
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.UriLoader
import com.google.android.play.core.appupdate.AppUpdateModule
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.google.gson.JsonIOException
import session.MediaSessionHolder as SessionHolder
import session.SessionUtils
import session.TaskResult
import com.google.gson.internal.ObjectConstructor
import downloader.DownloadRegistry
import downloader.DownloadRequest
import downloader.DownloadTask
import downloader.FileNameUtils
import app.binding.FabListBinding
import com.google.android.play.core.appupdate.zzh
import app.binding.ActivitySpeedImprovementBinding as PracticeBinding
import app.binding.SearchEditBinding
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.scroll.ScrollUpdate
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import S.e_2
import androidx.viewbinding.ViewBinding
import androidx.core.view.OnApplyWindowInsetsListener
import app.chat2.CommunityChatFragment
import app.dispatch3.DeferredAction
import app.dispatch3.ZoneAddRatingJob
import keyboard.KeyboardUtils
import app.edge.CallbackDispatcher
import app.player.interaction.ChatFragment
import app.config.Constants
import app.config.DialogHelper
import app.config.ViewActions
import com.google.android.play.core.appupdate.zzd
import app.cache.ByteSizeLruCache
import media.LogUtils
import media.PlaybackUtils
import com.google.android.play.core.appupdate.internal.zzad
import com.google.android.play.core.appupdate.zzu
import com.google.android.play.core.appupdate.zzj
import telemetry.TelemetryWriter
import com.bumptech.glide.load.Option.CacheKeyUpdater
import reflection.ResultCallback
import tasks.PendingTask
import tasks.TaskCompleter
import tasks.TaskListener
import events.EventPayload
import events.OnEventListener
import results.ResultListener
import analytics.EventCallback
import callbacks.DownloadListener
import com.google.android.gms.tasks.Tasks
import service.ServiceClient
import android.os.IInterface
import client.BaseServiceClient
import logging.TelemetryClient
import logging.TelemetryService
import binder.RemoteStub
import parcel.ParcelHelper
import appset.AppSetIdSource
import com.google.android.gms.common.api.ApiException
import inset.InsetTracker
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildLayoutParams
import com.tom_roush.fontbox.util.autodetect.FontDirFinder
import com.tom_roush.fontbox.util.autodetect.AndroidFontDirFinder
import com.tom_roush.fontbox.util.autodetect.WindowsFontDirFinder
import com.tom_roush.fontbox.util.autodetect.MacFontDirFinder
import com.tom_roush.fontbox.util.autodetect.OS400FontDirFinder
import com.tom_roush.fontbox.util.autodetect.UnixFontDirFinder
import timing.ElapsedClock
import playback.PlaybackController
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.error.mapper.ErrorMapper
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity
import `in`.quaralix.prep.utils.QuaraLixWebView
import java.io.File
import java.io.InputStream
import androidx.recyclerview.widget.childAccess as R
import androidx.recyclerview.widget.recyclerCache as O_3
import androidx.recyclerview.widget.stateAccess as T0
import androidx.recyclerview.widget.layoutUpdates as c0
import androidx.recyclerview.widget.itemsChangedFlag as X0
import androidx.recyclerview.widget.itemsAddedOrRemovedFlag as W0
import androidx.recyclerview.widget.childViewHolderInt
import androidx.recyclerview.widget.isRemoved
import androidx.recyclerview.widget.shouldIgnore
import androidx.recyclerview.widget.addFlags
import androidx.recyclerview.widget.addPayload
import androidx.recyclerview.widget.offsetPosition
import androidx.recyclerview.widget.insetsDirty
import androidx.coordinatorlayout.widget.lastInsets as c0
import androidx.coordinatorlayout.widget.drawStatusBarBackground as d0
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.EnumMap
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern

/**
 * Delegate that carries one of several unrelated behaviours around a single [target];
 * [kind] selects the behaviour where a method has more than one.
 */
class TaggedDelegate : TelemetryWriter, ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream>, LocalUriFetcherFactory<InputStream>, InstallReferrerStateListener, OnApplyWindowInsetsListener, ZoneAddRatingJob, CacheKeyUpdater<Any>, ResultCallback, ViewBinding, ViewActions, ObjectConstructor<Any>, TaskListener, OnEventListener, e_2, ResultListener {
    /**
     * Picks the branch in methods that switch on it. It is fixed at construction, so one instance
     * keeps one behaviour for its whole life.
     */
    @JvmField
    val kind: Int

    /**
     * The one collaborator that every method casts to its own expected type. It is null until a
     * constructor sets it, and after construction only initInstance and findFontFiles assign it.
     */
    @JvmField
    var target: Any? = null

    /**
     * c is ignored and only tells this overload apart from the Any? one, so target starts null;
     * initInstance uses it with kind 0 and fills target itself.
     */
    constructor(c: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Stores value as target without checking its type, so a wrong type only shows up when a
     * method casts it.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.target = value
    }

    companion object {
        /**
         * initInstance writes this only on a call that finds it null, so only the first successful
         * call creates an instance.
         */
        @JvmField
        var sharedInstance: TaggedDelegate? = null

        // Recursive walk: skip hidden dirs, match font file extensions.
        @JvmStatic
        fun collectFontFiles(file: java.io.File, list: java.util.ArrayList<Any>) {
            // A plain file or a missing path adds nothing, and listFiles returning null (an
            // unreadable directory or an I/O error) ends the walk at this level.
            if (!file.isDirectory) return
            val children = file.listFiles() ?: return
            for (child in children) {
                if (child.isDirectory) {
                    // A dot-prefixed directory is skipped along with everything under it;
                    // dot-prefixed files get no such filter.
                    if (child.name.startsWith(".")) continue
                    collectFontFiles(child, list)
                } else {
                    // Locale.US keeps lowercasing stable in locales with special case rules, so a
                    // name such as ARIAL.TTF still matches .ttf.
                    val lower = child.name.lowercase(Locale.US)
                    val isFont = lower.endsWith(".ttf") || lower.endsWith(".otf") ||
                            lower.endsWith(".pfb") || lower.endsWith(".ttc")
                    // Names starting with fonts. are dropped even when the extension matches, so
                    // fonts.ttf is skipped while arial.ttf is added as a file URI.
                    if (isFont && !lower.startsWith("fonts.")) list.add(child.toURI())
                }
            }
        }

        /**
         * Passes the application context, so the store opens with it rather than the caller's
         * context. Both factory methods lock the same companion monitor, so the nested call
         * re-enters it without blocking.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TaggedDelegate = initInstance(context.applicationContext)

        // Creates the shared instance once, backed by an opened preference store.
        @JvmStatic
        @Synchronized
        fun initInstance(context: Context): TaggedDelegate {
            // Later calls return the first instance and ignore their context argument.
            sharedInstance?.let { return it }
            val instance = TaggedDelegate('\u0000', 0)
            // target is set before load and sync, and sharedInstance is published only after both
            // return. If either throws, nothing is cached and the next call tries again.
            val pf = PreferenceStore.open(context)
            instance.target = pf
            pf.load()
            pf.sync()
            sharedInstance = instance
            return instance
        }
    }

    /**
     * Empty; onViewAction sends kind 14 here, so that view action does nothing.
     */
    private fun onViewIgnored(view: View) {
    }

    /**
     * Empty; onViewAction sends kind 26 here.
     */
    private fun onSecondViewIgnored(view: View) {
    }

    /**
     * Empty; onViewAction sends every other kind here.
     */
    private fun onThirdViewIgnored(view: View) {
    }

    /**
     * Sends target as a one-way binder call to the telemetry service, then completes the caller's
     * task with null.
     */
    override fun writeTelemetry(
        client: Any?,
        completion: Any?,
    ) {
        // client must be a TelemetryClient and completion a TaskCompleter; any other type throws
        // before anything is sent.
        val serviceClient: BaseServiceClient = client as TelemetryClient
        val completer = completion as TaskCompleter
        val service: RemoteStub = serviceClient.getService() as TelemetryService
        val data = Parcel.obtain()
        // The interface token has to be written first so the remote side can check the descriptor
        // before it reads the payload.
        data.writeInterfaceToken(service.descriptor)
        val marker = ParcelHelper.marker
        // A null target is allowed and is written as flag 0 with no body; otherwise flag 1 comes
        // before the parcelled TelemetryData, the usual nullable-parcelable layout.
        val telemetry: Parcelable? = target as TelemetryData?
        if (telemetry == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            telemetry.writeToParcel(data, 0)
        }
        try {
            // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel, so the
            // call returns without waiting and the completion below means sent, not processed.
            service.remote.transact(1, data, null, 1)
        } finally {
            // Recycling runs even if transact throws, which returns the parcel to the pool; in
            // that case the completer is never called.
            data.recycle()
        }
        completer.complete(null)
    }

    /**
     * Fetcher for the UriLoader built by the other build overload; target must be a
     * ContentResolver, which opens the URI as a stream.
     */
    override fun build(uri: Uri): DataFetcher<InputStream> = StreamLocalUriFetcher(target as ContentResolver, uri)

    /**
     * Registers listener at most once with the registry held in target, wrapped by c0(listener).
     * It first tries the bound interface g and otherwise hands the wrapper to b.
     */
    fun registerListener(listener: EventCallback) {
        val registry = target as g0_2
        // The duplicate check and the add both run under the list's own lock, so two threads that
        // register the same listener cannot both add it. A match returns before any wrapper is
        // created.
        val wrapper = synchronized(registry.c) {
            var index = 0
            while (index < registry.c.size) {
                // Compares with ==, which is equals, against the first element of each stored
                // pair; the second element is the wrapper made for that listener.
                if (listener == (registry.c[index] as Pair<*, *>).first) {
                    return
                }
                index++
            }
            val created = c0(listener)
            registry.c.add(Pair(listener, created))
            created
        }
        // When g is set the wrapper is registered on it directly, and any of the listed exceptions
        // falls through to the path below instead of propagating.
        if (registry.g != null) {
            try {
                registry.g.registerOnMeasurementEventListener(wrapper)
                return
            } catch (ex: RemoteException) {
            } catch (ex: BadParcelableException) {
            } catch (ex: IllegalArgumentException) {
            } catch (ex: IllegalStateException) {
            } catch (ex: NetworkOnMainThreadException) {
            } catch (ex: NullPointerException) {
            } catch (ex: SecurityException) {
            } catch (ex: UnsupportedOperationException) {
            }
        }
        // Reached when g is null or the direct call failed; the same wrapper goes to b inside a
        // T_2 built with 1.
        registry.b(T_2(registry, wrapper, 1))
    }

    /**
     * Picks a file name and a directory under the app's internal files directory, then hands the
     * resulting File to the DownloadRequest in target.
     */
    fun saveDocument(fileName: String) {
        // Only an empty fileName makes the name come from the URL; any other value is used as
        // given.
        val isEmptyName = fileName.equals("", ignoreCase = true)
        var name: String? = fileName
        var books = "Ebook 1"
        if (isEmptyName) {
            try {
                // Uses the last /-separated URL segment, so a URL ending in /notes.pdf gives
                // notes.pdf before decoding. split drops trailing empty strings, so a trailing
                // slash yields the segment before it. A URL made only of slashes gives an empty
                // array, and that index error falls back to Ebook 1.
                val parts = Pattern.compile("/").split((target as DownloadRequest).url)
                name = FileNameUtils.decodeName(parts[parts.size - 1])
            } catch (e: Exception) {
                e.printStackTrace()
                name = "Ebook 1"
            }
        }
        try {
            // Builds name====<millis>=OB.pdf after removing every .pdf in the name, so notes.pdf
            // becomes notes====<millis>=OB.pdf. If name is null, the !! throws, the catch keeps
            // books as Ebook 1, and that name has no .pdf suffix.
            books = if (name!!.contains(".pdf")) {
                name.replace(".pdf", "") + "====" + System.currentTimeMillis() + "=OB.pdf"
            } else {
                name + "====" + System.currentTimeMillis() + "=OB.pdf"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Directories are tried in this order: the external flag wins and uses ExternalFiles, then
        // an empty section uses Documents, and any other section uses
        // Documents/Sections/<section>.
        var dir: File? = null
        try {
            val path = File((target as DownloadRequest).context.filesDir.toString())
            // If filesDir is missing and cannot be created, dir stays null and the Download
            // fallback below is used.
            val created = if (!path.exists()) path.mkdir() else true
            if (created) {
                val request = target as DownloadRequest
                if (request.external) {
                    val mkdir = File(path.absolutePath + "/ExternalFiles")
                    if (mkdir.exists() || mkdir.mkdir()) {
                        dir = mkdir
                    }
                } else if (request.section.isEmpty()) {
                    val mkdir = File(path.absolutePath + "/Documents")
                    if (mkdir.exists() || mkdir.mkdir()) {
                        dir = mkdir
                    }
                } else {
                    // The four nested branches below differ only in which of Documents and
                    // Sections already exist. Each creates the missing levels in order and leaves
                    // dir null as soon as one mkdir fails.
                    val documents = File(path.absolutePath + "/Documents")
                    if (!documents.exists()) {
                        if (documents.mkdir()) {
                            val child2 = File(documents.absolutePath + "/Sections")
                            if (!child2.exists()) {
                                if (child2.mkdir()) {
                                    val child3 = File(
                                        child2.absolutePath + "/" + (target as DownloadRequest).section,
                                    )
                                    if (child3.exists() || child3.mkdir()) {
                                        dir = child3
                                    }
                                }
                            } else {
                                val child3 = File(
                                    child2.absolutePath + "/" + (target as DownloadRequest).section,
                                )
                                if (child3.exists() || child3.mkdir()) {
                                    dir = child3
                                }
                            }
                        }
                    } else {
                        val child2 = File(documents.absolutePath + "/Sections")
                        if (!child2.exists()) {
                            if (child2.mkdir()) {
                                val child3 = File(
                                    child2.absolutePath + "/" + (target as DownloadRequest).section,
                                )
                                if (child3.exists() || child3.mkdir()) {
                                    dir = child3
                                }
                            }
                        } else {
                            val child3 = File(
                                child2.absolutePath + "/" + (target as DownloadRequest).section,
                            )
                            if (child3.exists() || child3.mkdir()) {
                                dir = child3
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fallback when no branch set a directory: filesDir/Download, created if it is absent.
        if (dir == null) {
            try {
                val filesDir = (target as DownloadRequest).context.filesDir.toString()
                dir = File(filesDir, "Download")
                if (!dir.exists()) {
                    dir.mkdir()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        (target as DownloadRequest).deliver(File(dir!!.absolutePath, books))
    }

    /**
     * Casts twice, first target to ServiceClient and then its service to IInterface, so a service
     * that is not an IInterface throws here.
     */
    fun getServiceInterface(): IInterface = (target as ServiceClient).getService() as IInterface

    /**
     * These four accessors read directly from target, so they need an instance holding a
     * ContentInfo, such as one made by the ContentInfo constructor.
     */
    override fun L(): Int = (target as ContentInfo).flags

    override fun M(): Int = (target as ContentInfo).source

    override fun N(): ClipData = (target as ContentInfo).clip

    override fun O(): ContentInfo = target as ContentInfo

    /**
     * Gson object constructor for EnumMap fields. target must be the declared field Type, and only
     * a parameterized type whose first argument is a concrete Class is accepted.
     */
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // For EnumMap<Color, V> the first argument is the enum class; a wildcard or a type
        // variable there fails the check below.
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // The key type is only known at runtime; the type arguments here are erased.
        return EnumMap<TimeUnit, Any?>(keyType as Class<TimeUnit>)
    }

    /**
     * Empty listener: events are accepted and dropped.
     */
    override fun onCallback(result: EventPayload) {
    }

    /**
     * Uses the default display of the WindowManager in target rather than a display looked up from
     * a context.
     */
    override fun applyDisplay(rateDetector: CallbackDispatcher) {
        rateDetector.updateRefreshRate(
            (target as WindowManager).defaultDisplay,
        )
    }

    /**
     * Success path of the step that onFailure also ends. It applies the result to the session in
     * target and then finishes it, so the session is finished on either outcome.
     */
    override fun onSuccess(taskResult: Any?) {
        val result = taskResult as TaskResult
        val holder = target as SessionHolder
        SessionUtils.applyState(holder.session, result)
        PlaybackUtils.finish(holder.session)
    }

    /**
     * Glide factory. Kind 2 needs target to be an AssetManager and returns an AssetUriLoader that
     * calls back into buildFetcher on this object. Any other kind returns a UriLoader that uses
     * build(uri), which needs target to be a ContentResolver.
     */
    override fun build(request: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> =
        when (kind) {
            2 -> AssetUriLoader(target as AssetManager, this)
            else -> UriLoader(this)
        }

    /**
     * Nothing to release, since the loaders above hold only target and this object.
     */
    override fun teardown() {
    }

    /**
     * target must be a String, as set by the query constructor with kind 22.
     */
    override fun asString(): String = target as String

    /**
     * Cache-key update for a Long option: digests the key bytes, then the value as 8 big-endian
     * bytes, so 1 adds seven zero bytes followed by 01.
     */
    override fun update(
        keyBytes: ByteArray,
        value: Any,
        digest: MessageDigest,
    ) {
        val l = value as Long
        digest.update(keyBytes)
        // The 8-byte buffer in target is shared between calls, so it is locked and rewound before
        // putLong. Without the rewind, a second putLong would start at position 8 and overflow.
        synchronized(target as ByteBuffer) {
            (target as Buffer).position(0)
            digest.update((target as ByteBuffer).putLong(l).array())
        }
    }

    override fun onItemAction(
        position: Int,
        view: View,
    ) {
        when (kind) {
            // Kind 14 switches the video screen to the tapped entry. Each videoList entry is a
            // list read by index: 0 is the title, 2 is the URL loaded in the web view, and an
            // optional 3 equal to "1" shows the fab.
            14 -> {
                val activity = target as VideoActivity
                // Everything below runs in one try. A failure such as a position outside videoList
                // stops partway through and is swallowed, and the changes already made, such as
                // the index and the adapter selection, stay in place.
                try {
                    // The selection is stored on both the activity and the adapter, and
                    // notifyDataSetChanged rebinds every row with the new selectedPosition.
                    activity.currentIndex = position
                    val adapter = activity.videoAdapter!!
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                    (activity.binding as FabListBinding).title.text =
                        (activity.videoList[position] as List<*>)[0] as CharSequence
                    val content = (activity.binding as FabListBinding).content
                    // The web view is hidden and the loading view shown before loadUrl, so the
                    // previous page stays out of sight while the new one loads.
                    val webView: View? = if (content != null) content.quaternary as QuaraLixWebView? else null
                    if (webView != null) {
                        webView.visibility = View.INVISIBLE
                    }
                    (activity.binding as FabListBinding).loadingView.visibility = View.VISIBLE
                    val loadedContent = (activity.binding as FabListBinding).content
                    if (loadedContent != null) {
                        val loadingWebView: WebView? = loadedContent.quaternary as QuaraLixWebView?
                        loadingWebView?.loadUrl((activity.videoList[position] as List<*>)[2] as String)
                    }
                    val string = (activity.videoList[position] as List<*>)[2] as String
                    activity.trackVideoView((activity.videoList[position] as List<*>)[0] as String)
                    // A missing, null or non-"1" value at index 3 hides the fab, and the match
                    // ignores case.
                    if ((activity.videoList[position] as List<*>).size > 3 &&
                        (activity.videoList[position] as List<*>)[3] != null &&
                        ((activity.videoList[position] as List<*>)[3] as String).equals("1", ignoreCase = true)
                    ) {
                        (activity.binding as FabListBinding).fab.visibility = View.VISIBLE
                    } else {
                        (activity.binding as FabListBinding).fab.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }
            }
            // Kind 26 hands the chat fragment's search field to KeyboardUtils.update.
            26 -> {
                val binding = (target as ChatFragment).getBinding() as SearchEditBinding
                val text: AppCompatEditText = binding.searchText
                KeyboardUtils.update(text)
            }
            else -> {
                // Every other kind treats target as a CommunityChatFragment. It closes whichever
                // popups are open and then clears focus from the focused view.
                val fragment = target as CommunityChatFragment
                val emojiPopup: PopupWindow? = fragment.emojiPopup
                emojiPopup?.dismiss()
                val messageMenuPopup: PopupWindow? = fragment.messageMenuPopup
                messageMenuPopup?.dismiss()
                // activity is null once the fragment is detached; then only the popups are
                // dismissed.
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    activity.currentFocus?.clearFocus()
                }
            }
        }
    }

    /**
     * Uses the same kind split as onItemAction, but all three targets are empty, so view actions
     * have no effect for any kind.
     */
    override fun onViewAction(v: View) {
        when (kind) {
            14 -> onViewIgnored(v)
            26 -> onSecondViewIgnored(v)
            else -> onThirdViewIgnored(v)
        }
    }

    /**
     * Nothing is reset; target and kind stay as they were.
     */
    override fun onReset() {
    }

    /**
     * Continuation for an app set ID task. Tasks that succeeded or were canceled, and failures not
     * caused by an ApiException, come back unchanged.
     */
    override fun resolveTask(task: PendingTask): Any? {
        val client = target as Oh
        var result: PendingTask = task
        if (!task.isSuccessful() && !task.isCanceled()) {
            val e = task.getException()
            if (e is ApiException) {
                val code = e.statusCode
                // Status codes 43001, 43002, 43003 and 17 retry through the AppSetIdSource in
                // client.O. Codes 43000 and 15 are replaced by a task that fails with a readable
                // message, and any other code keeps the original failed task.
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) {
                        result = Tasks.forException<Any?>(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    } else if (code == 15) {
                        result = Tasks.forException<Any?>(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    result = (client.O as AppSetIdSource).fetch()
                }
            }
        }
        return result
    }

    /**
     * Handles the result of the install-referrer connection with target as the App; each matched
     * branch ends the client's connection.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val app = target as App
        when (responseCode) {
            // The referrer is available: store it, then close the connection.
            0 -> {
                try {
                    val client = app.referrerClient
                    // Each step tolerates null, so a missing client or missing details stores the
                    // text null, because "" + null concatenates to that.
                    val details: ReferrerDetails? = client?.installReferrer
                    val referrer = details?.installReferrer
                    val editor: SharedPreferences.Editor =
                        app.applicationContext.getSharedPreferences("Installconstant", Context.MODE_PRIVATE).edit()
                    val labels = Constants.optionLabels
                    editor.putString("installreef", "" + referrer)
                    // commit writes synchronously on the calling thread, unlike apply.
                    editor.commit()
                } catch (e: Exception) {
                } finally {
                    // Runs from finally, so the connection ends even when reading or storing
                    // fails, and a failure here is swallowed.
                    try {
                        app.referrerClient?.endConnection()
                    } catch (e: Exception) {
                    }
                }
            }
            // Codes 1 and 2 only end the connection; any other code matches no branch and does
            // nothing.
            1 -> {
                try {
                    app.referrerClient?.endConnection()
                } catch (e: Exception) {
                }
                try {
                    app.referrerClient?.endConnection()
                } catch (e: Exception) {
                }
            }
            2 -> {
                try {
                    app.referrerClient?.endConnection()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Called when the referrer service drops; ends the client's connection and ignores any
     * failure.
     */
    override fun onInstallReferrerServiceDisconnected() {
        try {
            (target as App).referrerClient?.endConnection()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears every key in the store's preferences while holding both this object's monitor and the
     * store's own lock, so it cannot interleave with store code that takes that lock.
     */
    @Synchronized
    fun clear() {
        val store = target as PreferenceStore
        val lock: ReentrantLock = store.lock
        lock.lock()
        try {
            // apply queues the disk write, but the in-memory clear is visible as soon as it
            // returns.
            store.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Routes one batched adapter update by type: 1 to insert, 2 to remove, 4 to change and 8 to
     * move, each with start and count. Any other type is ignored.
     */
    fun dispatchUpdate(update: ScrollUpdate) {
        val type = update.type
        val view = target as RecyclerView
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type == 8) {
                        view.c0.handleMove(update.start, update.count)
                    }
                } else {
                    view.c0.handleChange(view, update.start, update.count)
                }
            } else {
                view.c0.handleRemove(update.start, update.count)
            }
        } else {
            view.c0.handleInsert(update.start, update.count)
        }
    }

    /**
     * Kind 6 copies the bottom, left and right system insets into the InsetTracker and re-pads it;
     * the top inset is not stored. Both branches return the insets they were given.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            6 -> {
                val bottom = insets.systemWindowInsetBottom
                val tracker = target as InsetTracker
                tracker.insetBottom = bottom
                tracker.insetLeft = insets.systemWindowInsetLeft
                tracker.insetRight = insets.systemWindowInsetRight
                tracker.updatePadding()
                return insets
            }
            else -> {
                // Other kinds handle a CoordinatorLayout. Work happens only when the insets differ
                // from those last stored in c0, so repeated identical insets skip the relayout.
                val layout = target as CoordinatorLayout
                if (!Objects.equals(layout.c0, insets)) {
                    layout.c0 = insets
                    val top = insets.systemWindowInsetTop
                    // A positive top inset turns on the status-bar background. The view skips
                    // drawing only when it has neither that nor a background, so a top of 0 with
                    // no background gives setWillNotDraw(true).
                    val drawBackground = top > 0
                    layout.d0 = drawBackground
                    layout.setWillNotDraw(!drawBackground && layout.background == null)
                    var impl = insets
                    // Each fitsSystemWindows child that has a Behavior gets the insets left by the
                    // previous one, and the loop stops as soon as a behavior consumes them.
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            val viewTags: WeakHashMap<*, *> = WeakHashMap<View, Any>()
                            @Suppress("UNCHECKED_CAST")
                            val behavior = (child.layoutParams as ChildLayoutParams).behavior as CoordinatorLayout.Behavior<View>?
                            if (child.fitsSystemWindows && behavior != null) {
                                impl = behavior.onApplyWindowInsets(layout, child, impl)
                                if (impl.isConsumed()) {
                                    break
                                }
                            }
                        }
                    }
                    layout.requestLayout()
                }
                // Returns the original insets, not what the behaviors produced.
                return insets
            }
        }
    }

    /**
     * Checks the request, registers a fresh DownloadTask under its URL, and then starts it.
     */
    fun startDownload(listener: DownloadListener) {
        val request = target as DownloadRequest
        // listener and callback both receive the same object.
        request.listener = listener
        request.callback = listener
        // Both checks throw NullPointerException with a message, one for a null context and one
        // for an empty url.
        if (request.context == null) {
            throw NullPointerException("context can't be null .")
        }
        if (TextUtils.isEmpty(request.url)) {
            throw NullPointerException("url can't be empty .")
        }
        // Fresh task state: counters at zero, flags false, totalBytes at -1, rangeEnd at
        // Long.MAX_VALUE and a 10000 ms timeout.
        val task = DownloadTask()
        task.downloadedBytes = 0L
        task.totalBytes = -1L
        task.startTime = 0L
        task.lastTickTime = 0L
        task.lastTickBytes = 0L
        task.speed = 0L
        task.rangeEnd = Long.MAX_VALUE
        task.timeoutMillis = 10000L
        task.paused = AtomicBoolean(false)
        task.canceled = AtomicBoolean(false)
        task.finished = AtomicBoolean(false)
        task.resuming = false
        task.notified = false
        // The registry check and insert run under the DownloadTask class lock, so two calls with
        // the same URL cannot both register. Any later call for a URL still in the cache returns
        // without starting anything.
        synchronized(DownloadTask::class.java) {
            if (TextUtils.isEmpty(request.url)) {
                return
            }
            val cache = DownloadRegistry.cache
            val url = request.url
            if (!TextUtils.isEmpty(url) && cache.tasks.get(url) != null) {
                return
            }
            val key = request.url
            if (key != null) {
                cache.tasks.put(key, task)
            }
        }
        // Off the main looper the start is posted through DownloadTask.mainHandler as a
        // DeferredAction built with 3; on the main looper the task runs at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            DownloadTask.mainHandler.post(DeferredAction(3, task, request, false))
        } else {
            task.execute(request)
        }
    }

    /**
     * Failure path of the step that onSuccess also ends. UnsupportedOperationException is logged
     * as a warning with setup advice and anything else at error level; the session in target is
     * finished in both cases.
     */
    override fun onFailure(e: Throwable) {
        if (e is UnsupportedOperationException) {
            LogUtils.warn(
                "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.",
                e,
            )
        } else {
            LogUtils.error("Failure calling MediaSession.Callback.onPlaybackResumption(): " + e.message, e)
        }
        PlaybackUtils.finish((target as SessionHolder).session)
    }

    /**
     * Lazily picks a platform-specific FontDirFinder, caches it in target, and then scans each
     * directory it returns with collectFontFiles.
     */
    fun findFontFiles(): ArrayList<Any> {
        if (target as FontDirFinder? == null) {
            val finder: Any
            // Android is checked first through java.vendor. After that the first matching os.name
            // prefix wins, and anything that matches none is treated as Unix.
            if (System.getProperty("java.vendor").equals("The Android Project")) {
                finder = AndroidFontDirFinder()
            } else {
                val property = System.getProperty("os.name")
                finder = if (property.startsWith("Windows")) {
                    WindowsFontDirFinder()
                } else if (property.startsWith("Mac")) {
                    MacFontDirFinder()
                } else if (property.startsWith("OS/400")) {
                    OS400FontDirFinder()
                } else {
                    UnixFontDirFinder()
                }
            }
            // Cached, so later calls reuse the same finder; a target of any other non-null type
            // makes the cast above throw.
            target = finder
        }
        val directories = (target as FontDirFinder).find()
        // Results from every directory go into one list in the order returned, with no
        // de-duplication if directories overlap.
        val fonts = ArrayList<Any>()
        @Suppress("UNCHECKED_CAST")
        for (file in directories as ArrayList<File>) {
            collectFontFiles(file, fonts)
        }
        return fonts
    }

    /**
     * Binding root: target must be the ConstraintLayout that this binding stands for.
     */
    override fun getRoot(): View = target as ConstraintLayout

    /**
     * Finds the attached holder for an adapter position, skipping removed ones.
     */
    fun findHolderAt(position: Int): ViewHolder? {
        val view = target as RecyclerView
        val childCount = view.R.rawChildCount()
        var found: ViewHolder? = null
        for (i in 0 until childCount) {
            val holder = childViewHolderInt(view.R.rawChildAt(i))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                // A visible match ends the search at once. A hidden match is recorded and the loop
                // continues, so a later visible holder for the same position replaces it.
                if (!view.R.isHidden(holder.itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found == null) {
            return null
        }
        // A result that is still hidden is dropped, so callers get either a visible holder or
        // null.
        if (view.R.isHidden(found.itemView)) {
            return null
        }
        return found
    }

    /**
     * getValue throws NoSuchElementException when errorsMap has no entry for code, instead of
     * building an Error with a null message.
     */
    fun getError(code: Int): `in`.quaralix.prep.data.error.Error =
        `in`.quaralix.prep.data.error.Error(
            code,
            (target as ErrorMapper).errorsMap.getValue(code) as String,
        )

    // Offers the submit dialog once the last page is reached.
    fun checkTestCompletion() {
        // Runs only while the list size differs from targetCount, submitting is allowed,
        // auto-submit is on and the dialog has not been shown yet. Once submitDialogShown is set,
        // every later call does nothing.
        val activity = target as SpeedImprovementTestActivity
        val paperArray = activity.testList!!
        if (paperArray.size != activity.targetCount && activity.canSubmit() &&
            activity.autoSubmitEnabled && !activity.submitDialogShown
        ) {
            // Being on page 0 resets lastPageIndex, so a return to the start forgets earlier
            // progress.
            if ((activity.binding() as PracticeBinding).pager.currentItem == 0) {
                activity.lastPageIndex = 0
            }
            val currentItem = (activity.binding() as PracticeBinding).pager.currentItem
            val lastPage = activity.lastPageIndex
            // The effective page is lastPageIndex + 1 when that index is ahead of the pager,
            // otherwise the current item, and the dialog opens when that page + 1 equals
            // targetCount. With targetCount 10, current item 9 triggers it, and so does
            // lastPageIndex 8 with the pager on 5.
            if ((if (lastPage > currentItem) lastPage + 1 else currentItem) + 1 == activity.targetCount) {
                (activity.binding() as PracticeBinding).pager.swipeEnabled = false
                activity.submitDialogShown = true
                val manager = DialogHelper.getInstance()
                val list = activity.testList!!
                // The activity is passed both as context and as listener, and the selected option
                // comes from the test at the current pager position.
                manager.showSelectedMessageDialog(
                    activity,
                    activity,
                    (list[(activity.binding() as PracticeBinding).pager.currentItem] as TestAppModel).selectionOption,
                )
            }
        }
    }

    /**
     * Only kind 25 prints as ContentInfoCompat{...} around the ContentInfo's own text; other kinds
     * use the default class@hash form.
     */
    override fun toString(): String =
        when (kind) {
            25 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }

    /**
     * Called back by the AssetUriLoader that build creates for kind 2, with the manager handed to
     * that loader.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<InputStream> = StreamAssetPathFetcher(manager, path)

    // Flag 2 marks holders in the range as updated.
    fun markRangeUpdated(start: Int, payload: Any?, count: Int) {
        // The range is half-open, so start 3 with count 2 touches positions 3 and 4 only.
        val view = target as RecyclerView
        val childCount = view.R.rawChildCount()
        val end = count + start
        for (i in 0 until childCount) {
            val child = view.R.rawChildAt(i)
            val holder = childViewHolderInt(child)
            // Each attached holder in range that is not ignored also gets the payload, and its
            // layout params have their insets marked dirty for the next layout.
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= start && position < end) {
                    holder.addFlags(2)
                    holder.addPayload(payload)
                    (child.layoutParams as ItemLayoutParams).insetsDirty = true
                }
            }
        }
        val cache = view.O_3
        val cachedViews = cache.cachedViews as ArrayList<*>
        // Cached views are walked from the end, so lower indices stay valid if recycleAt removes
        // an entry from this list.
        for (i in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[i] as ViewHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= start && position < end) {
                    holder.addFlags(2)
                    cache.recycleAt(i)
                }
            }
        }
        view.X0 = true
    }

    /**
     * Shifts every attached and cached holder at or after start by count, so inserting 2 at
     * position 5 moves 5 to 7 while 4 stays.
     */
    fun offsetForInsert(start: Int, count: Int) {
        val view = target as RecyclerView
        val childCount = view.R.rawChildCount()
        for (i in 0 until childCount) {
            val holder = childViewHolderInt(view.R.rawChildAt(i))
            if (holder != null && !holder.shouldIgnore() && holder.position >= start) {
                holder.offsetPosition(count, false)
                // Only attached shifts flag the state's structure as changed; cached holders just
                // move.
                view.T0.structureChanged = true
            }
        }
        val cachedViews = view.O_3.cachedViews as ArrayList<*>
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as ViewHolder?
            if (holder != null && holder.position >= start) {
                holder.offsetPosition(count, false)
            }
        }
        // The layout request and W0 are set even when no holder moved.
        view.requestLayout()
        view.W0 = true
    }

    /**
     * Renumbers holders for a single-item move: the moved item jumps by to - from, and those in
     * between shift one step the other way.
     */
    fun offsetForMove(from: Int, to: Int) {
        val view = target as RecyclerView
        val childCount = view.R.rawChildCount()
        // Stays -1 for a forward move; the else branch below sets it to 1, which matches
        // childOffset.
        var cacheOffset = -1
        val low: Int
        val high: Int
        val childOffset: Int
        // Moving 2 to 5 uses range 2..5: position 2 becomes 5 and 3, 4, 5 become 2, 3, 4. Moving 5
        // to 2 makes 5 into 2 and 2, 3, 4 into 3, 4, 5.
        if (from < to) {
            low = from
            high = to
            childOffset = -1
        } else {
            high = from
            low = to
            childOffset = 1
        }
        for (i in 0 until childCount) {
            val holder = childViewHolderInt(view.R.rawChildAt(i))
            if (holder != null) {
                val position = holder.position
                if (position >= low && position <= high) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(childOffset, false)
                    }
                    view.T0.structureChanged = true
                }
            }
        }
        val cache = view.O_3
        val cacheLow: Int
        val cacheHigh: Int
        if (from < to) {
            cacheLow = from
            cacheHigh = to
        } else {
            cacheHigh = from
            cacheLow = to
            cacheOffset = 1
        }
        val cachedViews = cache.cachedViews as ArrayList<*>
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as ViewHolder?
            if (holder != null) {
                val position = holder.position
                // Cached holders use the same inclusive range and offsets as attached ones, but
                // they do not mark the structure as changed.
                if (position >= cacheLow && position <= cacheHigh) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cacheOffset, false)
                    }
                }
            }
        }
        view.requestLayout()
        view.W0 = true
    }

    override fun attachView(view: View) {
        val currentKind = kind
    }

    /**
     * Copies the shared elapsed value into the controller under the clock's lock, then calls
     * update with true.
     */
    fun syncClock() {
        val controller = target as PlaybackController
        val time = synchronized(ElapsedClock.lock) {
            // With no stored value the base time becomes -9223372036854775807, one above
            // Long.MIN_VALUE.
            if (ElapsedClock.hasValue) ElapsedClock.value else -9223372036854775807L
        }
        controller.baseTimeMs = time
        controller.update(true)
    }

    constructor(params: AppUpdateModule) {
        this.kind = 20
        // The app-update component (its zzz): target ends up as the cached provider of the AppUpdateManager.
        val module = params.contextProvider()
        // Order matters here: each provider is wrapped by zzad.zzb before it is passed on, so
        // storage and listenerRegistry feed service and manager, and only the last wrapper is
        // kept.
        val storage = zzad.zzb(zzu(module))
        val service = zzad.zzb(zzs(module, storage))
        val listenerRegistry = zzad.zzb(zzd(module))
        val manager = zzad.zzb(zzh(service, listenerRegistry, module))
        target = zzad.zzb(zzj(manager))
    }

    /**
     * Kind 5 holds a new ByteSizeLruCache sized by size.
     */
    constructor(size: Int) {
        kind = 5
        target = ByteSizeLruCache(size)
    }

    /**
     * Kind 22 holds the string that asString returns.
     */
    constructor(query: String) {
        this.kind = 22
        this.target = query
    }

    /**
     * kind is chosen by the caller and marker only selects this overload. Kind 16 gets an empty
     * SparseArray, and every other kind gets the 8-byte buffer that update rewrites for each Long.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            16 -> target = SparseArray<Any>()
            else -> target = ByteBuffer.allocate(8)
        }
    }

    /**
     * Kind 25 is the value toString checks, so this constructor gives the ContentInfoCompat text
     * and also fits the four ContentInfo accessors.
     */
    constructor(contentInfo: ContentInfo) {
        kind = 25
        target = contentInfo
    }
}
