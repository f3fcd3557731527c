// Stand-in for the HTTPS servers the app calls (www.ecb.europa.eu, maps.googleapis.com, eu1.locationiq.com,
// developer.nrel.gov, www.gas-tankstellen.de): one HTTPS server on 127.0.0.1:443 that hands each request to the
// handler of its Host header. The JVM reaches it through -Djdk.net.hosts.file and trusts its key store
// (both made by the build in target/stubs).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final Map<String, HttpHandler> HANDLERS = new HashMap<>();
    static {
        HANDLERS.put("www.ecb.europa.eu", new EcbRates());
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
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::route);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stand-in servers on 127.0.0.1:443 for " + HANDLERS.keySet());
    }

    static void route(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        HttpHandler handler = HANDLERS.get(host);
        try {
            if (handler == null) Stub.send(exchange, 404, "text/plain", "unknown host " + host);
            else handler.handle(exchange);
        } catch (RuntimeException e) {
            Stub.send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }
}
