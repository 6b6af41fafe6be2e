/*
 * Stand-in for the app's remote servers (the config host www.config-host.example and the phone
 * number lookup API www.phone-api.example). Not those servers: a small local HTTP server
 * (JDK com.sun.net.httpserver) on 127.0.0.1 that serves plain files, edited by hand, with no
 * canned answers: a GET or HEAD of /<host>/<path> answers the file <root>/<host>/<path>
 * (the query is ignored), 404 when there is no such file. One path is answered from a data file:
 * the phone lookup /www.phone-api.example/mobile/get?phone=N looks N up in
 * mobile/prefixes.txt beside it (lines prefix,province,city,company,areacode,zip; the longest
 * matching prefix wins) and answers {"resultcode":"200","result":{...}}, or for a number no line
 * matches {"resultcode":"201","reason":"..."} with no result. The root defaults to the folder
 * stubs/server under the working directory (Maven runs tests from the project folder); tests may
 * serve an edited copy by passing another root.
 *
 * The app reaches it when the system property stub.server is set to url() (for example
 * "http://127.0.0.1:8089"): Backup's OkHttp interceptor then maps https://<host>/<path>?<q> to
 * <stub.server>/<host>/<path>?<q>.
 *
 * Manual use: java server/StubServer.java [port, default 8089] [root folder].
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path root;

    private StubServer(HttpServer server, ExecutorService executor, Path root) {
        this.server = server;
        this.executor = executor;
        this.root = root;
    }

    /**
     * The default root: stubs/server under the working directory.
     */
    public static Path defaultRoot() {
        return Paths.get("stubs", "server").toAbsolutePath().normalize();
    }

    /**
     * Starts on 127.0.0.1:port (0 = any free port), serving defaultRoot().
     */
    public static StubServer start(int port) throws IOException {
        return start(port, defaultRoot());
    }

    /**
     * Starts on 127.0.0.1:port (0 = any free port), serving the files under root.
     */
    public static StubServer start(int port, Path root) throws IOException {
        Path base = root.toAbsolutePath().normalize();
        if (!Files.isDirectory(base)) {
            throw new IOException("StubServer: no such folder " + base);
        }
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        StubServer stub = new StubServer(http, pool, base);
        http.createContext("/", stub::handle);
        http.setExecutor(pool);
        // The JDK's dispatcher thread takes its daemon flag from the thread that starts the
        // server: started from a daemon thread, a server nobody stops does not keep the JVM alive.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            http.stop(0);
            pool.shutdownNow();
            throw new IOException("StubServer: interrupted while starting", e);
        }
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * "http://127.0.0.1:<port>", the value for the system property stub.server.
     */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            boolean head = "HEAD".equalsIgnoreCase(method);
            if (!head && !"GET".equalsIgnoreCase(method)) {
                exchange.getResponseHeaders().set("Allow", "GET, HEAD");
                send(exchange, 405, "text/plain; charset=utf-8", "405 method not allowed\n".getBytes("UTF-8"), false);
                return;
            }
            Path file = resolve(exchange.getRequestURI().getPath());
            if (file != null && file.equals(root.resolve(PHONE_LOOKUP))) {
                byte[] body = phoneLocation(exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
                send(exchange, 200, "application/json; charset=utf-8", body, head);
                return;
            }
            if (file == null || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain; charset=utf-8", "404 not found\n".getBytes("UTF-8"), head);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            send(exchange, 200, contentType(file, body), body, head);
        } finally {
            exchange.close();
        }
    }

    private static final String PHONE_LOOKUP = "www.phone-api.example/mobile/get";

    /**
     * The phone lookup reply for the query's phone number, read from the prefixes file.
     */
    private String phoneLocation(String query) throws IOException {
        String phone = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("phone=")) {
                phone = URLDecoder.decode(pair.substring("phone=".length()), "UTF-8");
            }
        }
        String[] best = null;
        for (String line : Files.readAllLines(root.resolve(PHONE_LOOKUP).resolveSibling("prefixes.txt"))) {
            String[] f = line.split(",", -1);
            if (f.length == 6 && !f[0].isEmpty() && phone.startsWith(f[0])
                    && (best == null || f[0].length() > best[0].length())) {
                best = f;
            }
        }
        if (best == null) {
            return "{\"resultcode\":\"201\",\"reason\":\"unknown number\"}";
        }
        return "{\"resultcode\":\"200\",\"result\":{\"province\":\"" + best[1] + "\",\"city\":\"" + best[2]
                + "\",\"company\":\"" + best[3] + "\",\"areacode\":\"" + best[4] + "\",\"zip\":\"" + best[5] + "\"}}";
    }

    /**
     * Maps the request path to a file under root; null when it would leave root.
     */
    private Path resolve(String requestPath) {
        if (requestPath == null) {
            return null;
        }
        String relative = requestPath.replaceFirst("^/+", "");
        if (relative.isEmpty()) {
            return null;
        }
        Path file = root.resolve(relative).normalize();
        return file.startsWith(root) ? file : null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body, boolean head)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (head) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(Path file, byte[] body) {
        String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (name.endsWith(".html") || name.endsWith(".htm")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".webp")) return "image/webp";
        if (!name.contains(".")) {
            // A file without an extension that holds JSON.
            for (byte b : body) {
                if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
                if (b == '{' || b == '[') return "application/json; charset=utf-8";
                break;
            }
        }
        return "application/octet-stream";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path root = args.length > 1 ? Paths.get(args[1]) : defaultRoot();
        StubServer stub = start(port, root);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("StubServer serving " + stub.root + " at " + stub.url()
                + "  (run the app with -Dstub.server=" + stub.url() + ")");
        Thread.currentThread().join();
    }
}
