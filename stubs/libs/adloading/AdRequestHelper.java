package adloading;

import android.content.Context;
import com.google.android.gms.internal.ads.cz;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for the ads SDK helper that builds ad requests for its context. */
public class AdRequestHelper {
    public final Context context;

    public AdRequestHelper(Context context) {
        this.context = context;
    }

    /** Builds the request for one ad format (such as "BANNER"); the other values may be null. */
    public Task<Object> buildRequest(Context context, Object adUnit, String format, Object extras, Object listener) {
        return Tasks.forResult(new cz(format));
    }
}
