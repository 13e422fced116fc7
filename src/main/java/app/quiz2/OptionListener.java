/*
 * Callback contract for per-position option updates (text, an int value, enabled state, visibility
 * and a flag), plus selection by index.
 */
package app.quiz2;

public interface OptionListener {
    void onLabelText(int position, String text);

    void onPosition(int position, int value);

    void onSelectIndex(int index);

    void onSetEnabled(int position, boolean enabled);

    void onShowText(int position, String text, boolean visible);

    void onToggleFlag(int position, boolean flag);
}
