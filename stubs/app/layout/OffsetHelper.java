// Stand-in for Material ViewOffsetHelper as app/layout names it (app.layout.OffsetHelper): only the members this app's code calls.
package app.layout;

import android.view.View;

public class OffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public OffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
    }
}
