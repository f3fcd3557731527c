// Stand-in for com.google.android.gms.tasks.Task: a result or an exception, set once; listeners run on the main
// thread after completion, as with Play services.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    public Task addOnSuccessListener(OnSuccessListener listener) {
        return add((OnFailureListener) null, listener);
    }

    /**
     * The activity argument is ignored, so this listener stays registered after the activity
     * stops, unlike Play services, which removes activity-scoped listeners at onStop; the same
     * holds for the failure overload below.
     */
    public Task addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        return add((OnFailureListener) null, listener);
    }

    public Task addOnFailureListener(OnFailureListener listener) {
        return add(listener, null);
    }

    public Task addOnFailureListener(Activity activity, OnFailureListener listener) {
        return add(listener, null);
    }

    /** one of the two is null: the listener is added for its role only */
    private Task add(OnFailureListener onFailure, OnSuccessListener onSuccess) {
        Object[] listener = {onFailure, onSuccess};
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        deliver(listener);
        return this;
    }

    private void deliver(final Object[] listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exception == null && listener[1] != null) ((OnSuccessListener) listener[1]).onSuccess(result);
            else if (exception != null && listener[0] != null) ((OnFailureListener) listener[0]).onFailure(exception);
        });
    }

    boolean complete(Object result, Exception exception) {
        ArrayList<Object[]> waiting;
        synchronized (this) {
            if (complete) return false;
            this.complete = true;
            this.result = result;
            this.exception = exception;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : waiting) deliver(listener);
        return true;
    }
}
