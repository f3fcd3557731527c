// Stand-in for Play Core's service connection (its handler runs the requests).
package connect;

import android.os.Handler;
import android.os.Looper;

public final class ServiceBinder {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler handler() {
        return handler;
    }
}
