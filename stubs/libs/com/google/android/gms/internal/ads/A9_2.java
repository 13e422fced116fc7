package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the ads SDK's mediation listener: told of a failed load (extras, code and message, code). */
public interface A9_2 {
    void i1(Bundle extras) throws RemoteException;

    void Q0(int errorCode, String message) throws RemoteException;

    void x(int errorCode) throws RemoteException;
}
