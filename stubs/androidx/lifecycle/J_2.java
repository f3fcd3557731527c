// Stand-in for a lifecycle library internal (androidx.lifecycle): only the members this app's code uses.
package androidx.lifecycle;

import a3.ViewModelFactory;

/** Default view model factory. */
public final class J_2 implements ViewModelFactory {

    public static final J_2 d = new J_2();
}
