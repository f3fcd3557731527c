// Stand-in for androidx.fragment.app.FragmentResultListener under its shrunk name (c = onFragmentResult).
package androidx.fragment.app;

import android.os.Bundle;

public interface O_2 {
    void c(Bundle result, String requestKey);
}
