// Access class: Facebook's FeatureManager (a Kotlin object; its INSTANCE is read from Java here).
package status;

import com.facebook.internal.FeatureManager;

public final class StatusChecker {
    public static final FeatureManager INSTANCE = FeatureManager.INSTANCE;

    private StatusChecker() {}

    public static boolean check(FeatureManager.Feature feature) {
        return FeatureManager.isEnabled(feature);
    }
}
