/*
 * Concrete data binding for the text-and-image row, with no variables and no observed fields. It
 * keeps one dirty-flag word guarded by its own lock. invalidateAll sets the word and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.quaralix.prep.R;

public final class SparseTextImageBinding extends BaseTextImageBinding {

    // view ids mapped to their binding slots
    public static final SparseIntArray VIEW_IDS;
    static {
        // Maps each view id to a slot number: image_view to 1 and text_view to 2.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.image_view, 1);
        VIEW_IDS.put(R.id.text_view, 2);
    }

    /**
     * Written and read only inside synchronized blocks on this object, so the three methods below
     * see one consistent value.
     */
    public long dirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id because the row declares none; false tells the caller the id
        // was not handled.
        return false;
    }

    public SparseTextImageBinding(View root, TextView textView, ImageView imageView) {
        super(root, textView, imageView);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the word is all the work done; the views keep whatever the caller set on
            // them.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty, so hasPendingBindings returns true until
            // executeBindings resets the word to 0.
            dirtyFlags = 2L;
        }
        // Called outside the lock, after the flag is already set, so the scheduled rebind finds it
        // dirty.
        requestRebind();
    }
}
