package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding of item_date_tab: one date tab (day over month) inside a clickable container. */
public final class DateItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMonth;

  public DateItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView tvDate, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.container = container;
    this.tvDate = tvDate;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.item_date_tab, null, false);
    return new DateItemBinding((LinearLayout) root,
        (RelativeLayout) root.findViewById(R.id.container),
        (TextView) root.findViewById(R.id.date_tab_day),
        (TextView) root.findViewById(R.id.date_tab_month));
  }
}
