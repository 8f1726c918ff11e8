/*
 * Stands in for the app's own server and for the cloud drives' endpoints: one small local
 * server, JDK only, that listens on 127.0.0.1:443 (HTTPS) and 127.0.0.1:80 (HTTP). The JVM that runs
 * the app reaches it through settings only: -Djdk.net.hosts.file=stubs/server/hosts maps every host
 * the code names to 127.0.0.1, and -Djavax.net.ssl.trustStore trusts the self-signed certificate
 * that stubs/server/make-cert.sh makes at build time (target/stub-server). It never calls out.
 *
 * Requests are dispatched by host and path prefix (see route); the app's own endpoints are in
 * AppServer, the drives' ones in DriveServer. Every request is kept in a log that GET /_stub/log returns (and /_stub/log?clear=1
 * empties), so tests can see what the app sent.
 */
package com.caltedex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    /** One request: its parameters (query, form or JSON body) and the reply. */
    public interface Handler {
        void handle(Request request) throws IOException;
    }

    private static final class Route {
        final String host;
        final String prefix;
        final Handler handler;

        Route(String host, String prefix, Handler handler) {
            this.host = host;
            this.prefix = prefix;
            this.handler = handler;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static final List<Object> LOG = new ArrayList<>();
    private static HttpServer http;

    private LocalServer() {
    }

    /** Adds a route; host null matches every host. The longest matching prefix wins. */
    public static synchronized void route(String host, String prefix, Handler handler) {
        ROUTES.add(new Route(host, prefix, handler));
    }

    /** Folder of the data files (stubs/server/data, or -Dstub.server.data). */
    public static Path dataDir() {
        return Paths.get(System.getProperty("stub.server.data", "stubs/server/data"));
    }

    public static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir().resolve(name)), StandardCharsets.UTF_8);
    }

    /** Starts both listeners once per class loader; a second call does nothing. */
    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        InetAddress loopback = InetAddress.getByName(System.getProperty("stub.server.address", "127.0.0.1"));
        AppServer.register();
        DriveServer.register();
        WebDavServer.start();
        route(null, "/_stub/log", LocalServer::log);

        String keystore = System.getProperty("stub.server.keystore", "target/stub-server/server.p12");
        char[] password = System.getProperty("stub.server.keystore.password", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        int httpsPort = Integer.getInteger("stub.server.https.port", 443);
        int httpPort = Integer.getInteger("stub.server.http.port", 80);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer h = HttpServer.create(new InetSocketAddress(loopback, httpPort), 50);
        for (HttpServer server : new HttpServer[] {s, h}) {
            server.createContext("/", LocalServer::dispatch);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        http = h;
        warmUp(ssl, ks, password, loopback, httpsPort);
        System.out.println("[local-server] listening on " + loopback.getHostAddress() + ":" + httpsPort + " (https) and :" + httpPort
                + " (http), data " + dataDir().toAbsolutePath());
    }

    /**
     * One TLS request to itself at start. The JDK's TLS code sets up its tables on first use from
     * the security providers there are; Robolectric later puts Conscrypt first in the same JVM, and
     * a handshake set up after that stalls. Done here, before any test, it is set up once for good.
     */
    private static void warmUp(SSLContext ssl, KeyStore ks, char[] password, InetAddress address, int port) throws Exception {
        javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        try (javax.net.ssl.SSLSocket socket = (javax.net.ssl.SSLSocket) client.getSocketFactory().createSocket(address, port)) {
            socket.setSoTimeout(10000);
            socket.startHandshake();
        }
    }

    /** Runs the server on its own: java -cp target/test-classes com.caltedex.server.LocalServer */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            synchronized (LocalServer.class) {
                if (!request.path.equals("/_stub/log")) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("method", request.method);
                    entry.put("host", request.host);
                    entry.put("path", request.path);
                    entry.put("params", new LinkedHashMap<>(request.params));
                    LOG.add(entry);
                }
            }
            Route best = null;
            synchronized (LocalServer.class) {
                for (Route r : ROUTES) {
                    if ((r.host == null || r.host.equalsIgnoreCase(request.host)) && request.path.startsWith(r.prefix)
                            && (best == null || r.prefix.length() > best.prefix.length())) {
                        best = r;
                    }
                }
            }
            if (best == null) {
                request.reply(404, "text/plain", "no such endpoint: " + request.path);
            } else {
                best.handler.handle(request);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
        } finally {
            exchange.close();
        }
    }

    private static void log(Request request) throws IOException {
        String text;
        synchronized (LocalServer.class) {
            text = Json.write(LOG);
            if (request.params.containsKey("clear")) {
                LOG.clear();
            }
        }
        request.reply(200, "application/json;charset=utf-8", text);
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        /** Query parameters, then form fields (urlencoded or multipart), then the top level of a JSON body. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase();
            path = exchange.getRequestURI().getRawPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(text, type.replaceFirst(".*boundary=", "").replace("\"", ""));
            } else if (type.contains("json") && text.trim().startsWith("{")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> json = (Map<String, Object>) Json.parse(text);
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : Json.write(e.getValue()));
                }
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** Text fields only; file parts keep their name with the file name as value. */
        private void parseMultipart(String text, String boundary) {
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    String value = file.find() ? file.group(1) : part.substring(split + 4).replaceFirst("\r\n$", "");
                    params.put(name.group(1), value);
                }
            }
        }

        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        public void redirect(String location) throws IOException {
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public void reply(int status, String contentType, byte[] data) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }

        public void reply(int status, String contentType, String text) throws IOException {
            reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public void json(Object value) throws IOException {
            reply(200, "application/json;charset=utf-8", Json.write(value));
        }
    }
}
