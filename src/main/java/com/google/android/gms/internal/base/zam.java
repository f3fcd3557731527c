package com.google.android.gms.internal.base;

import com.google.android.gms.internal.ads.T_2;

/**
 * Every instance passes the same value, 10, to its superclass.
 */
public final class zam
extends T_2 {

    public zam() {
        super(10);
    }
}
