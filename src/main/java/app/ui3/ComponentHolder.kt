/*
 * Packs many unrelated roles into one object: a type tag plus four untyped slots, primary through
 * quaternary, that each constructor or factory fills for a single role. The roles include view
 * binding, tracker singleton, action-mode adapter, Retrofit builder, weighted endpoint picker,
 * annotation collector, actor mailbox and cipher data source factory. Every method casts the slots
 * to the types its role expects, so it must only be called on a holder built for that role, or the
 * cast fails. getRoot reads the type tag to choose the class of the root view.
 */
package app.ui3

import actionmode.ActionModeWrapper
import androidx.appcompat.view.ActionMode.Callback as ModeCallback
import androidx.appcompat.view.ActionMode as SupportActionMode
import actor.ActorMessage
import actor.CoroutineLauncher
import actor.MessageConsumer
import actor.MessageHandler
import com.clevertap.android.sdk.DeviceInfo
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.c0
import androidx.fragment.app.f_2
import androidx.lifecycle.P_2
import androidx.viewbinding.ViewBinding
import bindings.ContentBinding
import bindings.FooterBinding
import bindings.HeaderBinding
import channels.ChannelFactory
import `in`.quaralix.prep.R
import androidx.viewbinding.ViewBindings
import channels.MessageChannel
import collection.CallbackHolder
import collection.CompactMap
import collection.LongKeyedArray
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.ads.DA
import crypto.CipherSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSource.Factory as SourceFactory
import androidx.media3.datasource.TransferListener
import descriptors.Descriptor
import kotlinx.coroutines.channels.ClosedSendChannelException as ChannelClosedException
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lazyinit.LazyValue
import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.appcompat.view.menu.MenuItemImpl
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import nodes.NodeTable
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import app.sorting.SwitchComparator
import androidx.core.util.Pools.SimplePool
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor as AnnotationSink
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature as SignatureKey
import reflect.ParameterSignatures
import resolve.Resolver
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.RetrofitInternals as Platform
import retrofit2.Retrofit
import androidx.core.os.CancellationSignal.OnCancelListener as CancelCallback
import sorting.CollectionHelpers
import sorting.DiscussAdapter
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceInfo
import store.Value
import stream.ServerEndpoint
import topics.TopicList
import viewutil.ViewFinder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

class ComponentHolder : ViewBinding, SourceFactory, CancelCallback, ModeCallback, AnnotationSink {
    companion object {
        /**
         * Finds both required children by id and throws NullPointerException naming the missing
         * resource if either is absent. The root is stored in primary and in quaternary, with type
         * 7, which getRoot treats as a LinearLayout.
         */
        fun bind(view: View): ComponentHolder {
            val altImage = ViewBindings.findChildViewById<View>(view, R.id.altImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: "
                    + view.resources.getResourceName(R.id.altImage))
            val altText = ViewBindings.findChildViewById<View>(view, R.id.altText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: "
                    + view.resources.getResourceName(R.id.altText))
            return ComponentHolder(view as LinearLayout, altImage, altText, view, 7)
        }

        /**
         * Lazy singleton guarded by the companion's lock. The first call builds a type-0 holder
         * whose four trackers are bound to the application context rather than the caller's
         * context. Later calls return that instance and ignore their arguments.
         */
        @Synchronized
        fun getInstance(
            context: Context,
            executor: TaskExecutor
        ): ComponentHolder {
            if (ComponentHolder.instance == null) {
                val g = ComponentHolder(0, false)
                val applicationContext = context.applicationContext
                g.primary = BatteryChargingTracker(applicationContext, executor)
                g.secondary = BatteryNotLowTracker(applicationContext, executor)
                g.tertiary = NetworkStateTracker(applicationContext, executor)
                g.quaternary = StorageNotLowTracker(applicationContext, executor)
                ComponentHolder.instance = g
            }
            return ComponentHolder.instance!!
        }

        /**
         * Inflates with no parent and attachToRoot false, so the caller decides where the card is
         * attached. Type 9 makes getRoot cast primary to RelativeLayout, which matches the layout
         * stored here.
         */
        fun inflate(inflater: LayoutInflater): ComponentHolder {
            val rootView =
                inflater.inflate(R.layout.general_holidays_card_layout, null as ViewGroup?, false)
            val layout = rootView as RelativeLayout
            val messageText =
                ViewBindings.findChildViewById<View>(rootView, R.id.message_text) as AppCompatTextView? ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + rootView.resources.getResourceName(R.id.message_text)
                )
            val dateText = ViewBindings.findChildViewById<View>(rootView, R.id.date_text) as AppCompatTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: "
                        + rootView.resources.getResourceName(R.id.date_text)
                )
            return ComponentHolder(layout, layout, messageText, dateText, 9)
        }

        var instance: ComponentHolder? = null

        /**
         * Values must be Long expiry timestamps, and an entry expires when its timestamp is at or
         * before now. Keys are gathered first and removed afterwards, because removing while
         * iterating the entry set would throw ConcurrentModificationException. Example: now=100
         * with {a:90, b:100, c:150} leaves only c.
         */
        fun removeExpired(now: Long, entryMap: HashMap<Any, Any>) {
            val expiredKeys = ArrayList<Any>()
            for (entry in entryMap.entries) {
                val expiryTimestamp = entry.value as Long
                if (expiryTimestamp <= now) {
                    expiredKeys.add(entry.key)
                }
            }
            for (i in expiredKeys.indices) {
                entryMap.remove(expiredKeys[i])
            }
        }
    }

    /**
     * Sets only the type tag and leaves every slot null for the caller to fill, as getInstance
     * does.
     */
    constructor(command: Int, flag: Boolean) {
        type = command
    }

    constructor(p: Any, l: Any, c: Any, idx: Any, command: Int) {
        type = command
        primary = p
        secondary = l
        tertiary = c
        quaternary = idx
    }

    /**
     * Type 25: quaternary holds a LazyValue that getLazyValue reads.
     */
    constructor(context: Context, config: CleverTapInstanceConfig, deviceProfile: DeviceInfo) {
        type = 25
        primary = context
        secondary = config
        tertiary = deviceProfile
        val initializer = P_2(this, 6)
        quaternary = LazyValue(initializer)
    }

    /**
     * Type 21 mailbox: tertiary is the message channel and quaternary a counter starting at 0, so
     * the first receive launches the consumer. If the scope has a Job, a CoroutineLauncher is
     * registered for its completion with invokeImmediately true, which makes it run at once when
     * the job has already completed.
     */
    @OptIn(InternalCoroutinesApi::class)
    constructor(scope: CoroutineScope, topicList: TopicList, consumer: MessageHandler) {
        type = 21
        primary = scope
        secondary = consumer
        tertiary = ChannelFactory.create(Int.MAX_VALUE)
        quaternary = AtomicInteger(0)
        val parent = scope.coroutineContext[Job]
        if (parent != null) {
            parent.invokeOnCompletion(false, true, CoroutineLauncher(topicList, this))
        }
    }

    /**
     * Slot layout depends on command. Type 2 backs pick: location exclusions, priority exclusions,
     * a choice cache and a Random. Type 24 backs the Retrofit builder: converter factories in
     * tertiary and call adapters in quaternary, while primary and secondary stay null until set.
     * Every other value gives secondary the CallbackHolder that visit reads dependency lists from.
     */
    constructor(command: Int) {
        type = command
        when (command) {
            2 -> {
                val random = Random()
                tertiary = HashMap<Any, Any>()
                quaternary = random
                primary = HashMap<Any, Any>()
                secondary = HashMap<Any, Any>()
            }
            17 -> {
                primary = CompactMap(0)
                secondary = SparseArray<Any>()
                tertiary = LongKeyedArray()
                quaternary = CompactMap(0)
            }
            24 -> {
                tertiary = ArrayList<Any>()
                quaternary = ArrayList<Any>()
            }
            else -> {
                primary = SimplePool<Any>(10)
                secondary = CallbackHolder(0)
                tertiary = ArrayList<Any>()
                quaternary = HashSet<Any>()
            }
        }
    }

    constructor(
        rootLayout: LinearLayout,
        container: RelativeLayout,
        header: HeaderBinding,
        content: ContentBinding,
        footer: FooterBinding
    ) {
        type = 5
        primary = rootLayout
        secondary = header
        tertiary = content
        quaternary = footer
    }

    /**
     * Type 23 annotation collector: primary is the member signature, and secondary collects the
     * arguments that visitEnd stores. The pane goes into tertiary, read by visitEnd and
     * visitAnnotation, and into quaternary, read by getOrCreate.
     */
    constructor(pane: DA, signature: SignatureKey) {
        type = 23
        quaternary = pane
        type = 23
        tertiary = pane
        primary = signature
        secondary = ArrayList<Any>()
    }

    /**
     * Type 22 adapter from support action modes to a framework callback: tertiary caches mode
     * wrappers and quaternary caches menu wrappers keyed by the support menu.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        type = 22
        secondary = context
        primary = callback
        tertiary = ArrayList<Any>()
        quaternary = CallbackHolder()
    }

    /**
     * Type 16: two scratch flag arrays, each with one slot per table entry.
     */
    constructor(table: NodeTable, active: BooleanArray) {
        type = 16
        primary = table
        secondary = active
        val capacity = table.size
        tertiary = BooleanArray(capacity)
        quaternary = BooleanArray(capacity)
    }

    /**
     * Reuses the menu wrapper cached for this menu, or creates and caches one. Prepare therefore
     * hands the framework callback the same Menu object that create gave it.
     */
    override fun onPrepareActionMode(mode: SupportActionMode, menuModel: Menu): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val action = (quaternary as CallbackHolder).get(menuModel) as Menu?
        val combined = action ?: run {
            val menuWrapper = MenuWrapperICS(secondary as Context, menuModel as MenuModel)
            (quaternary as CallbackHolder).put(menuModel, menuWrapper)
            menuWrapper
        }
        return (primary as ActionMode.Callback).onPrepareActionMode(wrapper, combined)
    }

    /**
     * Clears the moving view's animation and ends its pending transition in the parent, so the
     * container stops holding the view for the animation.
     */
    override fun onCancel() {
        val movedView = primary as View
        movedView.clearAnimation()
        (secondary as ViewGroup).endViewTransition(movedView)
        (tertiary as f_2).f()
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(quaternary as c0)
        }
    }

    /**
     * Null is rejected with NullPointerException("factory == null"). Factories keep insertion
     * order, and build places them after the built-in converters and before the platform defaults.
     */
    fun addFactory(factory: Converter.Factory?) {
        @Suppress("UNCHECKED_CAST")
        val factories = tertiary as ArrayList<Converter.Factory>
        factories.add(Objects.requireNonNull<Converter.Factory>(factory, "factory == null"))
    }

    override fun onDestroyActionMode(mode: SupportActionMode) {
        val wrapper = getActionModeWrapper(mode)
        (primary as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    /**
     * An entry is written under the signature only when at least one argument was collected, so
     * members without arguments leave the pane map unchanged.
     */
    override fun visitEnd() {
        val collection = secondary as ArrayList<*>
        if (!collection.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            ((tertiary as DA).O as HashMap<Any?, Any?>)[primary as SignatureKey] = collection
        }
    }

    /**
     * The returned visitor appends its results to the secondary list that visitEnd later
     * publishes.
     */
    override fun visitAnnotation(classId: ClassIdentifier, source: SourceInfo): AnnotationArgumentVisitor {
        @Suppress("UNCHECKED_CAST")
        return ((tertiary as DA).N as Resolver).createVisitor(classId, source, secondary as ArrayList<Any?>)
    }

    /**
     * Menu items get a fresh wrapper on each click, whereas menus are cached by the create and
     * prepare callbacks.
     */
    override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val itemWrapper = MenuItemWrapper(secondary as Context, item as MenuItemImpl)
        return (primary as ActionMode.Callback).onActionItemClicked(wrapper, itemWrapper)
    }

    override fun onCreateActionMode(mode: SupportActionMode, menuModel: Menu): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val action = (quaternary as CallbackHolder).get(menuModel) as Menu?
        val combined = action ?: run {
            val menuWrapper = MenuWrapperICS(secondary as Context, menuModel as MenuModel)
            (quaternary as CallbackHolder).put(menuModel, menuWrapper)
            menuWrapper
        }
        return (primary as ActionMode.Callback).onCreateActionMode(wrapper, combined)
    }

    /**
     * Prunes expired exclusions at the current elapsed-realtime before filtering. An endpoint is
     * kept only if neither its serviceLocation nor its priority is still a key in the matching
     * map. Input order is preserved.
     */
    fun filterCandidates(s: DiscussAdapter): ArrayList<ServerEndpoint> {
        val instant = SystemClock.elapsedRealtime()
        @Suppress("UNCHECKED_CAST")
        val excludedLocations = primary as HashMap<Any, Any>
        removeExpired(instant, excludedLocations)
        @Suppress("UNCHECKED_CAST")
        val excludedPriorities = secondary as HashMap<Any, Any>
        removeExpired(instant, excludedPriorities)
        val out = ArrayList<ServerEndpoint>()
        var i = 0
        val count = s.size
        while (i < count) {
            val b = s[i] as ServerEndpoint
            if (!excludedLocations.containsKey(b.serviceLocation) && !excludedPriorities.containsKey(b.priority)) {
                out.add(b)
            }
            i += 1
        }
        return out
    }

    fun setBaseUrl(baseUrl: String) {
        val httpUrl = baseUrl.toHttpUrl()
        val segments = httpUrl.pathSegments
        if ("" != segments[segments.size - 1]){
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        secondary = httpUrl
    }

    /**
     * Fails fast without a base URL and falls back to a new OkHttpClient when no call factory was
     * set. User call adapters come before the platform defaults. Converters run built-in first,
     * then user factories, then defaults. The lists are copied before wrapping, so later
     * addFactory calls do not change an already built Retrofit.
     */
    fun build(): Retrofit {
        if (secondary as HttpUrl? == null) {
            throw IllegalStateException("Base URL required.")
        }

        val thisCallFactory : Call.Factory? = primary as Call.Factory?
        val callFactory : Call.Factory
        if (thisCallFactory != null) {
            callFactory = thisCallFactory
        } else {
            callFactory = OkHttpClient()
        }

        val callbackExecutor = Platform.callbackExecutor
        val builtInFactories = Platform.builtInFactories

        @Suppress("UNCHECKED_CAST")
        val adapterFactories = quaternary as ArrayList<CallAdapter.Factory>
        val callAdapterFactories = ArrayList<CallAdapter.Factory>(adapterFactories)
        val defaultCallAdapterFactories = builtInFactories.createDefaultCallAdapterFactories(callbackExecutor)
        callAdapterFactories.addAll(defaultCallAdapterFactories)

        val factories = builtInFactories.createDefaultConverterFactories()
        val defaultConverterFactoriesSize = factories.size

        @Suppress("UNCHECKED_CAST")
        val ownConverterFactories = tertiary as ArrayList<Converter.Factory>
        // Capacity is exact: the user factories, plus one built-in converter, plus the defaults.
        val converterFactories = ArrayList<Converter.Factory>(ownConverterFactories.size + 1 + defaultConverterFactoriesSize)

        converterFactories.add(Platform.builtInConverters())
        converterFactories.addAll(ownConverterFactories)
        converterFactories.addAll(factories)

        val baseUrl = secondary as HttpUrl
        val unmodifiableConverterFactories = Collections.unmodifiableList(converterFactories)
        val unmodifiableCallAdapterFactories = Collections.unmodifiableList(callAdapterFactories)
        defaultCallAdapterFactories.size

        return Platform.newRetrofit(callFactory, baseUrl, unmodifiableConverterFactories, defaultConverterFactoriesSize, unmodifiableCallAdapterFactories, defaultCallAdapterFactories.size, callbackExecutor)
    }

    /**
     * Depth-first topological sort: each node is appended only after all its dependencies, so
     * a→[b], b→[c] yields c, b, a. visited holds just the current path, so meeting a node already
     * on it means a cycle, as with a→b→a. Removing the node afterwards lets shared dependencies be
     * reached again by other paths, and nodes already placed return at once.
     */
    fun visit(o: Any?, orderedList: ArrayList<Any?>, visited: HashSet<Any?>) {
        if (orderedList.contains(o)) {
            return
        }
        if (visited.contains(o)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visited.add(o)
        val dependencies = (secondary as CallbackHolder).get(o) as ArrayList<*>?
        if (dependencies != null) {
            val size = dependencies.size
            for (i in 0 until size) {
                visit(dependencies[i], orderedList, visited)
            }
        }
        visited.remove(o)
        orderedList.add(o)
    }

    /**
     * Matches by identity on wrappedMode with a linear scan. A mode not seen before gets a new
     * wrapper that is appended to the list, so later callbacks for that mode reuse it.
     */
    fun getActionModeWrapper(mode: SupportActionMode): ActionModeWrapper {
        @Suppress("UNCHECKED_CAST")
        val wrappers = (tertiary as ArrayList<Any?>)
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers.get(i) as ActionModeWrapper?
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(secondary as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    fun getLazyValue(): Value {
        return (quaternary as LazyValue).getValue() as Value
    }

    /**
     * Types 5, 7 and 10 hold a LinearLayout root. Every other type is cast to RelativeLayout, so a
     * holder whose primary is neither will throw here.
     */
    override fun getRoot(): View {
        return when (type) {
            3, 4, 6, 8, 9, 11, 12, 13 -> {
                primary as RelativeLayout
            }
            5, 7, 10 -> {
                primary as LinearLayout
            }
            else -> {
                primary as RelativeLayout
            }
        }
    }

    /**
     * Builds a new CipherSource on each call from the cipher, key, IV and listener in the four
     * slots.
     */
    override fun createDataSource(): DataSource {
        return CipherSource(primary as Cipher, secondary as SecretKeySpec, tertiary as IvParameterSpec, quaternary as TransferListener)
    }

    var type : Int = 0

    /**
     * Walks the chain of parent holders through primary and returns true if any level's secondary
     * equals the descriptor. The recursion depth equals the chain length, and a null parent ends
     * the walk with false.
     */
    fun hasDescriptor(descriptor: Descriptor): Boolean {
        if (secondary != descriptor) {
            val p = this.primary as ComponentHolder?
            if (p == null || !p.hasDescriptor(descriptor)) {
                return false
            }
        }
        return true
    }

    /**
     * A closed channel rethrows its close cause, or ChannelClosedException when it closed
     * normally. Any other failed send trips check with IllegalStateException. getAndIncrement
     * returns the previous count, so only the send that finds it at 0 launches MessageConsumer in
     * the owning scope.
     */
    fun receive(p: ActorMessage){
        val result = (tertiary as MessageChannel).trySend(p)
        if (result.isClosed) {
            val cause = result.exceptionOrNull()
            throw cause ?: ChannelClosedException("Channel was closed normally")
        }
        check(!result.isFailure)
        if ((quaternary as AtomicInteger).getAndIncrement() == 0) {
            // The first queued message starts the consuming coroutine.
            (primary as CoroutineScope).launch {
                MessageConsumer(this@ComponentHolder).consume()
            }
        }
    }

    /**
     * With fewer than two candidates, returns the only one or null. Otherwise it sorts, then takes
     * the leading run that shares the first candidate's priority; a run of one returns that
     * candidate directly.
     */
    fun pick(s: DiscussAdapter): ServerEndpoint? {
        val candidates = filterCandidates(s)

        if (candidates.size < 2) {
            return CollectionHelpers.firstOrDefault(candidates, null) as ServerEndpoint?
        }

        Collections.sort(candidates, SwitchComparator(2))

        // ArrayList and Pair compare by content, so the same group of (location, weight) pairs
        // finds the same cached choice. Once a group has been picked, the result stays the same.
        val key = ArrayList<Pair<String, Int>>()

        val minIpLastPieceNum = candidates[0].priority
        for (b in candidates) {
            if (minIpLastPieceNum == b.priority) {
                key.add(Pair(b.serviceLocation, b.weight))
            } else {
                break
            }
        }

        if (key.size == 1) {
            return candidates[0]
        }

        @Suppress("UNCHECKED_CAST")
        val cache = tertiary as HashMap<Any?, Any?>
        var b = cache.get(key) as ServerEndpoint?
        if (b == null) {
            val subCandidates = candidates.subList(0, key.size)

            // Compute the total sum of all the weights.
            var totalWeight = 0
            for (aSubCandidate in subCandidates) {
                totalWeight += aSubCandidate.weight
            }

            // nextInt requires a positive total, so a group whose weights sum to zero or less
            // throws IllegalArgumentException. With weights 1 and 3 the total is 4: r=0 picks the
            // first, since the running sum reaches 1, and r=1..3 pick the second.
            val randomNumber = (quaternary as Random).nextInt(totalWeight)
            // Walk the cumulative weights; fall back to the last candidate.
            var sum = 0
            var index = 0
            while (true) {
                if (index >= subCandidates.size) {
                    b = CollectionHelpers.last(subCandidates) as ServerEndpoint
                    break
                }
                val e = subCandidates[index]
                b = e
                sum += e.weight
                if (randomNumber < sum) {
                    break
                }
                index++
            }
            cache[key] = b
            return b
        }
        return b
    }
    /**
     * Builds the signature for parameter index, then gets or creates its argument list in the pane
     * map. Unlike visitEnd, this leaves an entry even when the visitor adds nothing.
     */
    fun getOrCreate(index: Int, classId: ClassIdentifier, source: SourceInfo): AnnotationArgumentVisitor {
        val signature = primary as SignatureKey
        val parameterSignature = ParameterSignatures.of(signature, index)
        val pane = quaternary as DA
        @Suppress("UNCHECKED_CAST")
        val entries = pane.O as HashMap<Any?, MutableList<Any?>>
        var arrayList1 = entries[parameterSignature]
        if (arrayList1 == null) {
            arrayList1 = ArrayList<Any?>()
            entries[parameterSignature] = arrayList1
        }
        return (pane.N as Resolver).createVisitor(classId, source, arrayList1)
    }


    @JvmField
    var primary : Any? = null

    // Type 8, an analytics gauge row: its background image, title and score.
    val backgroundImage: ImageView get() = secondary as ImageView
    val title: TextView get() = tertiary as TextView
    val score: TextView get() = quaternary as TextView

    // Type 14, a home banner row: its button, image and title.
    val actionButton: Button get() = secondary as Button
    val bannerImage: ImageView get() = tertiary as ImageView
    val titleText: TextView get() = quaternary as TextView

    @JvmField
    var secondary: Any? = null
    /**
     * Unlike the first two slots, tertiary and quaternary are reached from Java through a getter
     * and setter.
     */
    var tertiary : Any? = null
    var quaternary : Any? = null
}
