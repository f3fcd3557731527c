// Stand-in for a Google Mobile Ads internal result receiver: only the members this app's code calls.
package results;

import java.io.Serializable;

public interface ResultSink {

    void deliver(int index, Serializable value);
}
