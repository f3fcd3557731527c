// Stand-in for androidx ExploreByTouchHelper (touch.VirtualViewHelper): only the members this app's code calls.
package touch;

import android.view.View;

import java.util.ArrayList;

import a11y.NodeInfoWrapper;

public abstract class VirtualViewHelper {
    public VirtualViewHelper(View host) {
    }

    /** getVisibleVirtualViews */
    public abstract void collectVirtualViews(ArrayList<Integer> virtualViewIds);

    /** onPopulateNodeForVirtualView */
    public abstract void populateNode(int virtualViewId, NodeInfoWrapper node);
}
