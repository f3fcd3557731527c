/*
 * Treats JavaScript alerts from a WebView as messages to parse instead of dialogs to show. The
 * mode decides how target is cast and what a message can do: 0 expects an ImportStationsView, 1 a
 * FragmentRoute, and any other value a FragmentStations. Every branch confirms the JsResult before
 * parsing. A number that fails to parse is logged under a tag naming the screen.
 */
package finder;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.services.AppUtils;

import lorderio.finder.lib.ImportStationsView;
import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.fragments.FragmentRoute;
import lorderio.finder.lib.fragments.FragmentStations;

import com.google.android.gms.maps.model.LatLng;

import cluster.MarkerClusterRenderer;

public final class JsAlertClient extends WebChromeClient {

    public final int mode;
    public final Object target;

    public JsAlertClient(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // A true return reports the alert as handled. Mode 1 returns true in every case; the other
        // modes return false for an unknown prefix or a bad number.
        switch (mode) {
            case 0:
                // Confirming first lets the page's script go on, whatever happens to the parse
                // below.
                result.confirm();
                try {
                    // Index 0 opens the location dialog at the parsed position and 1 the price
                    // dialog; anything else is left unhandled.
                    int actionId = AppUtils.findPrefixIndex(message);
                    ImportStationsView host = (ImportStationsView) target;
                    switch (actionId) {
                        case 0:
                            AppUtils.parseStationId(message);
                            AppUtils.showLocationDialog(host, AppUtils.parseLatLng(1, message, "station-ind,location="));
                            break;
                        case 1:
                            // Element 0 of the parsed pair is passed as the record number and
                            // element 1 as the gas type.
                            int[] recordId = AppUtils.parseRecnoGasType(message);
                            int gasTypeId = recordId[1];
                            int recno = recordId[0];
                            AppUtils.showPriceDialog(host.w(), gasTypeId, recno);
                            break;
                        default:
                            return false;
                    }
                } catch (NumberFormatException e) {
                    Log.e("LordeRio-ImportStations", "onJsAlert; " + e.getMessage());
                    return false;
                }
                return true;

            case 1:
                result.confirm();
                try {
                    LatLng latlng = AppUtils.parseLatLng(0, message, "location=");
                    // the third and fourth fields after "location=" are handed on with the position
                    String coords;
                    String[] parts;
                    String[] numbers;
                    // Without the 9-character prefix "location=", or with fewer than four fields
                    // after it, numbers stays null and no marker is shown.
                    if (message.startsWith("location=") && !(coords = message.substring(9)).isEmpty()
                            && (parts = AppUtils.backslashPattern.split(coords)).length > 3) {
                        numbers = new String[]{parts[2], parts[3]};
                    } else {
                        numbers = null;
                    }
                    if (numbers != null) {
                        FragmentRoute fragment = (FragmentRoute) target;
                        MapManager host = (MapManager) fragment.host;
                        host.showSearchMarker(latlng, numbers);
                    }
                } catch (NumberFormatException e) {
                    // A bad number is only logged; the alert still counts as handled.
                    Log.e("LordeRio-FragmRoute", "onJsAlert; " + e.getMessage());
                }
                return true;

            default:
                result.confirm();
                try {
                    int actionId = AppUtils.findPrefixIndex(message);
                    FragmentStations fragment = (FragmentStations) target;
                    switch (actionId) {
                        case 0:
                            MapManager host = (MapManager) fragment.mapManager;

                            int stationId = AppUtils.parseStationId(message);
                            if (stationId > -1) {
                                MarkerClusterRenderer renderer = host.clusterRenderer;
                                if (renderer != null) {
                                    // the station index counts from the renderer's first index
                                    int position = renderer.firstIndex + stationId;
                                    // Example: firstIndex 10 and id 3 give position 13, which is
                                    // stored only if below lastIndex. selectItem(2) runs either
                                    // way, and nothing runs without a renderer or with an id below
                                    // 0.
                                    if (position < renderer.lastIndex) {
                                        renderer.selectedIndex = position;
                                    }
                                    renderer.selectItem(2);
                                }
                            }
                            break;
                        case 1:
                            int[] recordId = AppUtils.parseRecnoGasType(message);
                            // Unlike mode 0, the gas type comes from the fragment's tagIndex, and
                            // element 1 of the parsed pair is not passed on.
                            int gasTypeId = fragment.tagIndex;
                            int recno = recordId[0];
                            AppUtils.showPriceDialog(fragment.u(), gasTypeId, recno);
                            break;
                        default:
                            return false;
                    }
                } catch (NumberFormatException e) {
                    Log.e("LordeRio-FragmentStations", "onJsAlert; " + e.getMessage());
                    return false;
                }
                return true;
        }
    }
}
