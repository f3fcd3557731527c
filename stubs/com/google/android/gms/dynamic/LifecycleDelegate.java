// Stand-in for com.google.android.gms.dynamic.LifecycleDelegate.
package com.google.android.gms.dynamic;

public interface LifecycleDelegate {
}
