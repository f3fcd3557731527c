// Stand-in for androidx.loader.app.LoaderManager over the app's AbstractAsyncLoader (also seen as LoaderHost and
// LoaderRegistry): one per fragment; starting it sets started and runs
// onStartLoading; destroying it cancels and runs onReset.
package loadermanager;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.asynctask.AbstractAsyncLoader;
import loader.LoadCallbacks;
import loading.LoadCallback;

public final class LoaderManagerHelper {
    private static final Map<Object, LoaderManagerHelper> MANAGERS = new WeakHashMap<>();
    private final Map<Integer, AbstractAsyncLoader> loaders = new HashMap<>();

    public static synchronized LoaderManagerHelper getInstance(Object owner) {
        LoaderManagerHelper manager = MANAGERS.get(owner);
        if (manager == null) {
            manager = new LoaderManagerHelper();
            MANAGERS.put(owner, manager);
        }
        return manager;
    }

    public AbstractAsyncLoader getLoader(int id) {
        return loaders.get(id);
    }

    public AbstractAsyncLoader initLoader(int id, Bundle args, LoadCallbacks callbacks) {
        AbstractAsyncLoader loader = loaders.get(id);
        if (loader != null) {
            loader.callback = deliverTo(id, loader, callbacks);
            return loader;
        }
        loader = callbacks.onCreateLoader(id, args);
        loader.id = id;
        loader.callback = deliverTo(id, loader, callbacks);
        loaders.put(id, loader);
        loader.isEnabled = false;
        loader.started = true;
        loader.onStartLoading();
        return loader;
    }

    public AbstractAsyncLoader restartLoader(int id, Bundle args, LoadCallbacks callbacks) {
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

    private LoadCallback deliverTo(final int id, final AbstractAsyncLoader loader, final LoadCallbacks callbacks) {
        return new LoadCallback(data -> {
            if (loaders.get(id) == loader) callbacks.onLoadFinished(data);
        });
    }
}
