// Stand-in for androidx.core.content.res.ResourcesCompat.FontCallback under its shrunk name
// (h = onFontRetrievalFailed, i = onFontRetrieved, a = callbackFailAsync). No job loads fonts here.
package D;

import android.graphics.Typeface;

public abstract class b_2 {
    public void h(int reason) {
    }

    public void i(Typeface typeface) {
    }

    public final void a(int reason) {
        h(reason);
    }
}
