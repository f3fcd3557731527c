/*
 * Computes, on a background thread, either the station groups of the chosen countries (loader id
 * 20, through GasFileLoader.loadStations) or a sorted nearby list (id 40, through the repository).
 * Every outcome is a Pair: the data with a null second element on success, or null with a
 * user-facing error text on failure. The running thread is stored so onReset can interrupt it.
 * deliverResult caches each pair, and onStartLoading later hands the cached pair out again or
 * calls restart when nothing is cached yet.
 */
package app.fuel;

import android.content.Context;

import app.asynctask.AbstractAsyncLoader;
import app.services.LocationException;

import cluster.ClusterGroup;

import compat.ViewCompatHelper;

import geo.cluster.StationBounds;

import android.util.Pair;

import lorderio.finder.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The first constructor serves loader id 20 (reading station files), the second id 40 (the nearby
 * list); each id reads only the fields its constructor sets.
 */
public final class StationTaskLoader extends AbstractAsyncLoader {
	public File dataDir;
	public StationBounds[] countryBounds;
	public Thread loaderThread;
    public ViewCompatHelper stationRepository;
    public ArrayList locations;
	/**
	 * Last pair passed to deliverResult, kept even while not started so onStartLoading can hand it
	 * out; null until the first result arrives.
	 */
	public Pair result;
	public final int fuelType;
	public ArrayList countryIds;

	public StationTaskLoader(Context context, int fuelType, ArrayList countryIds, File directory, StationBounds[] countryBounds) {
		super(context);
		this.fuelType = fuelType;
		this.countryIds = countryIds;
		this.dataDir = directory;
		this.countryBounds = countryBounds;
	}

	public StationTaskLoader(Context context, ViewCompatHelper repository, int fuelType, ArrayList locations) {
		super(context);
		this.stationRepository = repository;
		this.fuelType = fuelType;
		this.locations = locations;
	}

	@Override
	public Object computeResult() {
        // Kept so onReset can interrupt a computation still running; cleared before every
        // return.
        loaderThread = Thread.currentThread();
        loaderThread.setName("StationTaskLoader");
        Pair geocodeResult;

        // An id other than 20 or 40 yields an error pair instead of throwing.
        int loaderId = super.id;
        Context context = this.context;
        if (loaderId == 20) {
            String message;
            int messageResId;
        	try {
                // An IOException comes from opening or reading a gzip file, and a
                // NumberFormatException from a bad number in a station line, whose message already
                // names that line.
                ClusterGroup[] clusterGroupArr = GasFileLoader.loadStations(this.dataDir, fuelType, this.countryIds, this.countryBounds);
                loaderThread = null;
                return new Pair(clusterGroupArr, null);
			} catch (IOException e) {
                message = e.getMessage();
                messageResId = R.string.err_read_stations;
			} catch (NumberFormatException e) {
                message = e.getMessage();
                messageResId = R.string.err_station_number;
			}
			// The error text is the localized message, a newline, then the exception message.
			geocodeResult = new Pair(null, context.getString(messageResId) + "\n" + message);
		} else if (loaderId == 40) {
            try {
	            // An interrupt sent by onReset while the list is built ends in the
	            // InterruptedException branch below.
	            ArrayList list = this.stationRepository.buildSortedNearbyList(fuelType, this.locations);
	            this.loaderThread = null;
	            return new Pair(list, null);
        	} catch (InterruptedException ignored) {
                geocodeResult = new Pair(null, context.getString(R.string.search_interrupted));
        	} catch (LocationException e) {

            	final StringBuilder sb = new StringBuilder(50);
            	sb.append(context.getString(R.string.too_many_stations));
            	// 800 is appended as a number between the two localized strings.
            	sb.append(800);
            	sb.append('\n');
            	sb.append(context.getString(R.string.too_many_stations_advice));
            	sb.trimToSize();

            	geocodeResult = new Pair(null, sb.toString());
            }

        } else {
            geocodeResult = new Pair(null, "Internal error: Invalid loader id; contact the developer");
        }

        this.loaderThread = null;
        return geocodeResult;
	}

	@Override 
	public void onReset() {
		// The field is read once into a local, so computeResult setting it to null between the
		// check and the interrupt cannot cause a NullPointerException.
		Thread loaderThread = this.loaderThread;
		if (loaderThread != null) {
			loaderThread.interrupt();
		}
	}

	@Override 
	public void deliverResult(Object result) {
		this.result = (Pair)result;
		if (this.started) {
			super.deliverResult(result);
		}
	}

	@Override 
	public void onStartLoading() {
		Pair result = this.result;
		// With nothing cached, restart is called instead of delivering anything.
		if (result == null) {
			restart();
			return;
		}
		this.result = result;
		if (this.started) {
			super.deliverResult(result);
		}
	}
}
