// Stand-in for com.google.android.gms.common.api.GoogleApi: e (doRead) runs the call's RemoteCall with this
// client and a fresh TaskCompletionSource, and returns its task. Settings.b is DEFAULT_SETTINGS.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi {
    public final Context context;

    public GoogleApi(Context context, Activity activity, Api api, Api.ApiOptions options, Settings settings) {
        this.context = context.getApplicationContext();
    }

    public Task e(int method, TaskApiCall call) {
        TaskCompletionSource source = new TaskCompletionSource();
        try {
            call.a.accept(this, source);
        } catch (RemoteException | RuntimeException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }

    public static class Settings {
        public static final Settings DEFAULT_SETTINGS = new Settings();
        public static final Settings b = DEFAULT_SETTINGS;
    }
}
