package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import app.banner.BannerSelectionListener;
import app.config.DialogHelper;
import app.config.ViewActions;

/**
 * Row taps of DialogHelper.showPopupMenu: picking a row closes the menu popup and hands the row,
 * the values and the popup's flag to the listener.
 */
public final class MenuItemClickListener implements ViewActions {
    private final DialogHelper helper;
    private final BannerSelectionListener listener;
    private final String[] values;
    private final int flag;

    public MenuItemClickListener(DialogHelper helper, BannerSelectionListener listener, String[] values, int flag) {
        this.helper = helper;
        this.listener = listener;
        this.values = values;
        this.flag = flag;
    }

    @Override
    public void onViewAction(View v) {
    }

    @Override
    public void onItemAction(int pos, View v) {
        if (helper.popupWindow != null) {
            ((PopupWindow) helper.popupWindow).dismiss();
        }
        if (listener != null) {
            listener.onBannerSelected(pos, values, flag);
        }
    }
}
