// Stand-in for the HTTPS servers the app calls (www.ecb.europa.eu, maps.googleapis.com, eu1.locationiq.com,
// developer.nrel.gov, www.gas-tankstellen.de): one HTTPS server on 127.0.0.1:443 that hands each request to the
// handler of its Host header. The JVM reaches it through -Djdk.net.hosts.file and trusts its key store
// (both made by the build in target/stubs). It takes request lines as real servers do (the app sends a raw '|').
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers one request for each connection and then closes it, whereas real HTTPS servers can keep
 * a connection open for further requests.
 */
public final class StubServer {
    static final Map<String, Stub.Handler> HANDLERS = new HashMap<>();
    static {
        HANDLERS.put("www.ecb.europa.eu", new EcbRates());
        HANDLERS.put("maps.googleapis.com", new Directions());
        HANDLERS.put("eu1.locationiq.com", new LocationIq());
        HANDLERS.put("www.gas-tankstellen.de", new GasStations());
        HANDLERS.put("developer.nrel.gov", new NrelStations());
    }

    private static Process process;

    /**
     * Starts the server in a process of its own (an https server inside a Robolectric sandbox gets no
     * requests) and waits until it answers; a server already listening is used as it is.
     */
    public static synchronized void start() throws Exception {
        if (listening()) return;
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dstub.keystore=" + System.getProperty("stub.keystore", "target/stubs/keystore.p12"),
                "-Dstub.data=" + System.getProperty("stub.data", "stubs/data"),
                "-Dstub.state=" + System.getProperty("stub.state", "target/stubs/state"), StubServer.class.getName());
        process = builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        for (int i = 0; i < 300 && !listening(); i++) Thread.sleep(100);
        if (!listening()) throw new IllegalStateException("stand-in server did not start");
    }

    public static synchronized void stop() {
        if (process != null) process.destroy();
        process = null;
    }

    static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Serves in this process until it ends. */
    public static void main(String[] args) throws Exception {
        char[] password = System.getProperty("stub.storepass", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stubs/keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        ServerSocket server = ssl.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("stand-in servers on 127.0.0.1:443 for " + HANDLERS.keySet());
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') bytes.write(c);
        return c == -1 && bytes.size() == 0 ? null : bytes.toString(StandardCharsets.ISO_8859_1);
    }

    static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = line(in);
            if (requestLine == null) return;
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            // The body is read only by Content-Length, so a chunked request body, which real
            // servers accept, is left unread.
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] body = in.readNBytes(length);
            Request request = new Request(parts[0], parts[1], headers, new String(body, StandardCharsets.UTF_8), s.getOutputStream());
            String host = headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
            Stub.Handler handler = HANDLERS.get(host);
            try {
                if (handler == null) request.send(404, "text/plain", "unknown host " + host);
                else handler.handle(request);
            } catch (Exception e) {
                if (!request.answered) request.send(500, "text/plain", String.valueOf(e));
            }
        } catch (IOException e) {
            System.out.println("stand-in server: " + e);
        }
    }
}
