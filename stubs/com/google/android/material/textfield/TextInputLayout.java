// Stand-in for Material TextInputLayout (shrunk member names): only the members this app's code calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.internal.CollapsingTextHelper;

public class TextInputLayout extends LinearLayout {
    /** collapsingTextHelper */
    public CollapsingTextHelper x0;

    public TextInputLayout(Context context) {
        super(context);
    }
}
