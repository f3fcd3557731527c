// Stand-in for an androidx animated drawable (z0.e) whose g lists Z1.a_2 entries: only the members this app's code calls.
package z0;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class e extends Drawable {
    public ArrayList g;
}
