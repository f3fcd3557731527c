// Stand-in for com.google.android.gms.tasks.Tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    public static Task forResult(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source.getTask();
    }

    public static Task forException(Exception e) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(e);
        return source.getTask();
    }
}
