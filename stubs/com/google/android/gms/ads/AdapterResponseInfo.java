// Stand-in for com.google.android.gms.ads.AdapterResponseInfo.
package com.google.android.gms.ads;

import android.os.Bundle;

public interface AdapterResponseInfo {
    Bundle getCredentials();

    String getAdapterClassName();

    String getAdSourceName();
}
