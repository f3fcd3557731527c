// Stand-in for an androidx vector-drawable state (Z1.c_2): q is its tint list, u its state set; only the members this app's code calls.
package Z1;

import android.content.res.ColorStateList;

public class c_2 {
    public ColorStateList q;
    public int[] u;
}
