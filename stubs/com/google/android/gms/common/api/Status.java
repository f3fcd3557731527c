// Stand-in for com.google.android.gms.common.api.Status (d = the resolution PendingIntent).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int a;
    public final String c;
    public final PendingIntent d;

    public Status(int statusCode, String message, PendingIntent resolution) {
        a = statusCode;
        c = message;
        d = resolution;
    }
}
