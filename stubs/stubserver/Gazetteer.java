// The places of the geocoding and directions stand-ins (data/gazetteer.txt): a place is found by its name or city
// inside the query (or the query inside them), or given as "lat,lng"; the nearest place names a point.
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Gazetteer {
    static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    static final class Place {
        final String name, road, houseNumber, postcode, city, countryCode;
        final double lat, lng;

        Place(String[] f) {
            name = f[0];
            lat = Double.parseDouble(f[1]);
            lng = Double.parseDouble(f[2]);
            road = f[3];
            houseNumber = f[4];
            postcode = f[5];
            city = f[6];
            countryCode = f[7];
        }

        Place(Place nearest, double lat, double lng) {
            name = nearest.name;
            this.lat = lat;
            this.lng = lng;
            road = nearest.road;
            houseNumber = nearest.houseNumber;
            postcode = nearest.postcode;
            city = nearest.city;
            countryCode = nearest.countryCode;
        }

        String address() {
            return road + " " + houseNumber + ", " + postcode + " " + city + ", " + countryCode.toUpperCase(Locale.ROOT);
        }
    }

    static List<Place> places() throws IOException {
        List<Place> places = new ArrayList<>();
        for (String line : Stub.lines("gazetteer.txt")) {
            String[] f = line.split("\\s*\\|\\s*");
            places.add(new Place(f));
        }
        return places;
    }

    /** The place of a query, or null when none is known */
    static Place find(String query) throws IOException {
        Matcher m = LAT_LNG.matcher(query);
        if (m.matches()) {
            double lat = Double.parseDouble(m.group(1)), lng = Double.parseDouble(m.group(2));
            // A point always resolves, and it takes the road, postcode and city of the nearest
            // listed place, however far away that place is, where a real geocoder would describe
            // the point itself.
            return new Place(nearest(lat, lng), lat, lng);
        }
        String q = query.toLowerCase(Locale.ROOT);
        Place best = null;
        int bestLength = 0;
        for (Place place : places()) {
            for (String key : new String[]{place.name, place.city}) {
                String k = key.toLowerCase(Locale.ROOT);
                int length = q.contains(k) ? k.length() : q.trim().length() >= 3 && k.contains(q.trim()) ? q.trim().length() : 0;
                if (length > bestLength) {
                    best = place;
                    bestLength = length;
                }
            }
        }
        return best;
    }

    static Place nearest(double lat, double lng) throws IOException {
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place place : places()) {
            double km = km(lat, lng, place.lat, place.lng);
            if (km < bestKm) {
                best = place;
                bestKm = km;
            }
        }
        return best;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
