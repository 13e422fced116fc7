package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** View binding of the deep-link landing screen (a progress indicator while the link is routed). */
public final class DeeplinkLayoutBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  public DeeplinkLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static DeeplinkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deeplink, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new DeeplinkLayoutBinding((RelativeLayout) root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
