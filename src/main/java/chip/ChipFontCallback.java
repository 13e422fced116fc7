/*
 * Receives typeface load results and refreshes the owner it was built for, choosing the behaviour
 * by variant. Variant 0 treats the owner as a Chip: it re-applies the chip's text, then requests
 * layout and a redraw. Any other variant treats the owner as a TextLayoutState: it marks the state
 * dirty and notifies its listener if the weak reference still holds one. The owner's runtime type
 * must match the variant, or the casts fail.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import java.lang.ref.WeakReference;

import font.EventBus;
import text.TextLayoutListener;
import text.TextLayoutState;

public final class ChipFontCallback extends EventBus {
    /**
     * Selects the owner type and handling: 0 means Chip, and every other value means
     * TextLayoutState.
     */
    public final int variant;
    public final Object owner;

    private final void clearPending(int panelId) {
    }

    public ChipFontCallback(Object owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onTypefaceFailed(int panelId) {
        // On failure, non-zero variants mark the layout dirty and notify exactly as on a
        // successful load; variant 0 ignores the failure.
        switch (this.variant) {
            default: {
                TextLayoutState owner = (TextLayoutState) this.owner;
                owner.dirty = true;
                TextLayoutListener listener = (TextLayoutListener) ((WeakReference) owner.listenerRef).get();
                if (listener != null) {
                    listener.onLayoutChanged();
                    return;
                }
                return;
            }
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface, boolean error) {
        switch (this.variant) {
            default: {
                // A load reported with error leaves the layout untouched here, unlike
                // onTypefaceFailed, which still marks it dirty.
                if (!error) {
                    TextLayoutState owner = (TextLayoutState) this.owner;
                    owner.dirty = true;
                    TextLayoutListener listener = (TextLayoutListener) ((WeakReference) owner.listenerRef).get();
                    if (listener != null) {
                        listener.onLayoutChanged();
                    }
                }
                return;
            }
            case 0: {
                Chip owner2 = (Chip) this.owner;
                SlotInitializer slot = owner2.Q_3;
                // The text comes from slot.text when slot.drawText is set and from the chip
                // otherwise. Setting it again, followed by requestLayout and invalidate, makes the
                // chip measure and draw again.
                owner2.setText(slot.drawText ? slot.text : owner2.getText());
                owner2.requestLayout();
                owner2.invalidate();
                return;
            }
        }
    }
}
