// Stand-in for android-maps-extensions' ClusterRefresher under a shrunk name (the stand-in clusters at once).
package com.google.android.gms.internal.ads;

public final class C5 {
}
