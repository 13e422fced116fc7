// Access class: a pending Facebook feature check: the feature, and who gets its enabled state.
package status

import com.facebook.internal.FeatureManager

class StatusCheckTask(@JvmField val target: FeatureManager.Feature, @JvmField val callback: Callback) {
    fun interface Callback {
        fun onResult(enabled: Boolean)
    }
}
