/*
 * Turns a back-key release into web-view back navigation for PaymentWebFragment, consuming the
 * event only when the web view has history; otherwise returns false so normal handling runs.
 */
package app.fragment.component;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final PaymentWebFragment fragment;

    public BackKeyListener(PaymentWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (fragment.getBinding().webView.canGoBack()) {
                    fragment.getBinding().webView.goBack();
                    return true;
                }
            }
        }

        return false;
    }
}
