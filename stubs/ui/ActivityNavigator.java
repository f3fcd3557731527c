// Stand-in for Material TextAppearanceFontCallback as app/chip names it (ui.ActivityNavigator): only the members this app's code calls.
package ui;

import android.graphics.Typeface;

public abstract class ActivityNavigator {
    public abstract void onFontFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);
}
