// Stand-in for com.google.android.gms.common.api.internal.TaskApiCall and its Builder under shrunk member
// names (a = run / build, b = autoResolveMissingFeatures, d = method key).
package com.google.android.gms.common.api.internal;

public class TaskApiCall {
    public final RemoteCall a;
    public final int d;

    TaskApiCall(RemoteCall call, int methodKey) {
        a = call;
        d = methodKey;
    }

    public static class Builder<A, T> {
        public RemoteCall a;
        public boolean b;
        public int d;

        public Builder(int unused) {
        }

        public TaskApiCall a() {
            if (a == null) throw new IllegalArgumentException("execute parameter required");
            return new TaskApiCall(a, d);
        }
    }
}
