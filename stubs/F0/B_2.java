// Stand-in for Material TextAppearanceFontCallback under its shrunk name F0.B_2 (B = onFontRetrievalFailed, C = onFontRetrieved): only the members this app's code calls.
package F0;

import android.graphics.Typeface;

public abstract class B_2 {
    public abstract void B(int reason);

    public abstract void C(Typeface typeface, boolean fontResolvedSynchronously);
}
