// Stand-in for com.google.android.gms.location.LocationSettingsRequest (Builder.a = the request list).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops alwaysShow and needBle, which the library keeps.
 */
public final class LocationSettingsRequest {
    public final List requests;

    public LocationSettingsRequest(List requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
    }

    public static final class Builder {
        public final ArrayList a = new ArrayList();
    }
}
