/*
 * Builds a Directions API request from the origin, destination, optional waypoints and
 * avoid-highways flag, downloads the JSON on the loader's background thread and parses it into a
 * DirectionsRoute. computeResult returns a Pair of the route and an empty message, or of null and
 * a localized error message chosen by the kind of exception caught. The running thread is kept in
 * a field so onReset can interrupt the download, and it is cleared again on every exit path.
 * publishResult caches each Pair in result, so onStartLoading can hand it back without a new
 * request, and forwards it only while the loader is started.
 */
package app.directions;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.asynctask.AbstractAsyncLoader;

import android.util.Pair;

import compat.ViewCompatHelper;

import app.services.LocationException;

import text.LogMessageBuilder;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loader for constructing and firing off route requests to Google Directions API, sending back to the calling modules user-ready data structure containing map points.
 * Pair fields: Route & descripting message
 */
public final class
RouteTaskLoader extends AbstractAsyncLoader {
    
    /**
     * Encoded as UTF-8 query values in buildUrl; a null waypoints adds no waypoints parameter at
     * all.
     */
    public final String origin,  destination, waypoints;
    public final boolean avoidHighways;
    public Thread thread;
    
    /**
     * Last published Pair; when non-null, onStartLoading re-delivers it instead of calling
     * restart.
     */
    public Pair result;
    
    /**
     * starts loading async in its lifecycle callback methods listed below.
     * @see #loadInBackground
     * @see #deliverResult
     * @see #onStartLoading
     * @see #onReset
     */
    public RouteTaskLoader(final Context cntxt, final String orig, final String dest, final String wPointsU,
                           final boolean avoHwy) {
        super(cntxt);
        origin= orig;
        destination= dest;
        waypoints= wPointsU;
        avoidHighways= avoHwy;
    }
    
    //---------- background thread work
    
    @Override
    public final Pair computeResult() {
        // kept so that onReset can interrupt the download
        thread= Thread.currentThread();
        thread.setName("RouteTaskLoader");
        final var cntxt= context;
        String msg;
        try {
            // buildUrl sends this only when it is exactly two characters long.
            final String language= cntxt.getString(R.string.str1);
            String urlString= buildUrl(language);
            long stms= System.currentTimeMillis();
            
            final String webapiStr= ViewCompatHelper.fetchJson(urlString);
            
            // Converts to Json & Directions Java objects
            final JSONObject routeReponse= new JSONObject(webapiStr);
            // Throws LocationException when the response has no routes or the total distance is
            // 0.4 km or less; its message reaches the caller through the catch below.
            final var route= new DirectionsRoute(cntxt, routeReponse);
            // Cleared before returning, so a later onReset does not interrupt a thread that has
            // moved on to other work.
            thread= null;
            Log.i("LordeRio-RouteTaskLoader",
                    "+++loadInBackground; Route download duration in ms= " + (System.currentTimeMillis() - stms));
            
            return new Pair(route,"");
        }
          catch (InterruptedException | InterruptedIOException ex) {
            msg= cntxt.getString(R.string.quit_msg1);
          } catch (ConnectException ex) {
            // Only a message equal to "400" maps to the bad-request text; any other message gets
            // the general internet error.
            msg= ex.getMessage().equals(String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST))
                    ? cntxt.getString(R.string.err_badreq)
                    : cntxt.getString(R.string.err_internet);
        } catch (IOException ex) {
            msg= cntxt.getString(R.string.nointernet);
        } catch (JSONException ex) {
            msg= cntxt.getString(R.string.jsonpathnoroute);
        }  catch (final LocationException ex) {
            msg= ex.getMessage();
        }
        // Error paths clear the thread as well, so onReset then interrupts nothing.
        thread= null;
        return new Pair(null, msg);
    }
    
    //---------- main thread
    
    @Override
    public final void deliverResult(final Object data) {
        publishResult((Pair) data);
    }
    
    @Override
    public final void onReset() {
        // Read once into a local, so the null check and the interrupt act on the same reference
        // even if computeResult clears the field meanwhile.
        final Thread thread= this.thread;
        final var hasThread= thread != null;
        if (hasThread){
            thread.interrupt();
        }
        Log.i("LordeRio-RouteTaskLoader", "onReset; route request interrupted? "+ hasThread);
    }
    
    @Override
    public final void onStartLoading() {
        final Pair result= this.result;
        if (result != null)
            publishResult(result);
        else
            restart();
        Log.i("LordeRio-RouteTaskLoader", "onStartLoading; old Result=null? " + (this.result == null));
    }
    
    //--------------------------------------
    
    /**
     * @param language two-letter language code for the route texts; other lengths are not sent
     */
    public final String buildUrl(String language) throws UnsupportedEncodingException {
        final String  originUrl,  destinationUrl,  waypointsUrl;
        // The Charset overload of encode exists from API 33; older devices use the charset-name
        // form, which declares UnsupportedEncodingException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            originUrl= URLEncoder.encode(origin, StandardCharsets.UTF_8);
            destinationUrl= URLEncoder.encode(destination, StandardCharsets.UTF_8);
            waypointsUrl= waypoints != null ? URLEncoder.encode(waypoints, StandardCharsets.UTF_8) : null;
        } else {
            originUrl= URLEncoder.encode(origin, "UTF-8");
            destinationUrl= URLEncoder.encode(destination, "UTF-8");
            waypointsUrl= waypoints != null ? URLEncoder.encode(waypoints, "UTF-8") : null;
        }
        // assemble final URL
        final var url= LogMessageBuilder.newBuilder(
                "https://maps.googleapis.com/maps/api/directions/json?key=YOUR_API_KEY",
                "&origin=", originUrl, "&destination=", destinationUrl);
        
        if (waypointsUrl != null) {
            // optimize:true lets the service reorder the waypoints; the bar separates that flag
            // from the encoded waypoint list.
            url.append("&waypoints=optimize:true|").append(waypointsUrl);
        }
        
        // additional specifications
        if (avoidHighways) {
            url.append("&avoid=highways");
        }
        // For example "en" is sent, while "" or "pt-BR" leaves the parameter out.
        if (language.length() == 2) {
            url.append("&language=").append(language);
        }
        url.trimToSize();
        return url.toString();
    }
    
    //---------------------------------------
    
    public final void publishResult(final Pair data) {
        Log.i("LordeRio-RouteTaskLoader", "deliverResult; result= " + data);
        this.result= data;
        // While not started, the Pair is only cached here, and onStartLoading delivers it later.
        if (started)
            super.deliverResult(data);
    }
}
