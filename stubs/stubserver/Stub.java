// Helpers shared by the stand-in server's handlers: query parameters, form bodies, data files, answers.
package stubserver;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Stub {
    /** The state folder: what the stand-ins store, and data files that replace those of stubs/data */
    static Path state(String name) {
        return Paths.get(System.getProperty("stub.state", "target/stubs/state"), name);
    }

    /** A data file of the stand-ins, from the state folder when one is there */
    static Path data(String name) {
        Path replaced = state(name);
        return Files.exists(replaced) ? replaced : Paths.get(System.getProperty("stub.data", "stubs/data"), name);
    }

    /** Lines of a data file, without blank lines and #-comments */
    static List<String> lines(String name) throws IOException {
        List<String> all = Files.readAllLines(data(name), StandardCharsets.UTF_8);
        all.removeIf(l -> l.isBlank() || l.startsWith("#"));
        return all;
    }

    static Map<String, String> params(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A handler of one host */
    interface Handler {
        void handle(Request request) throws Exception;
    }
}
