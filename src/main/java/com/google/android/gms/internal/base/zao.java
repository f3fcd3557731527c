/*
 * Static compatibility helpers that pick a code path by SDK level, for permission checks, colour
 * lookup and ColorStateList loading. checkSelfPermission asks the context about the current
 * process. c first consults ColorStateListCache under its shared lock, with entries keyed by
 * resources and theme. On a miss it inflates the list from XML and caches the result. It falls
 * back to the framework loader when inflation yields nothing.
 */
package com.google.android.gms.internal.base;

import B.NotificationPermissionChecker;

import C.ColorResourceCompat;

import D.ColorStateListInflater;
import D.ThemedColorStateListLoader;
import D.ColorStateListCacheEntry;
import D.ColorStateListCacheKey;
import D.ColorStateListCache;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

public final class zao {
    /**
     * Returns 0 when the permission is granted and -1 when it is not, the same codes the framework
     * check uses.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Below SDK 33, POST_NOTIFICATIONS is not a runtime permission, so it is answered from
        // whether notifications are enabled.
        if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return context.checkPermission(permission, Process.myPid(), Process.myUid());
        }
        return new NotificationPermissionChecker(context).areNotificationsEnabled() ? 0 : -1;
    }

    /**
     * From SDK 23 the compat helper is used; on earlier versions, the theme-less
     * Resources.getColor overload is used.
     */
    public static int getColor(Context res, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ColorResourceCompat.getColor(res, id);
        }
        return res.getResources().getColor(id);
    }

    /**
     * Returns a ColorStateList for id. It prefers a cached entry that still matches the current
     * configuration and theme.
     */
    public static ColorStateList c(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListCacheKey cacheKey = new ColorStateListCacheKey(resources, theme);
        ColorStateList colorStateList = null;
        ColorStateList cached = null;
        Object lock = ColorStateListCache.lock;
        // The lock covers only the cache read and eviction; inflation below runs outside it.
        synchronized (lock) {
            SparseArray entries = (SparseArray) ColorStateListCache.cache.get(cacheKey);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = (ColorStateListCacheEntry) entries.get(id);
                if (entry != null) {
                    // An entry counts only if its configuration equals the current one and its
                    // theme hash matches, with 0 standing for a null theme. A stale entry is
                    // removed so that a fresh one can be cached in its place.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.value;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }
        // One TypedValue per thread is reused across calls, so a lookup allocates only on a
        // thread's first call.
        ThreadLocal typedValueHolder = ColorStateListCache.typedValueHolder;
        TypedValue typedValue = (TypedValue) typedValueHolder.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValueHolder.set(typedValue);
        }
        // Passing true resolves resource references down to the final value before its type is
        // checked.
        resources.getValue(id, typedValue, true);
        int type = typedValue.type;
        // Plain colour values are not inflated from XML.
        if (type < 28 || type > 31) {
            XmlResourceParser xmlResourceParser = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflater.createFromXml(resources, xmlResourceParser, theme);
            }
            catch (Exception exception) {
                // A failed inflation is only logged. colorStateList stays null, so the framework
                // path below supplies the result.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", exception);
            }
        }
        if (colorStateList != null) {
            // Only lists inflated here are cached; results from the framework loaders are returned
            // without caching.
            ColorStateListCache.addToCache(cacheKey, id, colorStateList, theme);
            return colorStateList;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return ThemedColorStateListLoader.getColorStateList(resources, id, theme);
        }
        return resources.getColorStateList(id);
    }
}
