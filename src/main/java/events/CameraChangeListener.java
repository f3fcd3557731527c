/*
 * One object that serves either as the map's camera listener or as a location settings check,
 * depending on the constructor. The camera case forwards each camera change to MapManager. The
 * settings case passes its request and task source to the location client.
 */
package events;

import D0.WebMessageCallback;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.tasks.TaskCompletionSource;

import lorderio.finder.lib.MapManager;

/**
 * kind 0: the map's camera listener of MapManager; kind 10: the location settings check;
 * kind 1: the web message handler of a WebView listener, holding its callback.
 */
public final class CameraChangeListener implements GoogleMap.OnCameraChangeListener, RemoteCall, WebMessageCallback {
	public final int kind;
	public final Object target;
	public WebMessageCallback callback;

	/**
	 * Sets kind to 0, and MapManager becomes the target.
	 */
	public CameraChangeListener(MapManager mapManager) {
		this.kind = 0;
		this.target = mapManager;
	}

	public CameraChangeListener(LocationSettingsRequest request, int kind) {
		this.kind = kind;
		this.target = request;
	}

	/**
	 * Leaves target null, so onCameraChange and accept must not be called on an object built this
	 * way.
	 */
	public CameraChangeListener(int kind) {
		this.kind = kind;
		this.target = null;
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		((MapManager) target).onCameraChange(position);
	}

	/**
	 * Does not check kind, so it expects the object to have been built with a
	 * LocationSettingsRequest. The check's result is expected to complete the given
	 * TaskCompletionSource.
	 */
	@Override
	public void accept(Object client, TaskCompletionSource source) {
		((zzda) client).checkLocationSettings((LocationSettingsRequest) target, source);
	}
}
