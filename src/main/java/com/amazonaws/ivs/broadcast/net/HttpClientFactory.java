package com.amazonaws.ivs.broadcast.net;

import android.content.Context;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Factory responsible for providing an HttpClient instance created using the
 * most preferred HTTP implementation available to the current device.
 */
public class HttpClientFactory {
    private static final String TAG = "AmazonIVSNet";

    private static final boolean CRONET_ENABLED = false;
    /**
     * Synchronized EnumMap because create may be called from several threads; it is filled only
     * once, when first found empty.
     */
    private static final Map<Implementation, Boolean> supported = Collections.synchronizedMap(new EnumMap<Implementation, Boolean>(Implementation.class));

    /**
     * Create an HttpClient instace. Specific implementation depends on the current
     * device's configuration and capabilities.
     *
     * @param context a context that is used to aquire system services.
     * @return an HttpClient instance.
     */
    public static HttpClient create(Context context) {
        Implementation impl = getHttpImplementation(context);

        // The lowercased name is computed and dropped, so this line has no effect.
        impl.toString().toLowerCase();

        HttpClient httpClient;
        switch (impl) {
            case CRONET:
                // Unreachable through getHttpImplementation, since CRONET is never put into the
                // supported map.
                httpClient = CronetHttpClient.getInstance(context);
                break;

            case OKHTTP:
                httpClient = new com.amazonaws.ivs.broadcast.net.OkHttpClient();
                break;

            case HTTP_URL_CONNECTION:
            default:
                httpClient = new HttpUrlConnectionClient();
                break;
        }

        return httpClient;
    }

    /**
     * Determines which HTTP implementation is available on the current device.
     *
     * @return the implementation enum value.
     */
    private static Implementation getHttpImplementation(Context context) {
        // Find all available implementations when this method is called for the first time.
        if (supported.isEmpty()) {
            supported.put(Implementation.HTTP_URL_CONNECTION, true);

            // Check for OkHttp library.
            try {
                // Loads by name without initializing the class, only to test presence; absence
                // leaves OKHTTP out of the map.
                Class.forName("mf.w", false, HttpClientFactory.class.getClassLoader());

                supported.put(Implementation.OKHTTP, true);
            } catch (ClassNotFoundException ignore) { /* skip reporting available implementation */ }
        }

        // Find the first implementation in declaration order that is supported on the current device.
        for (Implementation impl : Implementation.values()) {
            // containsKey guards the unboxing, since get returns null for an implementation never
            // probed.
            if (supported.containsKey(impl) && supported.get(impl)) {
                return impl;
            }
        }

        // Not reached after the first call, since HTTP_URL_CONNECTION is always marked supported;
        // it covers an empty map.
        return Implementation.HTTP_URL_CONNECTION;
    }

    /**
     * Defines HTTP implementations that can be used on a device.
     *
     * Values are used to identify current implementation, as well as to
     * return available implementations that are accessible to the application.
     *
     * Entries declared earlier are favored when chosing available implementation for use.
     */
    public enum Implementation {
        /**
         * Declaration order is the preference order used by getHttpImplementation, so reordering
         * changes which client is chosen.
         */
        CRONET,
        OKHTTP,
        HTTP_URL_CONNECTION
    }

    private HttpClientFactory() {}
}
