// Stand-in for com.google.android.gms.common.api.Api (T7 is the shrunk name of ApiOptions.NO_OPTIONS).
package com.google.android.gms.common.api;

public class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }

    public interface ApiOptions {
        ApiOptions NO_OPTIONS = new ApiOptions() {
        };
        ApiOptions T7 = NO_OPTIONS;
    }
}
