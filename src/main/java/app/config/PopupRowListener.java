package app.config;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Row taps of DialogHelper.showPopupList: picking a row closes the popup and hands the row's
 * position to the test screen.
 */
public final class PopupRowListener implements ViewActions {
    private final PopupWindow popupWindow;
    private final TestActionCallback listener;

    public PopupRowListener(PopupWindow popupWindow, TestActionCallback listener) {
        this.popupWindow = popupWindow;
        this.listener = listener;
    }

    @Override
    public void onViewAction(View v) {
    }

    @Override
    public void onItemAction(int pos, View v) {
        popupWindow.dismiss();
        listener.onPageSelected(pos);
    }
}
