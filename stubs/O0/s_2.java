// Stand-in for an android-maps-extensions object manager under a shrunk name: d maps each Maps SDK object to its
// wrapper; objects is the view of the wrappers.
package O0;

import java.util.Collection;
import java.util.HashMap;

public final class s_2 {
    public final HashMap d = new HashMap();
    public final Collection objects = d.values();
}
