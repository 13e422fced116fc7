/*
 * Static wrappers over platform calls: creating a PrecomputedText params builder from a TextPaint,
 * calling build on one without keeping the result, and setting a JobInfo builder's required
 * network.
 */
package app.discuss.adapter;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest s) {
        builder.setRequiredNetwork(s);
    }
}
