package app.callbacks;

import android.view.Gravity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;

import lorderio.finder.StartView;
import lorderio.finder.lib.HelpView;
import lorderio.finder.lib.MapManager;

import java.util.concurrent.CopyOnWriteArrayList;

import cluster.MarkerClusterRenderer;
import listeners.EnabledChangeListener;
import clustering.ClusterEntry;

/**
 * kind selects the cast applied to host, so the two must match. For example, kind 1 requires a
 * HelpView.
 */
public final class BackPressHandler extends OnBackPressedCallback {

    // enabled (inherited): only the FragmentManager constructor starts disabled; the activity variants
    // start enabled.

    public final CopyOnWriteArrayList listeners;

    public int kind;

    public Object host;

    public EnabledChangeListener callback;

    /**
     * @param enabled Whether the callback is currently enabled and should receive callbacks
     */
    public BackPressHandler(final boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * a disabled handler that passes the back press to the fragment manager
     * @param fragmentManager the fragment manager handling the back press
     */
    public BackPressHandler(final FragmentManager fragmentManager) {
        this(false);
        // Kind 3 falls into the default branch, as does any value outside 0 to 2.
        this.kind = 3;
        this.host = fragmentManager;
    }

    /**
     * an enabled handler for the back press of the given host.
     * @param host the activity whose back press is handled
     * @param kind 0 for StartView, 1 for HelpView, 2 for MapManager
     */
    public BackPressHandler(final AppCompatActivity host, final int kind) {
        this(true);
        this.kind = kind;
        this.host = host;
    }

    /**
     * a backPress handler, dispatched by the kind of the host
     */
    @Override
    public final void handleOnBackPressed() {
        // Each back press undoes one step at most and returns; the activity finishes only when
        // nothing is left to close.
        switch (this.kind) {
            case 0:
                ((StartView)this.host).finish();
                return;
            case 1:
                HelpView helpView = (HelpView)this.host;
                if (helpView.webView.canGoBack()) {
                    helpView.webView.goBack();
                }
                else {
                    helpView.finish();
                }
                return;
            case 2:
                MapManager mapManager = (MapManager)this.host;
                // Without a map the marker checks are skipped, but the drawers are still checked.
                if (mapManager.clusterStore != null) {
                    ClusterEntry clusterItem = mapManager.searchMarker;
                    ClusterEntry itemHit = null;
                    // An active entry takes precedence over the renderer's selection. The first
                    // press hides its info window, and the next press removes the entry and clears
                    // it.
                    if (clusterItem != null) {
                        if (clusterItem.isInfoWindowShown()) {
                            mapManager.searchMarker.hideInfoWindow();
                            return;
                        }
                        ClusterEntry clusterDoc = mapManager.searchMarker;
                        clusterDoc.remove();
                        mapManager.searchMarker = null;
                        return;
                    }
                    MarkerClusterRenderer markerClusterRenderer = mapManager.clusterRenderer;
                    int selectedIndex = markerClusterRenderer.selectedIndex;
                    // -1 means nothing is selected; any other index must be valid for items.
                    if (selectedIndex > -1) {
                        itemHit = (ClusterEntry) markerClusterRenderer.items.get(selectedIndex);
                    }
                    // A selected item without a visible info window does not consume the press, so
                    // the drawers come next.
                    if (itemHit != null && itemHit.isInfoWindowShown()) {
                        itemHit.hideInfoWindow();
                        return;
                    }
                }
                //close an open drawer (left, then right) before leaving
                if (mapManager.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mapManager.drawerLayout.closeDrawer(Gravity.LEFT);
                } else if (mapManager.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mapManager.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mapManager.finish();
                }
                return;
            default:
                //handler of pressing the back button or performing a vertical swipe
                FragmentManager fragmentManager = (FragmentManager) host;
                //run the pending fragment transactions first
                fragmentManager.execPendingActions(true);
                //pop the back stack while the fragment manager's own handler is enabled,
                //otherwise pass the back press on to the dispatcher
                if(fragmentManager.mOnBackPressedCallback.enabled) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    fragmentManager.mOnBackPressedDispatcher.onBackPressed();
                }
        }
    }
}
