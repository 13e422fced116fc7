/*
 * Static helpers through which the broadcast code reaches platform services: building the HTTP
 * client and network link info from a context, loading the native library, and reading packaged
 * raw resources as text. Resource reads go through a fixed table that maps names to ids, and
 * failures end in a null result rather than an exception.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import com.amazonaws.ivs.net.HttpClient;
import com.amazonaws.ivs.net.HttpClientFactory;
import com.amazonaws.ivs.net.NetworkLinkInfo;

import in.quaralix.prep.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

class Platform {
    public static final String LIBRARY_NAME = "broadcastcore";

    public static HttpClient createHttpClient(Context ctx) {
        return HttpClientFactory.create(ctx);
    }

    public static NetworkLinkInfo createNetworkLinkInfo(Context ctx) {
        return new NetworkLinkInfo(ctx);
    }

    public static void loadBroadcastLibrary() {
        try {
            // A load failure is logged and swallowed, so callers get no exception from this
            // method.
            System.loadLibrary(LIBRARY_NAME);
            Logging.d("Found library " + LIBRARY_NAME);
        } catch (UnsatisfiedLinkError e) {
            Logging.e("Failed to load " + LIBRARY_NAME, e);
        }
    }

    public static String readResource(Context context, String resource_name) {
        String content = null;
        try {
            int res_id;
            // Only the names listed map to resource ids; any other name is logged and yields null
            // without touching resources.
            switch (resource_name) {
                case "es2_base": res_id = R.raw.es2_base; break;
                case "es2_bgra_bgra": res_id = R.raw.es2_bgra_bgra; break;
                case "es2_bgra_nv12": res_id = R.raw.es2_bgra_nv12; break;
                case "es2_nv12_nv12": res_id = R.raw.es2_nv12_nv12; break;
                case "es2_nv12_bgra": res_id = R.raw.es2_nv12_bgra; break;
                case "es2_rgba_bgra": res_id = R.raw.es2_rgba_bgra; break;
                case "es2_y420p_bgra": res_id = R.raw.es2_y420p_bgra; break;
                case "es2_imc4_bgra": res_id = R.raw.es2_imc4_bgra; break;
                case "es2_y420p_nv12": res_id = R.raw.es2_y420p_nv12; break;

                case "es3_base": res_id = R.raw.es3_base; break;
                case "es3_bgra_bgra": res_id = R.raw.es3_bgra_bgra; break;
                case "es3_bgra_nv12": res_id = R.raw.es3_bgra_nv12; break;
                case "es3_nv12_nv12": res_id = R.raw.es3_nv12_nv12; break;
                case "es3_nv12_bgra": res_id = R.raw.es3_nv12_bgra; break;
                case "es3_rgba_bgra": res_id = R.raw.es3_rgba_bgra; break;
                case "es3_y420p_bgra": res_id = R.raw.es3_y420p_bgra; break;
                case "es3_imc4_bgra": res_id = R.raw.es3_imc4_bgra; break;
                case "es3_y420p_nv12": res_id = R.raw.es3_y420p_nv12; break;

                default:
                    Logging.e("Read resource error, no resource lookup, name=" + resource_name);
                    return null;
            }
            InputStream ins = context.getResources().openRawResource(res_id);
            // When the stream reports no bytes available, nothing is read and null is returned.
            if (ins.available() > 0) {
                StringBuilder buffer = new StringBuilder();
                // Decoded with the platform default charset; try-with-resources closes the reader
                // and the stream it wraps.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(ins, Charset.defaultCharset()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Each line gets a single "\n" appended, so content "a\r\nb" comes back as
                        // "a\nb\n".
                        buffer.append(line).append("\n");
                    }
                }
                content = buffer.toString();
            }
        } catch (Exception e) {
            Logging.e("Read resource exception, name=" + resource_name + " : " + e);
        }
        return content;
    }
}
