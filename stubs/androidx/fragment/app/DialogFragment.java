// Stand-in for androidx.fragment.app.DialogFragment as this app's shrunk build calls it (i0/f0/j0).
// The dialog itself comes from the platform's DialogFragment, which the stand-in Fragment extends.
package androidx.fragment.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    /** filled by requireDialog() */
    public Dialog mDialog;

    public final Dialog requireDialog() {
        mDialog = getDialog();
        if (mDialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return mDialog;
    }

    /** setStyle(STYLE_NORMAL, theme) */
    public final void i0(int theme) {
        setStyle(STYLE_NORMAL, theme);
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss) */
    public final void f0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }

    /** show(manager, tag) */
    public final void j0(FragmentManager manager, String tag) {
        show(manager.platform, tag);
    }
}
