// The merged copy of kotlin-reflect's signature enhancement reaches members internal to it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.analytics2

import androidx.core.view.accessibility.AccessibilityViewCommand
import adconfig.AdSettings
import adloading.AdRequestHelper

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.viewpager2.widget.ViewPager2

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations.Companion as AnnotationsCompanion
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated as AnnotatedBase
import okhttp3.ResponseBody
import bytes.ByteString
import bytes.RopeByteString
import callbacks.ViewCallback
import playerchat.ChatFragment
import kotlin.reflect.jvm.internal.impl.types.checker.NewKotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import com.google.android.gms.common.internal.Preconditions
import clients.ServiceClient

import com.google.android.gms.internal.ads.At
import com.google.android.gms.internal.ads.Qt
import com.google.android.gms.internal.ads.Sj
import com.google.android.gms.internal.ads.cz
import com.google.android.gms.internal.ads.pr
import com.google.android.material.appbar.CollapsingToolbarLayout

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as CompleterResolver
import contexts.ContextUtils
import delegate.AppDelegate
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureParts
import factories.FactoryErrors
import futures.FutureCallbacks
import zenranix.ZenraNixSolutionFragment
import app.binding.ActivityHomeBinding as HomeBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as ValueParameter

import `in`.quaralix.prep.data.dto.ping.AppPingModel
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity

import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaCallableMemberDescriptor as JavaCallableMember
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor
import javaload.AnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType as ApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers as DefaultQualifier
import kotlin.reflect.jvm.internal.impl.load.java.DeprecationCausedByFunctionNInfo
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNamesKt
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorUtilKt
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import javaload.ReportLevels
import jvm.JvmDescriptors
import keys.EnhancementKeys
import lambdas.CapturedFunction
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import menu.CascadingMenu
import androidx.appcompat.view.menu.MenuBuilder
import menu.MenuInfo
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuPresenterCallback
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable as ProtoTypeTable
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import network.PingManager
import network.RequestTimingListener
import app.player.DelayedTask as PingTask
import platform.CollectionMappings
import androidx.appcompat.widget.MenuItemHoverListener
import popup.PopupCallback
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JavaDescriptorUtilKt
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import javax.inject.Provider
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.types.NotNullTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo as PredefinedFunctionInfo
import qualifiers.PredefinedSignatures
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifierWithMigrationStatus as QualifierWithStatus
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts.TypeAndDefaultQualifiers as TypeAndDefaults
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementInfo
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeEnhancement as TypeEnhancer
import qualifiers.TypeSelectors
import app.datepicker.OnItemViewListener as OnItemClickListener
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolverContext
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import selection.QualifierSelection
import selectors.ParameterTypeFunction
import services.ClientParts
import databinding.ChatBinding
import com.google.android.gms.common.internal.ClientSettings
import store.EntryStore
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import com.google.android.gms.common.util.concurrent.NamedThreadFactory
import tracking.RequestMonitor
import types.FlexibleTypes
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import types.TypeSearch
import typeutils.TypeParameterUtils
import com.google.android.material.internal.CollapsingTextHelper
import utils.InputHelper
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

import java.util.Arrays
import java.util.Objects
import java.util.Optional
import java.util.Stack
import java.util.Timer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Each instance works as one of many callbacks: the constructor fixes `kind` and what `target`
 * holds, and each interface method casts `target` to the type it needs. A method therefore works
 * only on an instance built with a matching target; any other pairing throws ClassCastException.
 * Methods such as onItemView, onResponse and onFailure also branch on `kind`. The class also holds
 * a rope-balancing routine that works on a Stack target, and the signature enhancement routines
 * enhanceSignatures, enhancePart and enhanceType, which hand their computed qualifiers to a
 * TypeEnhancer target.
 */
class QuizRecyclerListener : OnItemClickListener, RequestTimingListener, AccessibilityViewCommand, CompleterResolver<Any>, OnApplyWindowInsetsListener, pr,
    MenuPresenterCallback, Callback<Any?>, MenuItemHoverListener, PopupCallback, At, ViewModelFactory, Converter<Any, Any>, Provider<Any>, ViewCallback {
    /**
     * Chooses the branch in the methods that switch on it. Some constructors fix it (0, 20, 21,
     * 24, 28), and the others take it from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * The object that every method casts and works on. It is set once in a constructor and never
     * reassigned.
     */
    @JvmField
    val target: Any

    /**
     * Creates a fresh container as target. With 7 it is a ConcurrentHashMap, with 27 an empty
     * Stack of the kind balance pushes onto, and with any other value an EntryStore.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            7 -> ConcurrentHashMap<Any, Any>()
            27 -> Stack<Any>()
            else -> EntryStore()
        }
    }

    /**
     * Fixes kind at 28 and keeps sj as the target.
     */
    constructor(sj: Sj, settings: AdSettings) {
        kind = 28
        target = sj
    }

    /**
     * The caller must pair kind with a fitting target. For example, kind 1 needs a
     * ZenraNixSolutionFragment for onItemView, kind 3 a ChatFragment, and kind 15 a PingManager
     * for onResponse.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(source: SourceHolder) {
        kind = 0
        // Preconditions.checkNotNull throws NullPointerException before a null source could be
        // stored.
        Preconditions.checkNotNull(source)
        target = source
    }

    /**
     * Builds the list that typeAt reads, with kind 24. When the table has no firstNullable, the
     * proto type list is kept as it is.
     */
    constructor(typeTable: ProtoTypeTable) {
        kind = 24
        var types: List<Any?> = typeTable.typeList
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            // Types from firstNullable onwards are rebuilt as nullable
            types = types.mapIndexed { index, item ->
                var type = item as ProtoType
                // For example, with firstNullable 2 and four types, indices 2 and 3 are rebuilt
                // with the nullable flag set, and indices 0 and 1 are returned unchanged.
                if (index >= firstNullable) {
                    val builder = ProtoType.newBuilder(type)
                    builder.setNullable(true)
                    // buildPartial skips the initialization check, so the next line repeats it and
                    // throws UninitializedMessageException for a message with missing required
                    // fields.
                    type = builder.buildPartial()
                    if (!type.isInitialized()) throw UninitializedMessageException(type)
                }
                type
            }
        }
        target = types
    }

    /**
     * These initializers are what create(modelClass, extras) searches.
     */
    constructor(initializers: Array<ViewModelInitializer<*>>) {
        kind = 20
        target = initializers
    }

    constructor(threadFactory: NamedThreadFactory) {
        kind = 21
        // The pool has no core threads, no upper bound and a SynchronousQueue handoff. Each task
        // goes to an idle thread or starts a new one, and threads idle for 60 seconds exit, so an
        // unused pool shrinks to zero threads.
        target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    private fun handleFailure(call: Call<Any?>, error: Throwable) {
    }

    private fun onViewBound(view: View) {
    }

    private fun onViewUnbound(view: View) {
    }

    /**
     * Only valid when target is an AppDelegate; the closed menu is passed on to it.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as AppDelegate).handleMenuClosed(menu)
    }

    override fun <T : ViewModel> create(c: Class<T>): T {
        FactoryErrors.unsupportedCreate(c)
        throw NullPointerException()
    }

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingMenu).handler.removeCallbacksAndMessages(menu)
    }

    /**
     * The wrapped converter turns the response body into a value, and that value is wrapped in
     * Optional. A null conversion result therefore yields Optional.empty rather than null.
     */
    override fun convert(o: Any): Any {
        val body = o as ResponseBody
        return (target as Converter<ResponseBody, Any>).convert(body).let { Optional.ofNullable(it) }
    }

    /**
     * The target must be a function that accepts the Completer. Whatever it returns becomes the
     * value of attachCompleter.
     */
    override fun attachCompleter(completer: Completer<Any>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (target as (Completer<Any>) -> Any?).invoke(completer)
    }

    /**
     * Reports elapsed milliseconds as the current wall-clock time minus startTime, so startTime
     * must come from System.currentTimeMillis. For example, a start of 1000 read at 1250 reports
     * 250.
     */
    override fun onRequestSuccess(requestCode: Int, startTime: Long) {
        (target as RequestMonitor).reporter.reportSuccess(requestCode, System.currentTimeMillis() - startTime)
    }

    /**
     * Kind 1 handles an answer-option tap, kind 3 a chat input event, and every other kind a home
     * tab tap.
     */
    override fun onItemView(position: Int, view: View) {
        when (kind) {
            // Tapping the selected option clears it and tapping another selects it. With option 2
            // selected, a tap on 2 gives -1 and a tap on 3 gives 3.
            1 -> target.let { obj ->
                val fragment = obj as ZenraNixSolutionFragment

                // Toggle selection
                fragment.selectedOption = if (fragment.selectedOption == position) -1 else position

                // Notify the activity
                val arguments = fragment.arguments
                // Missing arguments, or an is_gk flag set to true, report the change by
                // questionIndex. Only arguments present with is_gk false report it by
                // questionNumber.
                if (arguments != null && !arguments.getBoolean("is_gk")) {
                    (fragment.onTestDataChangeListener as ZenraNixSolutionActivity)
                        .onTestDataChanged(fragment.questionNumber, fragment.selectedOption)
                } else {
                    (fragment.onTestDataChangeListener as ZenraNixSolutionActivity)
                        .onTestDataChanged(fragment.questionIndex, fragment.selectedOption)
                }

                // Update adapter
                val adapter = fragment.optionsAdapter
                // The adapter may not exist yet. When it does, the whole list is redrawn so that
                // both the old and the new highlight update.
                if (adapter != null) {
                    adapter.selectedPosition = fragment.selectedOption
                    adapter.notifyDataSetChanged()
                }
            }

            3 -> target.let { obj ->
                val editText: AppCompatEditText = ((obj as ChatFragment).binding as ChatBinding).messageInput as AppCompatEditText
                // Kind 3 passes the chat fragment's message input field to InputHelper.prepare.
                InputHelper.prepare(editText)
            }

            else -> target.let { obj ->
                val homeActivity = obj as HomeActivity
                val viewBinding = (homeActivity.binding as HomeBinding)
                val viewPager = viewBinding.content.viewPager as ViewPager2

                // Passing false jumps straight to the tapped page without a scroll animation.
                viewPager.setCurrentItem(position, false)

                // Update adapter if present
                homeActivity.tabAdapter?.let { adapter ->
                    adapter.selectedPosition = position
                    // Both the previous and the new tab redraw with the new selectedPosition.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The next index comes from the view handed to the command, but the page change is applied to
     * the pager reached through target. The page only changes while that pager accepts user input,
     * yet the method returns true either way, so the command is always reported as handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as com.google.firebase.messaging.k_2).Q as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }

        return true
    }

    /**
     * Scans every initializer without stopping at a match, so when several share modelClass the
     * last one wins.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, c: CreationExtras): T {
        var viewModel: ViewModel? = null
        @Suppress("UNCHECKED_CAST")
        (target as Array<ViewModelInitializer<*>>).forEach { initializer ->
            if (initializer.clazz == modelClass) {
                // A result that is not a ViewModel becomes null here and replaces any earlier
                // match.
                viewModel = initializer.initializer.invoke(c) as? ViewModel
            }
        }
        // This is thrown both when no class matches and when the created object is not a ViewModel.
        return viewModel as T? ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }

    /**
     * The elapsed time is computed as in onRequestSuccess, and the failure message is passed on
     * with two null arguments.
     */
    override fun onRequestFailure(requestCode: Int, startTime: Long, message: String?) {
        (target as RequestMonitor).reporter.reportFailure(requestCode, System.currentTimeMillis() - startTime, null, null, message)
    }

    /**
     * Creates a new ServiceClient on every call from the availability and settings held by the
     * ClientParts target.
     */
    override fun get(): Any {
        target as ClientParts
        return ServiceClient(target.availability as com.google.android.gms.common.GoogleApiAvailabilityLight, target.options as ClientSettings)
    }

    /**
     * Only valid when target is a CollapsingTextHelper. Text is recalculated only when
     * updateTypeface reports that the typeface changed, which avoids work for a repeated typeface.
     */
    override fun onTypefaceReady(typeface: Typeface) {
        val helper = target as CollapsingTextHelper

        val shouldRecalculate: Boolean = helper.updateTypeface(typeface)
        if (shouldRecalculate) {
            helper.recalculate(false)
        }
    }

    /**
     * Rebalances a rope by pushing its balanced leaves and subtrees, left to right, onto the Stack
     * target. A piece is merged with the stack top when that top is too short for the depth its
     * own length allows, so the stack keeps strictly growing lengths from top to bottom.
     */
    fun balance(byteString: ByteString) {
        // Balanced pieces are merged onto the stack; unbalanced ropes are split into their halves
        if (byteString.isBalanced()) {
            val size = byteString.size()
            val table = RopeByteString.minLengthByDepth
            // Finds the largest table entry not above size. If size lies between table[3] and
            // table[4], binarySearch returns -5, and -(-5 + 1) - 1 gives 3. An exact hit returns
            // its own index.
            var index = Arrays.binarySearch(table, size).let { if (it < 0) -(it + 1) - 1 else it }
            // The next depth's minimum length is the bar the stack top must reach for the new
            // piece to be pushed without merging.
            val minLength = table[index + 1]

            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteString>
            // An empty stack, or a top at least minLength long, accepts the piece as it is.
            if (stack.isEmpty() || stack.peek().size() >= minLength) {
                stack.push(byteString)
            } else {
                // Pieces shorter than the minimum for the new piece's depth are folded together
                // first. Each piece popped earlier lies to the right, so it becomes the right
                // child to keep the byte order.
                val minInsert = table[index]

                var smallerNode: ByteString = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < minInsert) {
                    val largerNode: ByteString = stack.pop()
                    smallerNode = RopeByteString(largerNode, smallerNode)
                }

                // The new piece comes after everything already on the stack, so it is attached as
                // the right child.
                var largerNode = RopeByteString(smallerNode, byteString)

                while (!stack.isEmpty()) {
                    // Recomputes the depth bar from the grown node's length, by the same binary
                    // search rule as above.
                    index = Arrays.binarySearch(RopeByteString.minLengthByDepth, largerNode.totalLength)
                        .let { if (it < 0) -(it + 1) - 1 else it }
                    val minUnder = table[index + 1]
                    // Merging stops once the stack top is long enough for the combined node's
                    // depth.
                    if (stack.peek().size() >= minUnder) {
                        break
                    }
                    // The popped piece precedes largerNode in the bytes, so it becomes the left
                    // child.
                    largerNode = RopeByteString(stack.pop(), largerNode)
                }
                stack.push(largerNode)
            }
        } else if (byteString !is RopeByteString) {
            val string = byteString.javaClass.toString()
            // The literal prefix is 49 characters, so the builder is given exactly the capacity it
            // needs.
            throw IllegalArgumentException(StringBuilder(49 + string.length).let {
                it.append("Has a new type of ByteString been created? Found ")
                it.append(string)
                it.toString()
            })
        } else {
            // Left is balanced before right so the stack receives the bytes in their original
            // order.
            balance(byteString.left)
            balance(byteString.right)
        }
    }

    /**
     * Only valid when target is a CollapsingToolbarLayout. The layout keeps the latest insets,
     * which the next step compares against.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        target as CollapsingToolbarLayout

        var newInsets: WindowInsetsCompat? = insets
        // A toolbar that does not fit system windows stores null instead of the insets.
        if (!target.fitsSystemWindows) {
            newInsets = null
        }

        // Objects.equals treats two nulls as equal, so a layout pass is requested only when the
        // stored insets actually change.
        if (!Objects.equals(target.p0, newInsets)) {
            target.p0 = newInsets
            target.requestLayout()
        }

        // The system window insets are consumed, so views further down do not receive them again.
        return insets.consumeSystemWindowInsets()
    }

    /**
     * The window callback may be null, in which case nothing is told; the method returns true in
     * either case.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        target as AppDelegate

        val callback = target.window.callback
        callback?.onMenuOpened(108, menu)

        return true
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        target as CascadingMenu

        val handler: Handler = target.handler
        // A null token removes every pending callback and message on the handler, including
        // delayed hover tasks from other menus.
        handler.removeCallbacksAndMessages(null)

        val showingMenus = target.showingMenus

        val currentIndex = showingMenus.indexOfFirst {
            (it as MenuInfo).menu === menu
        }
        // Hovering an item in a menu that is not currently showing schedules nothing.
        if (currentIndex == -1) {
            return
        }

        // getOrNull yields null when the hovered menu is the last one showing.
        val nextMenuInfo = showingMenus.getOrNull(currentIndex + 1) as MenuInfo?

        val runnable: Runnable = DeferredRunnable(this, nextMenuInfo, item, menu, 7)
        // The task runs 200 ms after the hover starts. A hover at uptime 5000 runs at 5200 unless
        // it is cancelled first.
        val uptimeMillis = SystemClock.uptimeMillis() + 200L

        // Posting with menu as the token lets onItemHoverExit cancel exactly this menu's pending
        // task.
        target.handler.postAtTime(runnable, menu, uptimeMillis)
    }

    /**
     * Kind 15 starts periodic pings from the server's reply. Every other kind completes the
     * CompletableFuture target with the response.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            15 -> target.let { obj ->
                val pingManager = obj as PingManager
                try {
                    if (response.isSuccessful) {
                        try {
                            val body = response.body()
                            if (body != null) {
                                val pingModel = body as AppPingModel
                                // Pings start only for a non-empty URL and an interval other than
                                // -1.
                                if (!pingModel.pingurl.isEmpty() && pingModel.timeinterval.toLong() != -1L) {
                                    // A new Timer and a main-looper Handler are stored on the
                                    // manager before the task is scheduled.
                                    pingManager.timer = Timer()
                                    pingManager.handler = Handler(Looper.getMainLooper())
                                    // The interval serves as both the first delay and the period,
                                    // in milliseconds. With 30000 the first ping comes after 30 s
                                    // and later ones every 30 s. Timer.schedule throws
                                    // IllegalArgumentException for a zero or negative value, which
                                    // the surrounding catch prints.
                                    val timerInterval = pingModel.timeinterval.toLong()
                                    (pingManager.timer as Timer).schedule(PingTask(pingModel, 3, this), timerInterval, timerInterval)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Hands the Retrofit response to the future target through
                // FutureCallbacks.complete.
                @Suppress("UNCHECKED_CAST")
                FutureCallbacks.complete(target as CompletableFuture<Any>, response)
            }
        }
    }

    /**
     * Works out Java type qualifiers for each position of type's flattened tree, merging the
     * position's own annotations and defaults with the same position in each overridden type. It
     * then asks the TypeEnhancer target to rebuild the type with them. The result is null when the
     * enhancer produces no new type.
     */
    fun enhanceType(
        parts: SignatureParts,
        type: KotlinType,
        overrides: List<*>,
        info: TypeEnhancementInfo?,
        ignoreNullability: Boolean,
    ): KotlinType? {
        // toIndexed flattens a type into a list of positions, with index 0 as the head. The
        // overridden types are flattened the same way so that positions line up by index.
        val indexedThisType = parts.toIndexed(type)
        val indexedFromSupertypes = overrides.map { parts.toIndexed(it as KotlinTypeMarker) }
        val context = parts.containerContext as ResolverContext
        val isCovariant = parts.isCovariant

        // Only the head is enhanced when a covariant type differs from one it overrides
        val treeSize =
            if (isCovariant && overrides.any {
                    // With a covariant container such as a return type, one override whose type is
                    // not equal to this type limits enhancement to the head. treeSize is then 1,
                    // and the array slots past it stay null.
                    !(context.components.kotlinTypeChecker as NewKotlinTypeChecker).equalTypes(type, it as KotlinType)
                }
            ) 1 else indexedThisType.size

        val computedQualifiers = arrayOfNulls<JavaTypeQualifiers>(treeSize)
        for (index in 0 until treeSize) {
            val qualified = indexedThisType[index] as TypeAndDefaults
            val typeContext = SimpleClassicTypeSystemContext.INSTANCE
            val typeContainer = parts.typeContainer as Annotated?
            val typeParameter = qualified.typeParameter

            // Qualifiers from this position's own annotations and defaults
            val ownQualifiers: JavaTypeQualifiers = run own@{
                // A position without a type whose parameter variance has ordinal 1 gets empty
                // qualifiers.
                if (qualified.type == null) {
                    val variance = if (typeParameter != null) QualifierSelection.ordinalOf(typeParameter.variance()) else 0
                    if (variance == 1) {
                        return@own JavaTypeQualifiers(null, null, false, false)
                    }
                }
                val isHeadTypeConstructor = typeParameter == null
                val annotatedType = qualified.type
                var annotations: Iterable<Any?> =
                    if (annotatedType != null) (annotatedType as KotlinType).annotations else emptyList<Any?>()
                val typeConstructor = if (annotatedType != null) typeContext.typeParameterConstructor(annotatedType) else null
                val typeParameterForType =
                    if (typeConstructor != null) TypeParameterUtils.typeParameterOf(typeConstructor) else null
                val applicability = parts.containerApplicabilityType as ApplicabilityType
                val isTypeParameterBounds = applicability == ApplicabilityType.TYPE_PARAMETER_BOUNDS
                // At the head, the container's annotations, such as those of a method or
                // parameter, are read before the type's own.
                if (isHeadTypeConstructor) {
                    annotations = (typeContainer?.annotations ?: emptyList<Any?>()) + annotations
                }

                var ownMutability: MutabilityQualifier? = null
                for (annotation in annotations) {
                    val fqName = (annotation as AnnotationDescriptor).fqName
                    val found = when {
                        JvmAnnotationNamesKt.getREAD_ONLY_ANNOTATIONS().contains(fqName) -> MutabilityQualifier.READ_ONLY
                        JvmAnnotationNamesKt.getMUTABLE_ANNOTATIONS().contains(fqName) -> MutabilityQualifier.MUTABLE
                        else -> continue
                    }
                    // Repeats of the same mutability annotation keep it. READ_ONLY followed by
                    // MUTABLE clears it and stops the search.
                    if (ownMutability != null && ownMutability != found) {
                        // Conflicting annotations cancel each other out
                        ownMutability = null
                        break
                    }
                    ownMutability = found
                }

                val resolver = context.components.annotationTypeQualifierResolver as AnnotationTypeQualifierResolver
                val forceWarning = CapturedFunction(parts, 12, qualified)
                var annotationNullability: QualifierWithStatus? = null
                for (annotation in annotations) {
                    // An annotation that is not a nullability annotation itself is tried as a
                    // qualifier nickname. Its report level then decides the outcome: IGNORE drops
                    // it and WARN marks it as for warning only.
                    var current = resolver.extractNullability(annotation, forceWarning.invoke(annotation) as Boolean?)
                    if (current == null) {
                        val qualifierAnnotation = resolver.resolveQualifierAnnotation(annotation)
                        current = if (qualifierAnnotation != null) {
                            val level = resolver.reportLevelOf(annotation) ?: resolver.enhancementState.jsr305.globalLevel
                            if (level != ReportLevel.IGNORE) {
                                resolver.extractNullability(qualifierAnnotation, forceWarning.invoke(qualifierAnnotation) as Boolean?)
                                    ?.let { it.copy(it.qualifier, level == ReportLevel.WARN) }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    // Merge rules: a null or equal result is skipped, and a warning result never
                    // overrides a strict one. A strict result replaces a warning one. Two strict,
                    // or two warning, results that conflict cancel to null and stop the scan.
                    if (annotationNullability != null) {
                        if (current == null || current == annotationNullability) {
                            continue
                        }
                        val wasWarning = annotationNullability.isForWarningOnly
                        val isWarning = current.isForWarningOnly
                        if (isWarning && !wasWarning) {
                            continue
                        }
                        if (isWarning || !wasWarning) {
                            annotationNullability = null
                            break
                        }
                    }
                    annotationNullability = current
                }

                // Annotation nullability beats defaults. definitelyNotNull holds only for NOT_NULL
                // on a type-parameter type.
                if (annotationNullability != null) {
                    val qualifier = annotationNullability.qualifier
                    return@own JavaTypeQualifiers(
                        qualifier,
                        ownMutability,
                        qualifier == NullabilityQualifier.NOT_NULL && typeParameterForType != null,
                        annotationNullability.isForWarningOnly
                    )
                }

                // Positions inside type arguments, outside type parameter bounds, take TYPE_USE
                // defaults. The head and bounds keep the container's applicability.
                val applicabilityForDefaults =
                    if (!isHeadTypeConstructor && !isTypeParameterBounds) ApplicabilityType.TYPE_USE else applicability
                val defaults = qualified.defaultQualifiers
                val defaultQualifier =
                    if (defaults != null) defaults.byApplicability.get(applicabilityForDefaults) as DefaultQualifier? else null
                val boundsNullability =
                    if (typeParameterForType != null) parts.boundsNullability(typeParameterForType) else null
                var nullabilityFromDefaults: QualifierWithStatus? = when {
                    // A known bound nullability on the type's parameter is turned into NOT_NULL
                    // with the same warning flag, and it outranks the default qualifier.
                    boundsNullability != null -> boundsNullability.copy(NullabilityQualifier.NOT_NULL, boundsNullability.isForWarningOnly)
                    defaultQualifier != null -> defaultQualifier.nullability
                    else -> null
                }
                val definitelyNotNull = boundsNullability?.qualifier == NullabilityQualifier.NOT_NULL ||
                    typeParameterForType != null && defaultQualifier != null && defaultQualifier.definitelyNotNull

                var fromTypeParameter =
                    if (typeParameter != null) parts.boundsNullability(typeParameter) else null
                // A nullable bound on the position's type parameter becomes FORCE_FLEXIBILITY
                // rather than NULLABLE.
                if (fromTypeParameter != null && fromTypeParameter.qualifier == NullabilityQualifier.NULLABLE) {
                    fromTypeParameter = fromTypeParameter.copy(NullabilityQualifier.FORCE_FLEXIBILITY, fromTypeParameter.isForWarningOnly)
                }

                // Merging with the defaults: with no default, the bound's qualifier is taken. A
                // strict bound replaces a warning default. A warning bound never replaces a strict
                // default. When both have the same warning status, the later-declared enum
                // constant wins.
                if (fromTypeParameter != null) {
                    val current = nullabilityFromDefaults
                    if (current != null) {
                        val wasWarning = current.isForWarningOnly
                        val isWarning = fromTypeParameter.isForWarningOnly
                        if (!isWarning || wasWarning) {
                            if (isWarning || !wasWarning) {
                                if (fromTypeParameter.qualifier > current.qualifier) {
                                    nullabilityFromDefaults = fromTypeParameter
                                }
                            } else {
                                nullabilityFromDefaults = fromTypeParameter
                            }
                        }
                    } else {
                        nullabilityFromDefaults = fromTypeParameter
                    }
                }

                JavaTypeQualifiers(
                    nullabilityFromDefaults?.qualifier,
                    ownMutability,
                    definitelyNotNull,
                    nullabilityFromDefaults != null && nullabilityFromDefaults.isForWarningOnly
                )
            }

            // Qualifiers of the same position in the overridden types
            val superQualifiers = ArrayList<JavaTypeQualifiers>()
            for (indexed in indexedFromSupertypes) {
                // An overridden type with fewer positions simply adds nothing for this index.
                val superItem = indexed.getOrNull(index) as TypeAndDefaults?
                val superType = superItem?.type
                val fromSuper = if (superType != null) {
                    val declaredNullability = parts.nullabilityOf(superType)
                    // With no nullability on the type itself, the flexible bound is tried. A value
                    // found that way differs from declaredNullability and is therefore marked as
                    // for warning only.
                    val superNullability = if (declaredNullability == null) {
                        val bound = FlexibleTypes.boundOf(superType as KotlinType)
                        if (bound != null) parts.nullabilityOf(bound) else null
                    } else {
                        declaredNullability
                    }
                    val lowerName = parts.fqNameUnsafeOf(typeContext.lowerBound(superType))
                    // A read-only collection name on the lower bound means READ_ONLY. Otherwise a
                    // mutable collection name on the upper bound means MUTABLE, and anything else
                    // gives no mutability.
                    val superMutability = if (CollectionMappings.readOnlyToMutable.containsKey(lowerName)) {
                        MutabilityQualifier.READ_ONLY
                    } else {
                        val upperName = parts.fqNameUnsafeOf(typeContext.upperBound(superType))
                        if (CollectionMappings.mutableToReadOnly.containsKey(upperName)) MutabilityQualifier.MUTABLE else null
                    }
                    val superDefinitelyNotNull = typeContext.isDefinitelyNotNull(superType) ||
                        (superType as KotlinType).unwrap() is NotNullTypeParameter
                    JavaTypeQualifiers(superNullability, superMutability, superDefinitelyNotNull, superNullability != declaredNullability)
                } else {
                    null
                }
                if (fromSuper != null) {
                    superQualifiers.add(fromSuper)
                }
            }

            // The covariant and vararg special cases apply only to the head position.
            val isCovariantHead = index == 0 && isCovariant
            val isVarargHead = index == 0 && (typeContainer is ValueParameter && typeContainer.varargElementType != null)

            // The first pass ignores warning-only qualifiers, and an own FORCE_FLEXIBILITY
            // overrides everything else.
            val superNullabilities = superQualifiers.mapNotNull { if (it.isNullabilityQualifierForWarning) null else it.nullability }.toSet()
            val ownNullability = if (ownQualifiers.isNullabilityQualifierForWarning) null else ownQualifiers.nullability
            val selectedNullability =
                if (ownNullability == NullabilityQualifier.FORCE_FLEXIBILITY) {
                    NullabilityQualifier.FORCE_FLEXIBILITY
                } else {
                    QualifierSelection.select(
                        superNullabilities,
                        NullabilityQualifier.NOT_NULL,
                        NullabilityQualifier.NULLABLE,
                        ownNullability,
                        isCovariantHead
                    ) as NullabilityQualifier?
                }
            // If strict qualifiers decide nothing, a second pass includes warning-only ones. A
            // value found only that way is later flagged as for warning.
            val resultNullability =
                if (selectedNullability == null) {
                    val allNullabilities = superQualifiers.mapNotNull { it.nullability }.toSet()
                    if (ownQualifiers.nullability != NullabilityQualifier.FORCE_FLEXIBILITY) {
                        QualifierSelection.select(
                            allNullabilities,
                            NullabilityQualifier.NOT_NULL,
                            NullabilityQualifier.NULLABLE,
                            ownQualifiers.nullability,
                            isCovariantHead
                        ) as NullabilityQualifier?
                    } else {
                        NullabilityQualifier.FORCE_FLEXIBILITY
                    }
                } else {
                    selectedNullability
                }

            val mutability = QualifierSelection.select(
                superQualifiers.mapNotNull { it.mutability }.toSet(),
                MutabilityQualifier.MUTABLE,
                MutabilityQualifier.READ_ONLY,
                ownQualifiers.mutability,
                isCovariantHead
            ) as MutabilityQualifier?

            val nullability =
                if (resultNullability != null && !ignoreNullability &&
                    (!isVarargHead || resultNullability != NullabilityQualifier.NULLABLE)
                ) resultNullability else null
            // Definitely-not-null needs a NOT_NULL result plus the flag from the own qualifiers or
            // from any overridden type.
            val definitelyNotNull = nullability == NullabilityQualifier.NOT_NULL &&
                (ownQualifiers.definitelyNotNull || superQualifiers.any { it.definitelyNotNull })
            // True when the chosen nullability came only from warning-level sources. Example: the
            // strict pass gives null, the second pass gives NOT_NULL, so the qualifier is kept but
            // marked as for warning.
            val isForWarning = nullability != null && selectedNullability != resultNullability
            computedQualifiers[index] = JavaTypeQualifiers(nullability, mutability, definitelyNotNull, isForWarning)
        }

        // The function built from info and the computed array is passed to the enhancer as the
        // Int-to-qualifiers lookup, starting at position 0.
        val qualifiersFunction = CapturedFunction(info, 11, computedQualifiers)
        target as TypeEnhancer
        return target.enhancePossiblyFlexible(type.unwrap(), qualifiersFunction as (Int) -> JavaTypeQualifiers, 0, parts.skipRawTypeArguments).type as KotlinType?
    }

    /**
     * Enhances one part of a member's signature, chosen by selector, such as the receiver, one
     * parameter or the return type. It returns null when nothing changes.
     */
    fun enhancePart(
        member: JavaCallableMember,
        typeContainer: Annotated?,
        isCovariant: Boolean,
        context: ResolverContext,
        applicability: ApplicabilityType,
        info: TypeEnhancementInfo?,
        ignoreNullability: Boolean,
        selector: (CallableMemberDescriptor) -> KotlinType?
    ): KotlinType? {
        // SignatureParts bundles the container, covariance, context and applicability, which
        // enhanceType reads.
        val parts = SignatureParts(typeContainer, isCovariant, context, applicability, false)
        // The selector must return a type for the member itself, or the cast fails. Overridden
        // members may yield null.
        val type = selector(member) as KotlinType
        val overriddenDescriptors = member.overriddenDescriptors
        val overrideTypes = overriddenDescriptors.map { selector(it as CallableMemberDescriptor) as KotlinType? }
        return enhanceType(parts, type, overrideTypes, info, ignoreNullability)
    }

    /**
     * Returns enhanced descriptors in input order, one for each input. Descriptors that are not
     * Java members, or need no change, are returned unchanged.
     */
    fun enhanceSignatures(context: ResolverContext, descriptors: Collection<*>): ArrayList<CallableDescriptor> {
        val result = ArrayList<CallableDescriptor>(descriptors.size)
        for (item in descriptors) {
            val descriptor = item as CallableMemberDescriptor
            val enhanced: CallableDescriptor = run enhance@{
                if (descriptor !is JavaCallableMember) {
                    return@enhance descriptor
                }
                val member: JavaCallableMember = descriptor
                // A fake override whose original overrides exactly one descriptor is returned
                // unenhanced.
                if (member.kind == CallableMemberDescriptor.Kind.FAKE_OVERRIDE && member.original.overriddenDescriptors.size == 1) {
                    return@enhance descriptor
                }

                // For a member inside a lazily loaded Java class, that class's extra annotations
                // are appended to the member's own annotations.
                val containingClass = DescriptorUtilKt.getTopLevelContainingClassifier(descriptor)
                val annotations: Annotations = if (containingClass == null) {
                    (descriptor as AnnotatedBase).annotations
                } else {
                    val lazyClass = containingClass as? LazyJavaClassDescriptor
                    val extraAnnotations = if (lazyClass != null) lazyClass.extraAnnotations.value as List<*>? else null
                    if (extraAnnotations != null && extraAnnotations.isNotEmpty()) {
                        val mapped = extraAnnotations.map { LazyJavaAnnotationDescriptor(context, it as JavaAnnotation, true) }
                        val combined = (descriptor as AnnotatedBase).annotations + mapped
                        if (combined.isEmpty()) AnnotationsCompanion.empty else AnnotationsImpl(combined)
                    } else {
                        (descriptor as AnnotatedBase).annotations
                    }
                }
                // The member context carries the merged annotations, and each part's own
                // annotations are layered onto it.
                val memberContext = ContextUtils.withAnnotations(context, annotations)

                // A non-default accessor carries the annotations of a property
                val accessor = if (descriptor is JavaPropertyDescriptor) descriptor.getter else null
                // A non-default property getter supplies the parameters and annotations that are
                // enhanced. Otherwise the descriptor itself is used.
                val annotationOwnerForMember: CallableDescriptor =
                    if (accessor != null && !accessor.isDefault) accessor else descriptor

                val valueParameterApplicability = ApplicabilityType.VALUE_PARAMETER
                // The receiver is enhanced through the original value parameter that a Java method
                // stores in its user data, so that parameter's annotations apply.
                val receiverType: KotlinType? = if (member.extensionReceiverParameter != null) {
                    val function = annotationOwnerForMember as? FunctionDescriptor
                    val receiverParameter =
                        if (function != null) function.getUserData(JavaMethodDescriptor.ORIGINAL_VALUE_PARAMETER_FOR_EXTENSION_RECEIVER) as ValueParameter? else null
                    enhancePart(
                        member, receiverParameter, false,
                        if (receiverParameter != null) {
                            ContextUtils.withAnnotations(memberContext, (receiverParameter as AnnotatedBase).annotations)
                        } else {
                            memberContext
                        },
                        valueParameterApplicability, null, false, TypeSelectors.RECEIVER
                    )
                } else {
                    null
                }

                val method = descriptor as? JavaMethodDescriptor
                // A predefined signature entry, when one exists for the method, supplies fixed
                // info for parameters and the return type.
                val predefined: PredefinedFunctionInfo? = if (method != null) {
                    val containing = method.containingDeclaration as ClassDescriptor
                    val signature = ContextUtils.signatureOf(containing, JvmDescriptors.descriptorOf(method, 3))
                    if (signature != null) PredefinedSignatures.BY_SIGNATURE.get(signature) as PredefinedFunctionInfo? else null
                } else {
                    null
                }
                if (predefined != null) {
                    predefined.parametersInfo.size
                    member.valueParameters.size
                }

                // Strict mode applies only at STRICT level to functions with erased value parameters.
                // It is passed as ignoreNullability for parameters only.
                val strict = if (ReportLevels.LEVEL_FOR_NAME.invoke(AnnotationNames.PRIMARY) == ReportLevel.STRICT) {
                    // Strict mode applies only at STRICT level, and only to functions marked as
                    // having erased value parameters.
                    descriptor is FunctionDescriptor && descriptor.getUserData(JavaMethodDescriptor.HAS_ERASED_VALUE_PARAMETERS) == true
                } else {
                    false
                }

                val parameterTypes = annotationOwnerForMember.valueParameters.map { valueParameter ->
                    val parameter = valueParameter as ValueParameter
                    // Info is matched by parameter index, and getOrNull leaves parameters beyond
                    // the predefined list without info.
                    val parameterInfo = predefined?.parametersInfo?.getOrNull(parameter.index) as TypeEnhancementInfo?
                    enhancePart(
                        member, parameter, false,
                        ContextUtils.withAnnotations(memberContext, (parameter as AnnotatedBase).annotations),
                        valueParameterApplicability, parameterInfo, strict, ParameterTypeFunction(parameter, 7)
                    )
                }

                val property = descriptor as? PropertyDescriptor
                // Java fields use FIELD defaults, and every other member uses METHOD_RETURN_TYPE
                // defaults.
                val returnApplicability =
                    if (property != null && JavaDescriptorUtilKt.isJavaField(property)) ApplicabilityType.FIELD else ApplicabilityType.METHOD_RETURN_TYPE
                val returnType = enhancePart(
                    member, annotationOwnerForMember, true, memberContext, returnApplicability,
                    predefined?.returnTypeInfo, false, TypeSelectors.RETURN
                )

                val matcher = TypeSelectors.MATCHER
                // The member is marked when its return type, receiver or any parameter type
                // contains a type matched by the matcher.
                val hasMatchingTypes = TypeSearch.contains(member.returnType!!, matcher, null) ||
                    (member.extensionReceiverParameter?.type?.let { TypeSearch.contains(it, matcher, null) } ?: false) ||
                    member.valueParameters.any { TypeSearch.contains((it as ValueParameter).type, matcher, null) }
                val enhancementMarker = if (hasMatchingTypes) Pair(EnhancementKeys.ENHANCED, DeprecationCausedByFunctionNInfo(descriptor)) else null

                // With no enhanced part and no marker, the original descriptor is kept.
                if (receiverType == null && returnType == null && parameterTypes.none { it != null } && enhancementMarker == null) {
                    return@enhance descriptor
                }

                // Each part left null falls back to the member's current type, so enhance always
                // gets a complete signature.
                val newReceiverType = receiverType ?: member.extensionReceiverParameter?.type
                val newParameterTypes = parameterTypes.mapIndexed { index, parameterType ->
                    parameterType ?: (member.valueParameters[index] as ValueParameter).type
                }
                val newReturnType = returnType ?: member.returnType!!
                member.enhance(newReceiverType, newParameterTypes, newReturnType, enhancementMarker)
            }
            result.add(enhanced)
        }
        return result
    }

    /**
     * Reads from the list built by the type-table constructor; an index outside it throws
     * IndexOutOfBoundsException.
     */
    fun typeAt(index: Int): ProtoType {
        return (target as List<*>)[index] as ProtoType
    }

    /**
     * For kind 15 a failed ping request is dropped without scheduling anything. Other kinds fail
     * the CompletableFuture target with the error.
     */
    override fun onFailure(call: Call<Any?>, e: Throwable) {
        when (kind) {
            15 -> {
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                FutureCallbacks.fail(target as CompletableFuture<Any>, e)
            }
        }
    }

    override fun onViewClicked(view: View) {
        when (kind) {
            else -> target.let { obj ->
            }
        }
    }

    /**
     * Only valid when target is an AdRequestHelper. It builds a request with the "BANNER" literal
     * through the helper and returns the value taken from the request's result.
     */
    override fun zza_4(): Qt? {
        val helper = target as AdRequestHelper
        return (helper.buildRequest(helper.context, null, "BANNER", null, null).result as cz).c() as Qt?
    }
}
