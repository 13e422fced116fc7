/*
 * Callback that receives one key and value string pair per call.
 */
package app.events2;

public interface DownloadActionListener {
    void onPair(String key, String value);
}
