package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the ads SDK's listenable future type: a pending result that listeners can wait on. */
public interface Qt extends ListenableFuture<Object> {
}
