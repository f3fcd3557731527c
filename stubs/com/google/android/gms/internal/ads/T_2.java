// Stand-in for androidx.collection.LruCache under its shrunk name (a = get, b = put).
package com.google.android.gms.internal.ads;

import android.util.LruCache;

public class T_2 extends LruCache<Object, Object> {
    public T_2(int maxSize) {
        super(maxSize);
    }

    public final Object a(Object key) {
        return get(key);
    }

    public final Object b(Object key, Object value) {
        return put(key, value);
    }
}
