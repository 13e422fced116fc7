package com.google.android.play.core.appupdate;

import android.content.Context;
import com.google.android.play.core.appupdate.internal.zzaf;

/**
 * Access file for app-update 2.1.0: its component module (zzi, package-private here) holding the
 * application context, and the context provider (zzk) the component builds first from it. The
 * app's inlined copy of that component (app.dispatch4.TaggedDelegate, kind 20) starts from this.
 */
public final class AppUpdateModule {
  final zzi module;

  public AppUpdateModule(Context context) {
    this.module = new zzi(context);
  }

  public zzaf contextProvider() {
    return new zzk(module);
  }
}
