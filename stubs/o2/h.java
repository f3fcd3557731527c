// Stand-in for a Material progress-indicator animator delegate (o2.h): only the members this app's code calls.
package o2;

import android.animation.Animator;

public class h {
    public Animator r;

    public void q() {
    }
}
