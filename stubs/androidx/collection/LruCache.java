// Stand-in for androidx.collection.LruCache: the platform's LruCache.
package androidx.collection;

public class LruCache extends android.util.LruCache<Object, Object> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
