/*
 * Single-method callback that receives one int through onProgress.
 */
package listener;

public interface IndexListener {
    void onProgress(int progress);
}
