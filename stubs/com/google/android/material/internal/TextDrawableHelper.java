// Stand-in for Material TextDrawableHelper with its TextDrawableDelegate: only the members this app's code calls.
package com.google.android.material.internal;

import java.lang.ref.WeakReference;

public class TextDrawableHelper {
    public boolean textSizeDirty;
    public WeakReference<TextDrawableDelegate> delegate;

    public interface TextDrawableDelegate {
    }
}
