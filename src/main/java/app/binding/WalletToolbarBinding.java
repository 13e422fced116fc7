package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding for layout tests_wallet_toolbar: the toolbar of the mock screens with its title and the
 * wallet pill (icon, time left, amount).
 */
public final class WalletToolbarBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final LinearLayout walletContainer;
    public final ImageView walletIcon;
    public final TextView timeText;
    public final TextView amountText;

    public WalletToolbarBinding(View rootView, Toolbar toolbar, TextView titleText, LinearLayout walletContainer,
            ImageView walletIcon, TextView timeText, TextView amountText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.walletContainer = walletContainer;
        this.walletIcon = walletIcon;
        this.timeText = timeText;
        this.amountText = amountText;
    }

    public static WalletToolbarBinding bind(@NonNull View view) {
        return new WalletToolbarBinding(view, (Toolbar) view.findViewById(R.id.toolbar),
                (TextView) view.findViewById(R.id.toolbarTitle),
                (LinearLayout) view.findViewById(R.id.walletContainer),
                (ImageView) view.findViewById(R.id.walletIcon),
                (TextView) view.findViewById(R.id.walletTime),
                (TextView) view.findViewById(R.id.walletAmount));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
