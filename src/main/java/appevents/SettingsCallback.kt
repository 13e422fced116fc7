package appevents

import app.tasks.CallbackAdapter
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager.FetchedAppSettingsCallback

/** Once the app settings are in, each app-events feature is checked and turned on by its callback. */
class SettingsCallback : FetchedAppSettingsCallback {
    override fun onSuccess(fetchedAppSettings: FetchedAppSettings?) {
        FeatureManager.checkFeature(FeatureManager.Feature.SuggestedEvents, CallbackAdapter(17))
        FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation, CallbackAdapter(18))
        FeatureManager.checkFeature(FeatureManager.Feature.CloudBridge, CallbackAdapter(19))
        FeatureManager.checkFeature(FeatureManager.Feature.IntelligentIntegrity, CallbackAdapter(20))
        FeatureManager.checkFeature(FeatureManager.Feature.ModelRequest, CallbackAdapter(21))
        FeatureManager.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, CallbackAdapter(24))
        FeatureManager.checkFeature(FeatureManager.Feature.ProtectedMode, CallbackAdapter(25))
    }

    override fun onError() {
    }
}
