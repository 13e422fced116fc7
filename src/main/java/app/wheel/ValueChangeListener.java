package app.wheel;

/** Told the index of the entry a date wheel (DateLoopView) has come to rest on. */
public interface ValueChangeListener {
    void onValueChanged(int index);
}
