// Stand-in for androidx.activity's OnBackPressedCallback enabled-changed callback.
package listeners;

public interface EnabledChangeListener {
    void onEnabledChanged();
}
