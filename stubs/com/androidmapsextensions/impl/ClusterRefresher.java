// Stand-in for android-maps-extensions' ClusterRefresher (the stand-in clusters at once).
package com.androidmapsextensions.impl;

public final class ClusterRefresher {
}
