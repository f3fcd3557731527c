// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class j9 extends View {

    public j9(Context context) {
        super(context);
    }

    public static void a(j9 self) {
    }

    public static void b(j9 self) {
    }

    public static void c(j9 self, MediaPlayer player, int width, int height) {
    }
}
