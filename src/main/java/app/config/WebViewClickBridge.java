/*
 * Object whose onWebViewClicked can be called from page JavaScript once it is added to a WebView.
 * A call serializes the params map to JSON with Gson, parses that into a JSONObject and passes it
 * with the context to a new NotificationRouter. A null map does nothing, and any exception is
 * printed rather than passed back to the page.
 */
package app.config;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.Map;

import org.json.JSONObject;

import com.google.gson.GsonBuilder;
import app.notifications.NotificationRouter;

public final class WebViewClickBridge {

    public final Context context;

    public final Map params;

    public WebViewClickBridge(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @JavascriptInterface
    public final void onWebViewClicked() {
        Map map;
        if ((map = params) != null) {
            try {
                Context ctx = context;
                GsonBuilder builder = new GsonBuilder();
                // Null map values are left out of the JSON handed to the router (Gson's default).
                String payload = builder.create().toJson(map, Map.class);
                (new NotificationRouter()).routeNotification(ctx, new JSONObject(payload));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
