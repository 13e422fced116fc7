/*
 * Bundles several callback roles behind one class: subtitle cue handling, a pass-through cast, a
 * push-type success listener, tab labelling for a TabLayoutMediator, and a Firebase component
 * factory. target is what each callback reads or writes, and its expected type depends on the
 * callback and mode, so a mismatch throws ClassCastException at call time. The no-argument
 * constructor uses mode 2 with DefaultProvider.INSTANCE.
 */
package ui.edge2

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import app.async.AsyncTaskHolder
import app.base.HtmlText
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CueEncoder
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import app.cues.TimedCuesSink
import app.defaults.DefaultProvider
import com.google.firebase.FirebaseApp
import com.google.common.base.Function as ValueMapper
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import app.heartbeat.HeartbeatTracker
import app.media.TrackState
import app.push.PushProviderRegistry
import com.google.android.gms.tasks.OnSuccessListener
import app.subtitle.SubtitleSample
import app.subtitle.SubtitleSampleWriter
import androidx.media3.extractor.text.CuesWithTiming
import com.google.firebase.components.ComponentContainer
import com.google.firebase.platforminfo.UserAgentPublisher
import app.widget.ListenerOwner
import com.clevertap.android.sdk.pushnotification.fcm.FcmPushProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.quaralix.prep.data.dto.analytics.AnalysisBaseModel
import java.util.ArrayList
import java.util.concurrent.Executor

// One instance plays one callback role, chosen by mode
class EdgeDispatcher : TabLayoutMediator.TabConfigurationStrategy, ComponentFactory<Any>, Consumer<Any>, ValueMapper<Any?, Any?>, OnSuccessListener<Any?> {
    /**
     * accept, onSuccess and onConfigureTab take a special branch for 6, 5 and 0 respectively, and
     * every other value takes their default. apply and create ignore it.
     */
    val mode: Int
    val target: Any?

    constructor() {
        mode = 2
        target = DefaultProvider.INSTANCE
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * In mode 6, the cues are encoded into a sample on the writer. In any other mode, they go
     * straight to target's onCues.
     */
    override fun accept(value: Any) {
        // Every mode expects a CuesWithTiming value and throws ClassCastException otherwise.
        val cues = value as CuesWithTiming
        when (mode) {
            6 -> {
                val writer = target as SubtitleSampleWriter
                val startTimeUs = cues.startTimeUs
                val bytes = CueEncoder().encode(cues.cues, cues.durationUs)
                val sample = SubtitleSample(startTimeUs, bytes)
                writer.samples.add(sample)
                // Every sample is stored in samples. It is written out immediately only when the
                // seek time is unset or the cue starts at or after it.
                val seekTimeUs = writer.seekTimeUs
                // the lowest long value marks an unset seek time
                if (seekTimeUs == -9223372036854775807L || cues.startTimeUs >= seekTimeUs) {
                    writer.writeSample(sample)
                }
            }
            else -> (target as TimedCuesSink).onCues(cues)
        }
    }

    /**
     * Returns the value unchanged. Null or any non-TrackState throws, since the cast is to a
     * non-null type.
     */
    override fun apply(value: Any?): Any? {
        return value as TrackState
    }

    override fun onSuccess(value: Any?) {
        when (mode) {
            5 -> {
                (target as AsyncTaskHolder).owner as ListenerOwner
            }
            else -> {
                // Pending types are appended, then each provider's pushType is removed once. For
                // example, enabled [A], pending [B] and a provider for A leave [B].
                val registry = target as PushProviderRegistry
                val list = registry.enabledPushTypes as ArrayList<Any?>
                list.addAll(registry.pendingPushTypes as ArrayList<Any?>)
                for (provider in registry.providers as ArrayList<FcmPushProvider>) {
                    list.remove(provider.pushType)
                }
            }
        }
    }

    /**
     * Mode 0 labels the tab, as HTML, from the EdgeFragment's course at the same position. Other
     * modes use the AnalysisBaseModel tab titles. setCustomView with a layout ID inflates it, so
     * customView is set afterwards.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val owner = target
        when (mode) {
            0 -> {
                val fragment = owner as EdgeFragment
                tab.setCustomView(2131558539)
                val customView: View = tab.customView!!
                val title = customView.findViewById<View>(2131364029) as TextView
                val courses = fragment.courses
                title.text = if (Build.VERSION.SDK_INT >= 24) HtmlText.fromHtml(courses.get(position).title)
                    else Html.fromHtml(courses.get(position).title)
            }
            else -> {
                val model = owner as AnalysisBaseModel
                tab.setCustomView(2131559014)
                val customView: View = tab.customView!!
                (customView.findViewById<View>(2131364024) as TextView).text = model.analyticsModel.tabs.get(position).title
            }
        }
    }

    /**
     * The executor is the one registered under the Qualified key held in target.
     */
    override fun create(container: ComponentContainer): Any {
        return HeartbeatTracker(
            container.get(Context::class.java) as Context,
            (container.get(FirebaseApp::class.java) as FirebaseApp).getPersistenceKey(),
            container.setOf(HeartBeatConsumer::class.java),
            container.getProvider(UserAgentPublisher::class.java),
            container.get(target as Qualified<Executor>)
        )
    }
}
