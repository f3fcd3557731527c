// Stand-in for com.google.android.gms.common.api.ResolvableApiException (b = the Status).
package com.google.android.gms.common.api;

/**
 * Extends Exception, not ApiException as in Play services.
 */
public class ResolvableApiException extends Exception {
    public final Status b;

    public ResolvableApiException(Status status) {
        super(status.a + ": " + status.c);
        b = status;
    }
}
