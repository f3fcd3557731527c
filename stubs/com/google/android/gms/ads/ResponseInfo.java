// Stand-in for com.google.android.gms.ads.ResponseInfo.
package com.google.android.gms.ads;

public interface ResponseInfo {
    AdapterResponseInfo getLoadedAdapterResponseInfo();
}
