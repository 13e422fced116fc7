package app.playerview;

/**
 * Declares no methods; implementing it adds only the type, no behaviour.
 */
public interface PlayerActionListener {
}
