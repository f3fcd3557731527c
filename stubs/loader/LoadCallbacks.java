// Stand-in for androidx.loader.app.LoaderManager.LoaderCallbacks over the app's AbstractAsyncLoader (also seen as
// loader.LoaderListener and loading.LoadCallbacks).
package loader;

import android.os.Bundle;

import app.asynctask.AbstractAsyncLoader;

public interface LoadCallbacks {
    AbstractAsyncLoader onCreateLoader(int id, Bundle args);

    void onLoadFinished(Object data);

    void onLoaderReset();
}
