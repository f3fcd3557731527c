// One request to the stand-in server and its answer: method, path, query and form parameters, headers.
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Request {
    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> headers;
    final String body;
    final Map<String, String> responseHeaders = new LinkedHashMap<>();
    private final OutputStream out;
    boolean answered;

    Request(String method, String target, Map<String, String> headers, String body, OutputStream out) {
        this.method = method;
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.query = Stub.params(q < 0 ? null : target.substring(q + 1));
        this.headers = headers;
        this.body = body;
        this.out = out;
    }

    String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    void send(int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Every code except 200 gets the reason phrase "Error" instead of the standard one, such
        // as "Not Found".
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : " Error").append("\r\n")
                .append("Content-Type: ").append(type).append("; charset=utf-8\r\n")
                .append("Content-Length: ").append(bytes.length).append("\r\nConnection: close\r\n");
        for (Map.Entry<String, String> h : responseHeaders.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
        answered = true;
    }
}
