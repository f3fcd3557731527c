// Stand-in for the LocationIQ geocoding API (eu1.locationiq.com/v1/search.php and reverse.php): places of the
// gazetteer in LocationIQ's JSON shape; a search without a match answers an empty array.
package stubserver;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LocationIq implements Stub.Handler {
    @Override
    public void handle(Request exchange) throws IOException, JSONException {
        String path = exchange.path;
        Map<String, String> q = exchange.query;
        if (path.equals("/v1/search.php")) {
            Gazetteer.Place place = q.containsKey("q") ? Gazetteer.find(q.get("q")) : null;
            JSONArray answer = new JSONArray();
            if (place != null && !Gazetteer.LAT_LNG.matcher(q.get("q")).matches()) answer.put(json(place));
            // A search without a match answers 200 with an empty array here, where LocationIQ
            // answers 404 with an "Unable to geocode" error.
            exchange.send(200, "application/json", answer.toString());
        } else if (path.equals("/v1/reverse.php") && q.containsKey("lat") && q.containsKey("lon")) {
            double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
            exchange.send(200, "application/json", json(new Gazetteer.Place(Gazetteer.nearest(lat, lon), lat, lon)).toString());
        } else {
            exchange.send(400, "application/json", "{\"error\":\"Invalid request\"}");
        }
    }

    private static JSONObject json(Gazetteer.Place place) throws JSONException {
        JSONObject address = new JSONObject()
                .put("road", place.road).put("house_number", place.houseNumber).put("postcode", place.postcode)
                .put("city", place.city).put("country_code", place.countryCode);
        return new JSONObject().put("lat", String.valueOf(place.lat)).put("lon", String.valueOf(place.lng))
                .put("display_name", place.address()).put("address", address);
    }
}
