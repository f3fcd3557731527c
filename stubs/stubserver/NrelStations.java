// Stand-in for NREL's alternative fuel stations API (developer.nrel.gov/api/alt-fuel-stations/v1.csv): the rows of
// data/nrel-stations.csv (the AFDC CSV columns) whose fuel type code and country are the asked ones, under its header.
package stubserver;

import java.util.List;

final class NrelStations implements Stub.Handler {
    @Override
    public void handle(Request request) throws Exception {
        if (!request.path.equals("/api/alt-fuel-stations/v1.csv")) {
            request.send(404, "text/plain", "Not Found");
            return;
        }
        List<String> lines = Stub.lines("nrel-stations.csv");
        StringBuilder csv = new StringBuilder(lines.get(0)).append('\n');
        for (String line : lines.subList(1, lines.size())) {
            String fuel = line.substring(0, line.indexOf(','));
            String country = line.substring(line.lastIndexOf(',') + 1);
            if (fuel.equals(request.query.get("fuel_type")) && country.equals(request.query.get("country"))) {
                csv.append(line).append('\n');
            }
        }
        request.send(200, "text/csv", csv.toString());
    }
}
