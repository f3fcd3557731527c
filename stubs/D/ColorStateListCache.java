// Stand-in for androidx.core.content.res.ResourcesCompat's colour-state-list cache.
package D;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;

import java.util.WeakHashMap;

public final class ColorStateListCache {
    public static final Object lock = new Object();
    public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> cache = new WeakHashMap<>();
    public static final ThreadLocal typedValueHolder = new ThreadLocal();

    public static void addToCache(ColorStateListCacheKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<ColorStateListCacheEntry> entries = cache.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                cache.put(key, entries);
            }
            entries.append(id, new ColorStateListCacheEntry(value, key.resources.getConfiguration(), theme == null ? 0 : theme.hashCode()));
        }
    }
}
