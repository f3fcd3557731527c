// Stand-in for androidx.activity.OnBackPressedCallback: an enabled callback takes the back press.
package androidx.activity;

public abstract class OnBackPressedCallback {
    public boolean enabled;

    public abstract void handleOnBackPressed();
}
