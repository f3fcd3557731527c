/*
 * Builds map markers from cluster items through a ClusterManagerImpl, keeps the returned entries
 * in insertion order and lets the user step through them. clusterStore must be a
 * ClusterManagerImpl, since every method that uses it casts it. addAll wraps each item's icon
 * resource and calls addMarker, recording the batch's index range in routeStart and routeEnd.
 * selectItem moves selectedIndex forward or back with wrap-around, moves the camera to the chosen
 * entry and posts a delayed info-window task on the main looper. clearMarkers empties the map, the
 * manager's collections and this list, then resets all five indices.
 */
package cluster;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

import options.MarkerOptionsBuilder;

import task.ShowInfoWindowTask;

import clustering.ClusterEntry;
import clustering.ClusterStore;

import markers.MarkerCollectionState;

import mapimpl.ClusterManagerImpl;

public final class MarkerClusterRenderer {
	/**
	 * -1 means no selection; otherwise selectItem keeps it within 0..items.size()-1.
	 */
	public int selectedIndex = -1;
	public final ClusterStore clusterStore;
	/**
	 * ClusterEntry objects returned by the manager, in the order addMarker was called; selectItem
	 * indexes into this list.
	 */
	public final ArrayList items;

	public final Resources resources;
	public final Paint fillPaint;
	public final Paint strokePaint;

	/**
	 * firstIndex and lastIndex bound the window that getSelectedPosition reports against; in this
	 * class they are only reset to zero.
	 */
	public int firstIndex = 0;
	public int lastIndex = 0;
	/**
	 * Index range of the last addAll batch: the start is inclusive and the end exclusive.
	 */
	public int routeStart = 0;
	public int routeEnd = 0;

	public MarkerClusterRenderer(ClusterStore clusterStore, Resources resources) {
		this.clusterStore = clusterStore;
		this.resources = resources;
		this.items = new ArrayList(100);

		float density = this.resources.getDisplayMetrics().density;

		this.fillPaint = new Paint(1);
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setStyle(Paint.Style.FILL);

		this.strokePaint = new Paint(1);
		this.strokePaint.setColor(-16777216);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		// The stroke width scales with display density, so it is 2 density-independent pixels,
		// e.g. 4 px at density 2.0.
		this.strokePaint.setStrokeWidth(2.0F * density);
	}

	/**
	 * Copies the item's position, title, snippet and cluster group into a builder and passes the
	 * builder to the manager. It then appends the returned entry, so items grows by exactly one
	 * per call.
	 */
	public final void addMarker(BaseClusterItem clusterItem, BitmapDescriptor icon) {
		MarkerOptionsBuilder markerOptionsBuilder = new MarkerOptionsBuilder();
		LatLng position = clusterItem.position;
		MarkerOptions markerOptions = markerOptionsBuilder.realOptions;
		markerOptions.position(position);
		markerOptions.icon = icon;
		markerOptions.title = clusterItem.title;
		markerOptions.snippet = clusterItem.snippet;
		markerOptionsBuilder.clusterGroup = clusterItem.clusterGroup;
		// The tag keeps a reference to the source item alongside the marker.
		markerOptionsBuilder.tag = clusterItem;
		ClusterEntry marker = ((ClusterManagerImpl) this.clusterStore).addMarker(markerOptionsBuilder);
		items.add(marker);
	}

	/**
	 * Adds a marker for each of the given items.
	 *
	 * @param clusterItems The items to add markers for.
	 */
	public final void addAll(ArrayList clusterItems) {
		ArrayList items = this.items;
		// routeStart is the size before this batch and routeEnd the size after, e.g. 4
		// existing plus 3 new give 4 and 7.
		routeStart = items.size();

		// The unchecked cast means any element that is not a BaseClusterItem fails here with a
		// ClassCastException.
		for (BaseClusterItem clusterItem : (ArrayList<BaseClusterItem>) clusterItems) {
			BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(clusterItem.iconResId);
			addMarker(clusterItem, icon);
		}

		// Trimming releases the capacity left unused from the initial 100 once the batch is in.
		items.trimToSize();
		routeEnd = items.size();
	}

	/**
	 * Clears the GoogleMap first, then the manager's marker state and its marker, polygon,
	 * polyline and circle collections, then this renderer's list and indices. No entry from before
	 * the call remains in any of them.
	 */
	public final void clearMarkers() {
		ClusterManagerImpl clusterManager = (ClusterManagerImpl) this.clusterStore;
		GoogleMap map = clusterManager.mapWrapper.googleMap;
		try {
			map.a.clear();
		} catch (RemoteException exception) {
			// A RemoteException from the map call is rethrown as the unchecked
			// RuntimeRemoteException, so callers need no checked handling.
			throw new RuntimeRemoteException(exception);
		}
		MarkerCollectionState renderState = clusterManager.markerState;
		renderState.markerMap.clear();
		renderState.clusterCache.clear();
		renderState.strategy.clearItems();
		clusterManager.markerState.markerMap.clear();
		clusterManager.markerCollection.objects.clear();
		clusterManager.polygonCollection.objects.clear();
		clusterManager.polylineCollection.objects.clear();
		clusterManager.circleCollection.objects.clear();

		ArrayList items = this.items;
		items.clear();
		items.trimToSize();
		// With selectedIndex back at -1, the next selectItem starts again from one end of the
		// list.
		selectedIndex = -1;
		routeEnd = 0;
		routeStart = 0;
		lastIndex = firstIndex = 0;
	}

	/**
	 * Returns the selection relative to firstIndex when it lies in [firstIndex, lastIndex), and -1
	 * otherwise. For example, firstIndex 5, lastIndex 10 and selectedIndex 7 give 2. With both
	 * bounds at 0, as after clearMarkers, it always returns -1.
	 */
	public final int getSelectedPosition() {
		int selected = this.selectedIndex;
		if (selected > -1 && selected >= firstIndex && selected < lastIndex) {
			return selected - firstIndex;
		}
		return -1;
	}

	/* Moves the selection (1: previous, 2: current, 3: next) and moves the camera to the selected marker. */
	public final ClusterEntry selectItem(int direction) {
		ClusterStore clusterStore = this.clusterStore;
		ClusterEntry marker = null;
		if (clusterStore != null) {
			ArrayList items = this.items;

			// With no selection, direction 3 starts at the first entry. Direction 1, or any code
			// other than 2 and 3, starts at the last entry. Direction 2 returns null and selects
			// nothing.
			if (selectedIndex < 0) {
				if (direction == 2) return null;
				selectedIndex = direction == 3 ? 0 : items.size() - 1;
			} else {
				int step;
				if (direction == 1) {
					step = -1;
				} else if (direction == 2) {
					step = 0;
				} else if (direction == 3) {
					step = 1;
				} else {
					// If there is already a selection, an unknown direction throws a
					// NullPointerException.
					throw null;
				}
				selectedIndex += step;
				// Stepping wraps around: back from 0 goes to the last entry, and forward past the
				// end goes to 0. For example, with 4 entries, index 3 plus 1 becomes 0.
				if (selectedIndex < 0) {
					selectedIndex = items.size() - 1;
				} else if (selectedIndex >= items.size()) {
					selectedIndex = 0;
				}
			}
			// This check catches an empty list, where the computed index is -1 or 0 out of range,
			// and resets to no selection so that null is returned.
			if (selectedIndex >= 0 && selectedIndex < items.size()) {
				marker = (ClusterEntry) items.get(selectedIndex);
				int zoomLevel = marker.getZoomLevel();

				CameraUpdate cameraUpdate;
				// A zoom level of -1 keeps the current zoom. Otherwise the camera zooms to the
				// value the strategy's minNotClusteredZoom returns for this entry.
				if (zoomLevel == -1) {
					LatLng latLng = marker.getPosition();
					cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
				} else {
					LatLng latLng = marker.getPosition();
					float minNotClusteredZoom = ((ClusterManagerImpl) clusterStore).markerState.strategy.minNotClusteredZoom(marker);
					cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, minNotClusteredZoom);
					Log.e("CngLog-MarkerColl2", "showInfoWindow; minNotClusteredZoom= " +minNotClusteredZoom);
				}
				((ClusterManagerImpl) clusterStore).updateCamera(cameraUpdate);
				// The info window task runs 400 ms later on the main looper, after the camera
				// update has been issued.
				new Handler(Looper.getMainLooper()).postDelayed(new ShowInfoWindowTask(marker, 15), 400);
			} else {
				selectedIndex = -1;
			}
		}
		return marker;
	}

}
