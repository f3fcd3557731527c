// Stand-in for a lifecycle observer interface (androidx.lifecycle.Observer): only the members this app's code calls.
package app.listeners;

public interface Listener<T> {

    void onChanged(T value);
}
