/*
 * Static helpers shared by screens and services, grouped in one companion. They cover perspective
 * sampling of a BitMatrix into a grid, depth-first walking of a jsoup node tree, snackbar and
 * soft-keyboard binding for views, Bundle-based fragment factories, coroutine start helpers,
 * access-token parsing, and stream and future utilities. Several helpers write process-wide state:
 * the update manager instance, ComponentHolder.component, and the static summary fields of the
 * date-summary fragment. Within the file, sampleGrid calls checkAndNudgePoints before it reads
 * pixels, readStreamBytes goes through copyStream, and isAccessTokenValid goes through
 * getCurrentAccessToken.
 */
package app.util2

import app.mock.MockTestFragment2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.base.Optional
import app.dispatch3.SwitchRunnable
import com.google.common.util.concurrent.FutureCallback
import com.google.android.play.core.install.InstallStateUpdatedListener
import app.preset.UpdateDownloadListener
import app.config.SnackbarObserver
import app.videodownload.ui.DownloadListHost
import app.listener.QuizActionListener
import app.zenranix.fragment.ZenraNixFragment
import `in`.quaralix.prep.skholar.data.models.QuizSummary
import kotlin.Pair
import androidx.core.app.NotificationManagerCompat
import componentManager.ComponentListener
import coroutinecore.CompletedWithError
import coroutinecore.CoroutineLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.facebook.AccessToken
import jobs.ScopedJob
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import androidx.activity.ComponentActivity
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import com.facebook.internal.Utility
import com.facebook.FacebookException
import com.facebook.AccessTokenSource
import com.facebook.AccessTokenManager
import com.google.common.base.Strings
import com.clevertap.android.sdk.task.CTExecutorFactory
import com.clevertap.android.sdk.CleverTapAPI
import inapp.InitTask
import updatemodule.ContextModule
import updatecomponent.UpdateComponent
import com.google.android.play.core.appupdate.AppUpdateManager
import updatefactory.ComponentHolder
import updateprovider.ManagerProvider
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitMatrix
import imaging.TransformMatrix
import kotlin.jvm.functions.Function2
import com.google.common.base.Preconditions
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import org.json.JSONArray
import org.json.JSONObject
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Subclasses supply a float progress getter and setter for an arbitrary target. The
 * ComponentListener start and stop callbacks are empty here, so a subclass overrides them only
 * when it needs them.
 */
abstract class KeyboardUtils : ComponentListener {
    abstract fun setProgress(target: Any?, value: Float)
    abstract fun getProgress(target: Any?): Float

    override fun onStart() { }

    override fun onStop() { }

    companion object {

        /** Shows each error message the model posts as a short snackbar over [root]. */
        @JvmStatic
        fun bindErrorMessage(root: android.view.View, owner: androidx.lifecycle.LifecycleOwner, messages: androidx.lifecycle.LiveData<*>) {
            // Posted values that are not a ValueBox, or whose boxed value is null, are skipped
            // without showing anything. Any other boxed value is shown through its toString().
            messages.observe(owner) { box ->
                val text = (box as? app.config.ValueBox<*>)?.value?.toString() ?: return@observe
                com.google.android.material.snackbar.Snackbar.make(root, text, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show()
            }
        }

        /** Same as bindErrorMessage, for the screens' message streams. */
        @JvmStatic
        fun observeMessages(root: android.view.View, owner: androidx.lifecycle.LifecycleOwner, messages: androidx.lifecycle.LiveData<*>) =
            bindErrorMessage(root, owner, messages)

        /**
         * Returns (true, array) only when the key maps to a JSON array with at least one element.
         * A missing key, a non-array value or [] all give (false, null). The plain let runs on the
         * null case as well, so a Pair is always returned.
         */
        @JvmStatic
        fun optNonEmptyArray(obj: JSONObject, name: String?) = obj.optJSONArray(name)?.takeIf { it.length() > 0 }.let { Pair(it != null, it) }

        /**
         * Builds a width×height grid by mapping the centre of each cell through the perspective
         * transform and reading the image pixel it lands on. The grid is filled one row at a time,
         * and a non-positive size is rejected before any work is done.
         */
        @JvmStatic
        @Throws(NotFoundException::class)
        fun sampleGrid(image: BitMatrix, width: Int, height: Int, transform: TransformMatrix): BitMatrix {
            if (width <= 0 || height <= 0) {
                throw NotFoundException.getNotFoundInstance()
            }
            val bits = BitMatrix(width, height)
            // Holds one row of sample points as interleaved x,y floats, so it needs two slots per
            // column.
            val points = FloatArray(2 * width)
            val yOffset = height.toFloat()
            for (y in 0 until yOffset.toInt()) {
                val max = points.size
                val yValue = y.toFloat() + 0.5f
                var x = 0
                while (x < max) {
                    // Sets x to the centre of column x/2. For width 3 the row becomes (0.5,y+0.5),
                    // (1.5,y+0.5), (2.5,y+0.5).
                    points[x] = (x / 2).toFloat() + 0.5f
                    points[x + 1] = yValue
                    x += 2
                }
                // Perspective transform of every (x, y) pair in place
                for (i in 0 until max step 2) {
                    val px = points[i]
                    val py = points[i + 1]
                    // Homogeneous divisor of the projective mapping. With a13 = a23 = 0 and a33 =
                    // 1 it equals 1, and the mapping reduces to an affine one.
                    val denominator = transform.a13 * px + transform.a23 * py + transform.a33
                    points[i] = (transform.a11 * px + transform.a21 * py + transform.a31) / denominator
                    points[i + 1] = (transform.a12 * px + transform.a22 * py + transform.a32) / denominator
                }

                // Quick check to see if points transformed to something inside the image;
                // sufficient to check the endpoints
                checkAndNudgePoints(image, points)
                try {
                    for (x in 0 until max step 2) {
                        // toInt() truncates toward zero, so a mapped point such as (12.9, 4.2)
                        // reads pixel (12, 4). Grid cell (x/2, y) is set when that pixel is on.
                        val xValue = points[x].toInt()
                        val yValue = points[x + 1].toInt()
                        if (image.get(xValue, yValue)) {
                            // Black(-ish) pixel
                            bits.set(x / 2, y)
                        }
                    }
                } catch (aioobe: ArrayIndexOutOfBoundsException) {
                    // A point mapped outside the image even though the endpoints passed the check.
                    throw NotFoundException.getNotFoundInstance()
                }
            }
            // Cells whose pixel was off are left unset, since a new BitMatrix starts all clear.
            return bits
        }

        /**
         * <p>Checks a set of points that have been transformed to sample points on an image against
         * the image's dimensions to see if the point is even within the image.</p>
         *
         *
         * <p>This method will actually "nudge" the endpoints back onto the image if they are found to be
         * barely (less than 1 pixel) off the image.</p>
         *
         *
         * <p>For efficiency, the method will check points from either end of the line until one is found
         * to be within the image. Because the set of points are assumed to be linear, this is valid.</p>
         *
         * @param image image into which the points should map
         * @param points actual points in x1,y1,...,xn,yn form
         * @throws NotFoundException if an endpoint lies outside the image boundaries
         */
        private fun checkAndNudgePoints(image: BitMatrix, points: FloatArray) {
            val width = image.width
            val height = image.height
            // Check and nudge points from start until we see some that are OK:
            var nudged = true
            val maxOffset = points.size - 1 // points.size must be even
            var offset = 0
            // Walks forward pair by pair and stops at the first pair that needed no nudge. The
            // endpoints are the only points checked or corrected, and interior points are assumed
            // to lie between them.
            while (offset < maxOffset && nudged) {
                val x = points[offset].toInt()
                val y = points[offset + 1].toInt()
                // Integer coordinates from -1 to width (or -1 to height) pass this check. For
                // width 100, x = 100.7 truncates to 100 and is nudged to 99. x = -1.3 truncates to
                // -1 and becomes 0, while x = -0.7 truncates to 0 and is left as it is.
                if (x < -1 || x > width || y < -1 || y > height) {
                    throw NotFoundException.getNotFoundInstance()
                }
                nudged = false
                if (x == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (x == width) {
                    points[offset] = (width - 1).toFloat()
                    nudged = true
                }
                if (y == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (y == height) {
                    points[offset + 1] = (height - 1).toFloat()
                    nudged = true
                }
                offset += 2
            }
            // Check and nudge points from end:
            nudged = true
            // Second pass, from the last pair backward, using the same rules. With a single pair,
            // both passes examine the same point.
            offset = points.size - 2
            while (offset >= 0 && nudged) {
                val x = points[offset].toInt()
                val y = points[offset + 1].toInt()
                if (x < -1 || x > width || y < -1 || y > height) {
                    throw NotFoundException.getNotFoundInstance()
                }
                nudged = false
                if (x == -1) {
                    points[offset] = 0.0f
                    nudged = true
                } else if (x == width) {
                    points[offset] = (width - 1).toFloat()
                    nudged = true
                }
                if (y == -1) {
                    points[offset + 1] = 0.0f
                    nudged = true
                } else if (y == height) {
                    points[offset + 1] = (height - 1).toFloat()
                    nudged = true
                }
                offset -= 2
            }
        }


        /**
         * Packs the mock-test options into the fragment's arguments. "otherTest" is written only
         * when it is true, so the key is absent when it is false. "banner_name" is omitted when it
         * is null or blank. The remaining strings are stored even when null, and "isAIMentor" is
         * always stored.
         */
        @JvmStatic
        fun newMockTestFragment(data: String?, otherTest: Boolean,
                                nameOfOtherText: String?,
                                module: String?,
                                langPref: String?,
                                bannerName: String?,
                                isAIMentor: Boolean): MockTestFragment2 {
            val fragment = MockTestFragment2()
            val args = Bundle()
            args.putString("mock_test_url", data)
            if(otherTest) {
                args.putBoolean("otherTest",otherTest)
            }
            args.putString("nameOfOtherText", nameOfOtherText)
            args.putString("bundle.mock.type", module)
            args.putString("com.title.bundle.language",langPref)
            args.putBoolean("isAIMentor", isAIMentor)
            if(!bannerName.isNullOrBlank())
                args.putString("banner_name",bannerName)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Assigns text only when it differs from what the view shows, to avoid a redundant
         * setText. It returns early on the same reference, or on null new text while the view is
         * empty. Otherwise the contents are compared character by character. Example: setting
         * "abc" over a shown "abc" does nothing, while setting null over "x" assigns null.
         */
        @JvmStatic
        fun TextView.setTextIfChanged(text: String?) {
            if (text === this.text || text == null && this.text.length == 0) {
                return  // Do nothing.
            }
            if ((text as CharSequence?) is Spanned) {
                if (text == this.text) {
                    return  // Do nothing.
                }
            } else if (!haveContentsChanged(text, this.text)) {
                return  // Do nothing.
            }
            this.text = text
        }

        /**
         * Compares two sequences by content. It returns true when exactly one of them is null and
         * false when both are null. Otherwise it checks the length first and then each character.
         * Example: "ab" vs "ac" returns true at index 1, and "ab" vs "abc" returns true on length
         * alone.
         */
        private fun haveContentsChanged(str1: CharSequence?, str2: CharSequence?): Boolean {
            if (str1 == null != (str2 == null)) {
                return true
            } else if (str1 == null) {
                return false
            }
            val length = str1.length
            if (length != str2!!.length) {
                return true
            }
            for (i in 0 until length) {
                if (str1[i] != str2[i]) {
                    return true
                }
            }
            return false
        }

        /**
         * Registers a SnackbarObserver bound to this view group. The unchecked cast only widens
         * the LiveData type so that the observer, which takes Any, can be attached.
         */
        @JvmStatic
        fun <T : ViewGroup> T.observeSnackbar(lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<*>) {
            @Suppress("UNCHECKED_CAST")
            return (snackbarEvent as LiveData<Any>).observe(lifecycleOwner, SnackbarObserver(this))
        }

        // The snackbar observer under the plain static names the screens call with their root view.
        @JvmStatic
        @JvmName("observeSnackbarOn")
        fun observeSnackbar(root: View, lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<*>) =
            (root as ViewGroup).observeSnackbar(lifecycleOwner, snackbarEvent)

        /**
         * Same registration as observeSnackbar. root must be a ViewGroup, otherwise the cast
         * throws ClassCastException.
         */
        @JvmStatic
        fun observeErrors(root: View, lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<*>) =
            (root as ViewGroup).observeSnackbar(lifecycleOwner, snackbarEvent)

        /**
         * Also only registers the snackbar observer, under the same ViewGroup requirement. It does
         * not touch the soft keyboard.
         */
        @JvmStatic
        fun bindKeyboard(root: View, lifecycleOwner: LifecycleOwner, snackbarEvent: LiveData<*>) =
            (root as ViewGroup).observeSnackbar(lifecycleOwner, snackbarEvent)

        /**
         * Requests the soft keyboard for this field with no flags. If the system service is not an
         * InputMethodManager, nothing happens.
         */
        @JvmStatic
        fun AppCompatEditText.showKeyboard() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, 0)
        }

        // Runs the block in place; returns COROUTINE_SUSPENDED when it suspends or still waits for children
        @JvmStatic
        fun startCoroutineUninterceptedOrReturn(
            c: ScopedJob,
            receiver: ScopedJob,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            // A throw from the block is not rethrown directly. It is wrapped as CompletedWithError
            // and passed through c.completeOnce, so the job records the failure before the cause
            // is thrown back below.
            return try {
                block.invoke(receiver, c)
            } catch (e: Throwable) {
                CompletedWithError(e,false)
            }.let { result ->
                if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                // completeOnce decides the outcome. WAITING_CHILDREN is reported as suspended, a
                // recorded error rethrows its cause, and any other state is unboxed into the plain
                // result.
                when(val localResult = c.completeOnce(result)) {
                    CoroutineLauncher.WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    is CompletedWithError -> throw localResult.cause
                    else -> CoroutineLauncher.unbox(localResult)
                }
            }
        }

        /**
         * Depth-first walk that calls head on entering each node and tail on leaving it, with root
         * at depth 0. For a root with children A and B, the calls are head(root,0), head(A,1),
         * tail(A,1), head(B,1), tail(B,1), tail(root,0). A null root fails at checkNotNull.
         */
        @JvmStatic
        fun traverseTree(visitor: NodeVisitor, root: Node) {
            Preconditions.checkNotNull(root)
            var node: Node? = root
            var depth = 0
            while (node != null) {
                val origParent = node.parentNode()
                visitor.head(node, depth)
                // head() may have detached the node. Its old sibling index then points at whatever
                // took its place, and traversal resumes from there, or climbs from the parent when
                // nothing did.
                var climb = false
                if (origParent != null && node.parentNode() == null) { // removed from its parent; continue with the node now at its position
                    if (node.siblingIndex() < origParent.childNodeSize()) {
                        node = origParent.childNodes()[node.siblingIndex()] as Node
                    } else { // it was the last child, so the parent's children are finished
                        node = origParent
                        depth--
                        climb = true
                    }
                }
                // Descends into the first child, except after climbing out of a parent whose
                // children were all removed.
                if (!climb && node.childNodeSize() > 0) {
                    node = node.childNodes()[0]
                    depth++
                } else {
                    // Climbs while the current node is the last child, calling tail on each node
                    // it leaves.
                    while (node!!.nextSibling() == null && depth > 0) {
                        visitor.tail(node, depth)
                        node = node.parentNode()
                        depth--
                    }
                    visitor.tail(node, depth)
                    // Stops once root itself has had its tail call, so siblings of root are never
                    // visited.
                    if (node === root) {
                        break
                    }
                    node = node.nextSibling()
                }
            }
        }


        /**
         * Creates the update manager once and reuses it for the rest of the process. Later calls
         * return the stored instance and ignore the activity and listener passed to them. The
         * activity is kept only through a WeakReference.
         */
        @JvmStatic
        fun getUpdateManager(activity: ComponentActivity, installAvailableListener: InstallStateUpdatedListener): QuaralixUpdateManager {
            if (QuaralixUpdateManager.instance == null) {
                val quaralixUpdateManager = QuaralixUpdateManager()
                quaralixUpdateManager.mActivityWeakReference = WeakReference(activity)
                quaralixUpdateManager.installAvailableListener = installAvailableListener
                // The update component is created once and shared
                val component: UpdateComponent = synchronized(ComponentHolder::class.java) {
                    if (ComponentHolder.component == null) {
                        // Prefers the application context so that the shared component does not
                        // hold on to the activity. It falls back to the activity itself only when
                        // the application context is null.
                        val contextModule = ContextModule(activity.applicationContext ?: activity, false)
                        ComponentHolder.component = UpdateComponent(contextModule)
                    }
                    ComponentHolder.component
                }
                val appUpdateManager = (component.managerProvider as ManagerProvider).provide() as AppUpdateManager
                quaralixUpdateManager.appUpdateManager = appUpdateManager
                // Starts the update-info request immediately, once appUpdateManager has been set.
                quaralixUpdateManager.updateTask = appUpdateManager.getAppUpdateInfo()
                // Adds the manager as a lifecycle observer of the first activity that created it.
                activity.lifecycle.addObserver(quaralixUpdateManager)
                quaralixUpdateManager.installStateListener = UpdateDownloadListener(quaralixUpdateManager)
                QuaralixUpdateManager.instance = quaralixUpdateManager
            }
            return QuaralixUpdateManager.instance!!
        }


        /**
         * Runs a SwitchRunnable built from this future, 0 and the callback on the given executor
         * once the future completes.
         */
        @JvmStatic
        fun ListenableFuture<*>.addCompletionListener(callback: FutureCallback<*>, executor: Executor) {
            addListener(SwitchRunnable(this, 0, callback), executor)
        }

        /**
         * Returns whether the app may post notifications, as reported by
         * NotificationManagerCompat.
         */
        @JvmStatic
        fun checkAvailability(context: Context) : Boolean {
            var isAvailable = false
            try {
                isAvailable = NotificationManagerCompat.from(context).areNotificationsEnabled()
            } catch (e: Exception) {
                val logLevel = CleverTapAPI.getDebugLevel()
                e.printStackTrace()
                // A failing check counts as available
                isAvailable = true
            }
            return isAvailable
        }

        /**
         * Checks only the upper bound. toIndex equal to size passes: for size 5, an index of 5 is
         * accepted and 6 throws.
         */
        @JvmStatic
        fun checkFromToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Copies through an 8 KiB buffer until read returns a negative count, which marks end of
         * stream. A read of 0 bytes simply loops again. Neither stream is closed or flushed here.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.copyStream(output: OutputStream) {
            val buffer = ByteArray(8192)
            var length = read(buffer)
            while (length >= 0) {
                output.write(buffer, 0, length)
                length = read(buffer)
            }
        }

        @JvmStatic
        fun Function2<Any?, Any?, Any?>.createCoroutine(
                receiver: Any?,
                completion: Continuation<Any?>
        ): Continuation<*> =
                // A compiled suspend lambda creates its own continuation; any other function is
                // wrapped for suspension (restricted when the completion has no context).
                @Suppress("UNCHECKED_CAST")
                (this as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)

        /**
         * Rebuilds an access token from its JSON form and rejects any format version above 1. Keys
         * read with get* are required and throw JSONException when missing. Times are read as
         * milliseconds since the epoch.
         */
        @JvmStatic
        fun accessTokenFromJson(obj: JSONObject): AccessToken {
            val version = obj.getInt("version")
            if (version > 1) {
                throw FacebookException("Unknown AccessToken serialization format.")
            }
            val token = obj.getString("token")

            val expiresUnixTime = obj.getLong("expires_at")
            val expires = Date(expiresUnixTime)

            val permissionsArray = obj.getJSONArray("permissions")
            val declinedPermissionsArray =
                obj.getJSONArray("declined_permissions")
            val expiredPermissionsArray: JSONArray? =
                obj.optJSONArray("expired_permissions")

            val lastRefreshUnixTime = obj.getLong("last_refresh")
            val lastRefresh = Date(lastRefreshUnixTime)

            // valueOf throws IllegalArgumentException for a name that is not an AccessTokenSource
            // constant.
            val source = AccessTokenSource.valueOf(

                obj.getString("source"))
            val applicationId = obj.getString("application_id")
            val userId = obj.getString("user_id")
            // A missing data-access expiry becomes Date(0), the epoch. A missing graph_domain
            // stays null, and missing expired_permissions becomes an empty list.
            val dataAccessExpirationTime = obj.optLong(
                "data_access_expiration_time",
                0
            )
            val dataAccessExpiration = Date(dataAccessExpirationTime)
            val graphDomain = obj.optString("graph_domain", null)

            return obj.let {
                AccessToken(
                    token,
                    applicationId,
                    userId,
                    Utility.jsonArrayToStringList(permissionsArray),
                    Utility.jsonArrayToStringList(declinedPermissionsArray),
                    if (expiredPermissionsArray == null) ArrayList() else Utility.jsonArrayToStringList(expiredPermissionsArray),
                    source,
                    expires,
                    lastRefresh,
                    dataAccessExpiration,
                    graphDomain
                )
            }
        }

        /**
         * Submits the init task on the instance's IO executor and blocks the calling thread until
         * it finishes. Any exception from the wait is printed rather than thrown.
         */
        @JvmStatic
        fun waitForCleverTapInit(internalData: CleverTapAPI, context: Context, logTag: String, activityName: String?) {
            val future = CTExecutorFactory.executors(internalData.coreState.config as CleverTapInstanceConfig).ioTask<Void>()
                .submit(logTag, InitTask(internalData, context, activityName, logTag))
            try {
                future.get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Maps a template type name to its integer code, for example "pt_timer" to 8. A null or
         * unrecognised name maps to 0.
         */
        @JvmStatic
        fun productTypeToCode(templateType: String?): Int {
            return when (templateType) {
                "pt_carousel" -> 2
                "pt_manual_carousel" -> 3
                "pt_rating" -> 4
                "pt_product_display" -> 6
                "pt_five_icons" -> 5
                "pt_zero_bezel" -> 7
                "pt_timer" -> 8
                "pt_input" -> 9
                "pt_video" -> 10
                "pt_cancel" -> 11
                "pt_basic" -> 1
                else -> 0
            }
        }

        /**
         * Reads the token held by the access-token manager singleton, which may be null.
         */
        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? =
            AccessTokenManager.getInstance().currentAccessToken

        /**
         * Requires the future to be done already and throws IllegalStateException otherwise. An
         * interrupt during get() is swallowed and the call is retried, then the thread's interrupt
         * flag is restored on exit. ExecutionException and CancellationException from get() still
         * propagate.
         */
        @JvmStatic
        fun Future<*>.getUninterruptibly(): Any? {
            if (!this.isDone) {
                throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", this))
            }
            var interrupted = false
            try {
                while (true) {
                    try {
                        return this.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }

                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * Hides the soft keyboard using this view's window token. If the service is unavailable,
         * nothing happens.
         */
        @JvmStatic
        fun View.hideKeyboard() {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }

        /**
         * Converts null to Optional.absent() and any other value to Optional.of(this).
         */
        @JvmStatic
        fun Any?.toOptional(): Optional<Any> {
            if (this == null) {
                return Optional.absent()
            }
            return Optional.of(this)
        }

        /**
         * Wraps this continuation with the interceptor from its context, so it resumes on that
         * interceptor's dispatcher.
         */
        @JvmStatic
        fun Continuation<Any?>.interceptedContinuation(): Continuation<Any?> {
            return intercepted()
        }

        /**
         * Returns true when a token exists and the current time is not after its expiry. The exact
         * expiry instant still counts as valid.
         */
        @JvmStatic
        fun isAccessTokenValid(): Boolean {
            val accessToken = getCurrentAccessToken()
            return accessToken != null && !Date().after(
                accessToken.expires
            )
        }

        /**
         * Both comparisons are strict. For apiLevel 28, a device at 29 with target 29 gives true,
         * while a device at 29 with target 28 gives false.
         */
        @JvmStatic
        fun isSdkAndTargetAbove(apiLevel: Int, context: Context): Boolean {
            val sdkVersion = Build.VERSION.SDK_INT
            if (sdkVersion > apiLevel) {
                val targetSdkVersion = context.applicationContext
                    .applicationInfo.targetSdkVersion

                return targetSdkVersion > apiLevel
            }
            return false
        }

        /**
         * Lowercases with fixed English rules, so the result does not depend on the device locale.
         * Null becomes "".
         */
        @JvmStatic
        fun String?.toLowerSafe() = this?.lowercase(Locale.ENGLISH) ?: ""

        /**
         * Writes the listener and a fresh copy of the summary map into static fields of the
         * fragment class. Each call replaces the values seen by every instance. Only the date and
         * position go into the Bundle, and the map is assumed to hold String keys and QuizSummary
         * values.
         */
        @JvmStatic
        fun newDateSummaryFragment(
            date: String,
            position: Int,
            summary: Map<*, *>,
            quizActionListener: QuizActionListener?
        ): ZenraNixFragment {

            ZenraNixFragment.summaries = quizActionListener
            ZenraNixFragment.summaryByDate = LinkedHashMap()
            if (!summary.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                ZenraNixFragment.summaryByDate.putAll(summary as Map<String, QuizSummary>)
            }
            val quizFragment = ZenraNixFragment()
            val bundle = Bundle()
            bundle.putString("_EXTRA_FRAGMENT_DATE", date)
            bundle.putInt("_EXTRA_POSITION", position)
            quizFragment.setArguments(bundle)
            return quizFragment
        }

        /**
         * Lowercases, then trims every leading and trailing character at or below a space,
         * including control characters. Example: " AbC\n" becomes "abc".
         */
        @JvmStatic
        fun String?.normalize() = toLowerSafe().trim { it <= ' ' }

        /**
         * The receiver must be a VideoDownloadListActivity, otherwise the cast throws
         * ClassCastException. The item is passed on with false.
         */
        @JvmStatic
        fun DownloadListHost.startDownloadItem(item: DownloadItem) {
            (this as VideoDownloadListActivity).onDownloadItemClicked(item,false)
        }

        /**
         * Starts the buffer at the larger of 8 KiB and available(), then reads to end of stream,
         * letting the buffer grow as needed.
         */
        @JvmStatic
        fun InputStream.readStreamBytes(): ByteArray {
            val sizeEstimate = Math.max(1024 * 8, this.available())
            return with(ByteArrayOutputStream(sizeEstimate)) {
                this@readStreamBytes.copyStream(this)
                toByteArray()
            }
        }
    }
}
