// Stand-in for Play Core's logger under a shrunk name (c = tag, l = format, k = info log).
package androidx.emoji2.text;

import android.util.Log;

import java.util.Locale;

public final class q_2 {
    public final String c;

    public q_2(String tag) {
        c = tag;
    }

    public static String l(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void k(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", l(c, format, args));
    }
}
