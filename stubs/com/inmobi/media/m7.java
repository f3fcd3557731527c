// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class m7 extends View {

    public m7(Context context) {
        super(context);
    }

    public static void a(m7 self, MediaPlayer player, int width, int height) {
    }
}
