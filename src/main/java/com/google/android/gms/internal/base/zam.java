/*
 * An LruCache capped at 10. It does not override sizeOf, so each entry counts as one toward the
 * cap.
 */
package com.google.android.gms.internal.base;

import androidx.collection.LruCache;

public final class zam
extends LruCache {

    public zam() {
        super(10);
    }
}
