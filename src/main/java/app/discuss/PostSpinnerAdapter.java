/*
 * Spinner adapter that lists items in the platform simple_spinner_item layout and restyles each
 * row with fixed colour resources. The owner supplies the resources. Mode 0 treats the owner as
 * the CreatePostBase activity; every other mode treats it as an AdapterContext whose context field
 * is cast to Context. Rows in the closed spinner and in the dropdown get the same text and
 * background colours, and dropdown rows also get padding.
 */
package app.discuss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import multiadapter.AdapterContext;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import java.util.ArrayList;

public final class PostSpinnerAdapter extends ArrayAdapter {
    public final int mode;
    /**
     * Typed as Object because its real type depends on the mode; a mismatch fails at the cast in
     * getView or getDropDownView.
     */
    public final Object owner;

    public PostSpinnerAdapter(Object obj, Context context, ArrayList arrayList, int i) {
        // Passing only a layout and no text field id means the row's root view must itself be a
        // TextView, which is what the casts below rely on.
        super(context, (int) android.R.layout.simple_spinner_item, arrayList);
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0: {
                CreatePostBase createPostBase = (CreatePostBase) this.owner;
                // The superclass reuses the passed-in view when there is one, else inflates a new
                // one, and sets its text from the item's toString.
                TextView textView = (TextView) super.getView(i, view, viewGroup);
                textView.setTextColor(createPostBase.getResources().getColor(2131099695));
                // The background is set only on a recycled row, which is the same view that was
                // returned, so a freshly inflated row keeps the layout's default background until
                // it is reused.
                if (view != null) {
                    view.setBackgroundColor(createPostBase.getResources().getColor(2131099718));
                }
                return textView;
            }
            default: {
                // Same styling as mode 0, but the resources come from the AdapterContext's context
                // instead of the activity.
                TextView textView = (TextView) super.getView(i, view, viewGroup);
                AdapterContext adapterContext = (AdapterContext) this.owner;
                textView.setTextColor(((Context) adapterContext.context).getResources().getColor(2131099695));
                if (view != null) {
                    view.setBackgroundColor(((Context) adapterContext.context).getResources().getColor(2131099718));
                }
                return textView;
            }
        }
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0: {
                CreatePostBase createPostBase = (CreatePostBase) this.owner;
                TextView textView = (TextView) super.getDropDownView(i, view, viewGroup);
                textView.setTextColor(createPostBase.getResources().getColor(2131099695));
                // Padding is in pixels, in the order left, top, right, bottom: 40 on the sides and
                // 30 above and below.
                textView.setPadding(40, 30, 40, 30);
                if (view != null) {
                    view.setBackgroundColor(createPostBase.getResources().getColor(2131099718));
                }
                return textView;
            }
            default: {
                TextView textView = (TextView) super.getDropDownView(i, view, viewGroup);
                AdapterContext adapterContext = (AdapterContext) this.owner;
                textView.setTextColor(((Context) adapterContext.context).getResources().getColor(2131099695));
                textView.setPadding(40, 30, 40, 30);
                if (view != null) {
                    view.setBackgroundColor(((Context) adapterContext.context).getResources().getColor(2131099718));
                }
                return textView;
            }
        }
    }
}
