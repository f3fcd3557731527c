// Stand-in for com.google.android.gms.location.LocationServices (a = API).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api a = new Api("LocationServices.API");
}
