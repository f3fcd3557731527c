// Stand-in for the Google Directions API (maps.googleapis.com/maps/api/directions/json): origin, destination and
// waypoints (given as "lat,lng" or found in the gazetteer) are joined by great-circle legs, each with three steps
// whose encoded polylines, distances, durations (100 km/h, 60 km/h with avoid=highways), maneuvers and
// instructions (with a note where a leg enters another country) are computed from those points; an unknown place
// gives no route.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Directions implements Stub.Handler {
    private static final String[] HEADINGS = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};

    @Override
    public void handle(Request exchange) throws IOException, JSONException {
        if (!exchange.path.equals("/maps/api/directions/json")) {
            exchange.send(404, "text/html", "<html><body>Not Found</body></html>");
            return;
        }
        // No key parameter is read, so a request without one is answered normally, whereas the
        // Directions API denies it.
        Map<String, String> q = exchange.query;
        if (!q.containsKey("origin") || !q.containsKey("destination")) {
            exchange.send(400, "application/json", new JSONObject().put("routes", new JSONArray())
                    .put("status", "INVALID_REQUEST").toString());
            return;
        }
        List<String> stops = new ArrayList<>();
        stops.add(q.get("origin"));
        String waypoints = q.get("waypoints");
        if (waypoints != null) {
            for (String w : waypoints.split("\\|")) if (!w.isEmpty() && !w.equals("optimize:true")) stops.add(w);
        }
        stops.add(q.get("destination"));
        List<Gazetteer.Place> places = new ArrayList<>();
        for (String stop : stops) {
            Gazetteer.Place place = Gazetteer.find(stop);
            if (place == null) {
                exchange.send(200, "application/json", new JSONObject().put("routes", new JSONArray())
                        .put("status", "NOT_FOUND").toString());
                return;
            }
            places.add(place);
        }
        double speed = "highways".equals(q.get("avoid")) ? 60 : 100;
        JSONArray legs = new JSONArray();
        double[] box = {90, 180, -90, -180};
        for (int i = 0; i + 1 < places.size(); i++) legs.put(leg(places.get(i), places.get(i + 1), speed, box));
        JSONObject bounds = new JSONObject().put("southwest", point(box[0], box[1])).put("northeast", point(box[2], box[3]));
        JSONArray order = new JSONArray();
        // waypoint_order always keeps the waypoints in the order given, even when optimize:true is
        // passed, where the Directions API may reorder them.
        for (int i = 0; i < places.size() - 2; i++) order.put(i);
        // The route carries no overview_polyline, which the Directions API gives for each route;
        // here only the steps have polylines.
        JSONObject route = new JSONObject().put("bounds", bounds).put("legs", legs).put("waypoint_order", order)
                .put("summary", places.get(0).city + " - " + places.get(places.size() - 1).city);
        exchange.send(200, "application/json",
                new JSONObject().put("routes", new JSONArray().put(route)).put("status", "OK").toString());
    }

    private static JSONObject point(double lat, double lng) throws JSONException {
        return new JSONObject().put("lat", lat).put("lng", lng);
    }

    private static JSONObject amount(long value, String text) throws JSONException {
        return new JSONObject().put("value", value).put("text", text);
    }

    /** the great circle from a to b in points about 2 km apart, a and b included */
    private static List<double[]> path(Gazetteer.Place a, Gazetteer.Place b) {
        int n = Math.max(2, Math.min(400, (int) Math.ceil(Gazetteer.km(a.lat, a.lng, b.lat, b.lng) / 2)));
        List<double[]> points = new ArrayList<>();
        // Points are spread evenly between the two places with no regard for roads, so every leg
        // has exactly three steps instead of following a road network.
        for (int i = 0; i <= n; i++) {
            double f = (double) i / n;
            points.add(new double[]{a.lat + (b.lat - a.lat) * f, a.lng + (b.lng - a.lng) * f});
        }
        return points;
    }

    private static JSONObject leg(Gazetteer.Place a, Gazetteer.Place b, double speed, double[] box) throws JSONException {
        List<double[]> points = path(a, b);
        int n = points.size() - 1;
        int[] cuts = {0, Math.max(1, n / 10), Math.max(2, n - n / 10), n};
        JSONArray steps = new JSONArray();
        long legMeters = 0, legSeconds = 0;
        for (int s = 0; s < 3; s++) {
            List<double[]> part = points.subList(cuts[s], cuts[s + 1] + 1);
            double km = 0;
            for (int i = 0; i + 1 < part.size(); i++) km += Gazetteer.km(part.get(i)[0], part.get(i)[1], part.get(i + 1)[0], part.get(i + 1)[1]);
            for (double[] p : part) {
                box[0] = Math.min(box[0], p[0]);
                box[1] = Math.min(box[1], p[1]);
                box[2] = Math.max(box[2], p[0]);
                box[3] = Math.max(box[3], p[1]);
            }
            long meters = Math.round(km * 1000), seconds = Math.round(km / speed * 3600);
            legMeters += meters;
            legSeconds += seconds;
            double[] first = part.get(0), last = part.get(part.size() - 1);
            // Duration texts are whole minutes only, such as "75 mins" for 4500 seconds, where the
            // API also writes hours, as in "1 hour 15 mins".
            JSONObject step = new JSONObject()
                    .put("distance", amount(meters, String.format(Locale.US, "%.1f km", km)))
                    .put("duration", amount(seconds, (seconds / 60) + " mins"))
                    .put("start_location", point(first[0], first[1])).put("end_location", point(last[0], last[1]))
                    .put("polyline", new JSONObject().put("points", encode(part))).put("travel_mode", "DRIVING");
            String heading = HEADINGS[(int) Math.floorMod(Math.round(bearing(first, last) / 45), 8)];
            if (s == 0) {
                step.put("html_instructions", "Head <b>" + heading + "</b> on <b>" + a.road + "</b>");
            } else if (s == 1) {
                step.put("maneuver", "merge").put("html_instructions", "Continue <b>" + heading + "</b> toward <b>" + b.city + "</b>");
            } else {
                step.put("maneuver", "turn-right").put("html_instructions", "Turn <b>right</b> onto <b>" + b.road + "</b>"
                        + (a.countryCode.equals(b.countryCode) ? "" : "<div style=\"font-size:0.9em\">Entering " + b.countryCode.toUpperCase(Locale.ROOT) + "</div>")
                        + "<div style=\"font-size:0.9em\">Destination will be on the right</div>");
            }
            steps.put(step);
        }
        return new JSONObject()
                .put("distance", amount(legMeters, String.format(Locale.US, "%.0f km", legMeters / 1000.0)))
                .put("duration", amount(legSeconds, (legSeconds / 60) + " mins"))
                .put("start_address", a.address()).put("end_address", b.address())
                .put("start_location", point(a.lat, a.lng)).put("end_location", point(b.lat, b.lng))
                .put("steps", steps);
    }

    private static double bearing(double[] from, double[] to) {
        double y = Math.sin(Math.toRadians(to[1] - from[1])) * Math.cos(Math.toRadians(to[0]));
        double x = Math.cos(Math.toRadians(from[0])) * Math.sin(Math.toRadians(to[0]))
                - Math.sin(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.cos(Math.toRadians(to[1] - from[1]));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** the encoded polyline format: deltas of 1e-5 degrees in 5-bit groups */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            value(out, lat - lastLat);
            value(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void value(StringBuilder out, long v) {
        long shifted = v < 0 ? ~(v << 1) : v << 1;
        while (shifted >= 0x20) {
            out.append((char) ((0x20 | (shifted & 0x1f)) + 63));
            shifted >>= 5;
        }
        out.append((char) (shifted + 63));
    }
}
