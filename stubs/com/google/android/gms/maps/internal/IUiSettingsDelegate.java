// Stand-in for com.google.android.gms.maps.internal.IUiSettingsDelegate; w2 and i4 are the two shrunk calls the
// app makes with no argument (their meaning is not readable from the code; the stand-in keeps no state for them).
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IUiSettingsDelegate {
    void w2() throws RemoteException;

    void i4() throws RemoteException;
}
