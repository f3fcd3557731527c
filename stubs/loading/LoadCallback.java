// Stand-in for androidx.loader's LoaderInfo (a MutableLiveData): a result set on the main thread, or posted to it,
// reaches the callbacks while the loader is registered.
package loading;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class LoadCallback {
    private final Consumer<Object> receiver;

    public LoadCallback(Consumer<Object> receiver) {
        this.receiver = receiver;
    }

    public void setResult(Object data) {
        receiver.accept(data);
    }

    public void postResult(Object data) {
        new Handler(Looper.getMainLooper()).post(() -> setResult(data));
    }
}
