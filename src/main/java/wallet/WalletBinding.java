package wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

/**
 * View binding of the wallet chip in the home app bar: icon, title, balance and countdown.
 */
public final class WalletBinding implements ViewBinding {
  @NonNull public final LinearLayout walletLayout;
  @NonNull public final ImageView walletImageView;
  @NonNull public final TextView walletTitleTextView;
  @NonNull public final TextView walletAmountTextView;
  @NonNull public final TextView walletTimeTextView;

  public WalletBinding(@NonNull LinearLayout walletLayout, @NonNull ImageView walletImageView,
      @NonNull TextView walletTitleTextView, @NonNull TextView walletAmountTextView,
      @NonNull TextView walletTimeTextView) {
    this.walletLayout = walletLayout;
    this.walletImageView = walletImageView;
    this.walletTitleTextView = walletTitleTextView;
    this.walletAmountTextView = walletAmountTextView;
    this.walletTimeTextView = walletTimeTextView;
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    int id = R.id.wallet_image_view;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.wallet_title_text_view;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.wallet_amount_text_view;
        TextView amount = ViewBindings.findChildViewById(rootView, id);
        if (amount != null) {
          id = R.id.wallet_time_text_view;
          TextView time = ViewBindings.findChildViewById(rootView, id);
          if (time != null) {
            return new WalletBinding((LinearLayout) rootView, image, title, amount, time);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return walletLayout;
  }
}
