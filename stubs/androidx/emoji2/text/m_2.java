// Stand-in for a Play Core in-app-update module under a shrunk name (in the emoji2 package by the shrinker):
// it holds the context the update manager is made for.
package androidx.emoji2.text;

import android.content.Context;

public final class m_2 {
    public final Context context;

    public m_2(Context context, boolean unused) {
        this.context = context;
    }
}
