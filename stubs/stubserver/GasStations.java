// Stand-in for the price site www.gas-tankstellen.de: login.php checks data/gas-accounts.txt and opens a session
// (cookie), new.php answers a station's update form with its prices from data/gas-stations.txt and stores a submitted
// price (the changed file goes to the state folder), logout.php ends the session; kml/<country>_<lpg|cng>.kml is the
// station feed of a country's list, the price in each placemark's name and the record number in DetailUrl2.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class GasStations implements Stub.Handler {
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    @Override
    public void handle(Request request) throws Exception {
        String cookie = request.header("cookie");
        String session = cookie == null ? null : cookie.replaceAll(".*SESSION=([^;]*).*", "$1");
        String user = session == null ? null : sessions.get(session);
        Map<String, String> form = Stub.params(request.body);
        switch (request.path) {
            case "/login.php":
                for (String line : Stub.lines("gas-accounts.txt")) {
                    String[] account = line.split("\\s*\\|\\s*");
                    if (account[0].equals(form.get("username")) && account[1].equals(form.get("password"))) {
                        String id = UUID.randomUUID().toString();
                        sessions.put(id, account[0]);
                        request.responseHeaders.put("Set-Cookie", "SESSION=" + id + "; Path=/");
                        page(request, "<p>Willkommen, " + account[0] + "</p>");
                        return;
                    }
                }
                page(request, "<p>Login Fehler</p>");
                return;
            case "/logout.php":
                if (session != null) sessions.remove(session);
                page(request, "<p>Abgemeldet</p>");
                return;
            case "/new.php":
                if (user == null) {
                    page(request, "<p>Bitte anmelden</p>");
                } else if ("Senden".equals(form.get("submit"))) {
                    store(form);
                    page(request, "<p>Danke, " + user + "! Der Preis ist gespeichert.</p>");
                } else {
                    form(request, request.query.get("tanke"));
                }
                return;
            default:
                if (request.path.matches("/kml/[a-z]{2}_(lpg|cng)\\.kml")) {
                    feed(request, request.path.substring(5, 7), request.path.substring(8, 11));
                    return;
                }
                request.send(404, "text/html", "<html><body>Not Found</body></html>");
        }
    }

    private static void page(Request request, String body) throws Exception {
        request.send(200, "text/html", "<html><body>" + body + "</body></html>");
    }

    /** the update form of a station: a text input per fuel, named lpg/cng for euros and lpg_noeur/cng_noeur else */
    private static void form(Request request, String station) throws Exception {
        for (String line : Stub.lines("gas-stations.txt")) {
            String[] f = line.split("\\s*\\|\\s*", -1);
            if (f[0].equals(station)) {
                String suffix = f[3].equals("EUR") ? "" : "_noeur";
                page(request, "<form method=\"post\" action=\"new.php\">\n"
                        + "LPG: <input type=\"text\" name=\"lpg" + suffix + "\" size=\"6\" value=\"" + f[1] + "\"> " + f[3] + "/Liter<br>\n"
                        + "CNG: <input type=\"text\" name=\"cng" + suffix + "\" size=\"6\" value=\"" + f[2] + "\"> " + f[3] + "/kg<br>\n</form>");
                return;
            }
        }
        page(request, "<p>Tankstelle " + station + " nicht gefunden</p>");
    }

    /** the KML feed of a country's list: one placemark per station, with its price of that fuel in the name */
    private static void feed(Request request, String country, String fuel) throws Exception {
        StringBuilder kml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>\n"
                + "<Style id=\"station\"/>\n");
        for (String line : Stub.lines("gas-stations.txt")) {
            String[] f = line.split("\\s*\\|\\s*", -1);
            if (!f[4].equals(fuel) || !f[5].equals(country)) continue;
            String price = f[fuel.equals("lpg") ? 1 : 2];
            kml.append("<Placemark><name>").append(fuel.toUpperCase()).append(" Station ").append(f[8])
                    .append(price.isEmpty() ? "" : " (" + price + " " + f[3] + ")").append("</name>")
                    .append("<description>").append(f[9]).append(' ').append(f[8]).append("</description><styleUrl>#station</styleUrl>")
                    .append("<Point><coordinates>").append(f[7]).append(',').append(f[6]).append(",0</coordinates></Point>")
                    .append("<DetailUrl2>").append(f[0]).append("</DetailUrl2></Placemark>\n");
        }
        request.send(200, "application/vnd.google-earth.kml+xml", kml.append("</Document></kml>\n").toString());
    }

    /** the submitted price of the checked fuel replaces the station's one */
    private static synchronized void store(Map<String, String> form) throws Exception {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(Stub.data("gas-stations.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\s*\\|\\s*", -1);
            if (f[0].equals(form.get("tanke"))) {
                int column = "true".equals(form.get("cb_lpg")) ? 1 : 2;
                String name = column == 1 ? "lpg" : "cng";
                f[column] = form.containsKey(name) ? form.get(name) : form.get(name + "_noeur");
                line = String.join(" | ", f);
            }
            out.add(line);
        }
        Files.createDirectories(Stub.state("gas-stations.txt").getParent());
        Files.write(Stub.state("gas-stations.txt"), out, StandardCharsets.UTF_8);
    }
}
