// Stand-in for androidx.loader.app.LoaderManager and its LoaderCallbacks over the app's AbstractAsyncLoader: one
// per fragment; starting a loader sets started and runs onStartLoading; destroying it cancels and runs onReset.
package androidx.loader.app;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.asynctask.AbstractAsyncLoader;
import loading.LoadCallback;

public final class LoaderManager {
    public interface LoaderCallbacks {
        AbstractAsyncLoader onCreateLoader(int id, Bundle args);

        void onLoadFinished(Object data);

        void onLoaderReset();
    }

    private static final Map<Object, LoaderManager> MANAGERS = new WeakHashMap<>();
    private final Map<Integer, AbstractAsyncLoader> loaders = new HashMap<>();

    public static synchronized LoaderManager getInstance(Object owner) {
        LoaderManager manager = MANAGERS.get(owner);
        if (manager == null) {
            manager = new LoaderManager();
            MANAGERS.put(owner, manager);
        }
        return manager;
    }

    public AbstractAsyncLoader getLoader(int id) {
        return loaders.get(id);
    }

    public AbstractAsyncLoader initLoader(int id, Bundle args, LoaderCallbacks callbacks) {
        AbstractAsyncLoader loader = loaders.get(id);
        if (loader != null) {
            // Loaded data is not redelivered to the new callbacks, as the library would do.
            loader.callback = deliverTo(id, loader, callbacks);
            return loader;
        }
        loader = callbacks.onCreateLoader(id, args);
        loader.id = id;
        loader.callback = deliverTo(id, loader, callbacks);
        loaders.put(id, loader);
        loader.isEnabled = false;
        loader.started = true;
        // Starts at once, whatever the owner's state; the library waits for it to start.
        loader.onStartLoading();
        return loader;
    }

    public AbstractAsyncLoader restartLoader(int id, Bundle args, LoaderCallbacks callbacks) {
        destroyLoader(id);
        return initLoader(id, args, callbacks);
    }

    public void destroyLoader(int id) {
        AbstractAsyncLoader loader = loaders.remove(id);
        if (loader == null) return;
        loader.callback = null;
        loader.cancel();
        loader.started = false;
        loader.onReset();
        loader.isEnabled = true;
    }

    private LoadCallback deliverTo(final int id, final AbstractAsyncLoader loader, final LoaderCallbacks callbacks) {
        return new LoadCallback(data -> {
            if (loaders.get(id) == loader) callbacks.onLoadFinished(data);
        });
    }
}
