/*
 * Callback for an int change, a result with mock name and time taken, and closing.
 */
package listener;

public interface ResultListener {

    void onIndexChanged(int value);
    void onResult(String mockName,String timeTaken);
    void onClose();
}
