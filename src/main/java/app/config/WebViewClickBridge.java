package app.config;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.Map;

import org.json.JSONObject;

import json.JsonMapperBuilder;
import app.notifications.NotificationRouter;

/**
 * Object exposed to page JavaScript; a click in the page routes the stored params as a
 * notification.
 */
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
        // With no params, a click does nothing.
        if ((map = params) != null) {
            try {
                Context ctx = context;
                JsonMapperBuilder builder = new JsonMapperBuilder();
                // Null map values are left out of the JSON handed to the router.
                builder.includeNulls = false;
                String payload = builder.build().toJson(Map.class, map);
                (new NotificationRouter()).routeNotification(ctx, new JSONObject(payload));
            } catch (Exception e) {
                // Any failure in building the JSON or in routing is logged and dropped, so the
                // page never sees an exception.
                e.printStackTrace();
            }
        }
    }
}
