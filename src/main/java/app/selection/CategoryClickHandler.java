package app.selection;

import android.view.View;
import android.widget.PopupWindow;

import app.category.CategorySelectionListener;
import app.config.DialogHelper;
import app.config.ViewActions;

/**
 * Row taps of DialogHelper.showSelectablePopup: picking a row closes the popup and tells the
 * listener the row's index and the names shown.
 */
public final class CategoryClickHandler implements ViewActions {
    public DialogHelper helper;
    public CategorySelectionListener listener;
    public String[] values;

    @Override
    public void onViewAction(View v) {
    }

    @Override
    public void onItemAction(int pos, View v) {
        if (helper != null && helper.ratingPopup != null) {
            ((PopupWindow) helper.ratingPopup).dismiss();
        }
        if (listener != null) {
            listener.onCategorySelected(pos, values);
        }
    }
}
