package app.services;

/**
 * Ids of the devices that get test ads; none are registered.
 */
public final class TestDevices {
	public static final String[] ids = {};
}
