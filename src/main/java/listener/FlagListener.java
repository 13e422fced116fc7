/*
 * Single-method callback that receives one boolean through onToggled.
 */
package listener;

public interface FlagListener {
    void onToggled(boolean value);
}
