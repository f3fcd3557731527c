// Stand-in for kotlinx.coroutines' ReceiveChannel (seen by compat.ViewCompatHelper; no job reaches it).
package channels;

import java.util.concurrent.CancellationException;

public interface ReceivableChannel {
    void cancel(CancellationException cause);
}
