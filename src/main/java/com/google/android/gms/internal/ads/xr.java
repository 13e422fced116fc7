package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** A clearcut logger connection: a the remote logger, b whether it loaded. */
public final class xr {
  /** The calls made on the remote logger for one event. */
  public interface Logger {
    void j2(byte[] payload) throws RemoteException;

    void q3(int eventCode) throws RemoteException;

    void x(int experimentId) throws RemoteException;

    void q0() throws RemoteException;

    void e() throws RemoteException;
  }

  public final Logger a;
  public final boolean b;

  public xr(Logger logger) {
    this.a = logger;
    this.b = logger != null;
  }
}
