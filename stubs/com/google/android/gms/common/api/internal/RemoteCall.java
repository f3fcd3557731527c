// Stand-in for com.google.android.gms.common.api.internal.RemoteCall.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall {
    void accept(Object client, TaskCompletionSource source) throws RemoteException;
}
