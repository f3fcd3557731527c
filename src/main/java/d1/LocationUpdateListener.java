/*
 * A single-method callback that receives a new Location each time it is called.
 */
package d1;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationChanged(Location loc);
}
