package com.google.android.gms.internal.ads;

import android.view.View;

/** Ads-internal callback that app.scheduler.ProgressPanel implements: a load flag and the view it holds. */
public interface Id {
  void d(boolean b);

  View getView();
}
