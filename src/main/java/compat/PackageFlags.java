package compat;

import android.content.pm.PackageManager;

/**
 * Flags for reading this app's own package info.
 */
public final class PackageFlags {
	public static PackageManager.PackageInfoFlags defaultFlags() {
		return PackageManager.PackageInfoFlags.of(0);
	}
}
