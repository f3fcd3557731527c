// Stand-in for the ECB daily reference rates (www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml):
// the rates of data/ecb-rates.txt in the ECB's XML shape, dated today.
package stubserver;

import java.io.IOException;
import java.time.LocalDate;

final class EcbRates implements Stub.Handler {
    @Override
    public void handle(Request exchange) throws IOException {
        if (!exchange.path.equals("/stats/eurofxref/eurofxref-daily.xml")) {
            exchange.send(404, "text/html", "<html><body>Not Found</body></html>");
            return;
        }
        // The Cube date is always today here, weekends included, whereas the ECB file carries the
        // date of its last published rates.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gesmes:Envelope xmlns:gesmes=\"http://www.gesmes.org/xml/2002-08-01\""
                + " xmlns=\"http://www.ecb.int/vocabulary/2002-08-01/eurofxref\">\n"
                + "\t<gesmes:subject>Reference rates</gesmes:subject>\n"
                + "\t<gesmes:Sender><gesmes:name>European Central Bank</gesmes:name></gesmes:Sender>\n"
                + "\t<Cube>\n\t\t<Cube time='" + LocalDate.now() + "'>\n");
        for (String line : Stub.lines("ecb-rates.txt")) {
            String[] f = line.trim().split("\\s+");
            xml.append("\t\t\t<Cube currency='").append(f[0]).append("' rate='").append(f[1]).append("'/>\n");
        }
        xml.append("\t\t</Cube>\n\t</Cube>\n</gesmes:Envelope>\n");
        exchange.send(200, "text/xml", xml.toString());
    }
}
