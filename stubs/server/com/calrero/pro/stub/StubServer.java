/*
 * Stand-in for the servers the app talks to, for tests and the start command: the user's own Xtream
 * panel (player_api.php, xmltv.php and the stream files), the vendor's code-account services
 * (/IudtvApi/*, events), the QHD and premium code servers with their packages and streams, the update server
 * and the renewal/billing server. One HTTP server on the loopback interface answers them all; every
 * answer is computed from the data files in stubs/server/data (or the folder named by the system
 * property stubserver.data) and from the request. Each family of endpoints is one Family; a new
 * family is one more entry in the list built in the constructor.
 */
package com.calrero.pro.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** One family of endpoints; serve answers and returns true when the path is one of its own. */
    interface Family {
        boolean serve(HttpExchange ex, String path, Map<String, String> query) throws IOException;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Family> families;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(int port, StubData data, ServiceData service) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        XtreamApi xtream = new XtreamApi(this, data);
        // The QHD, update and renewal families come before StreamFiles, which takes any path of three parts.
        families = Arrays.asList(xtream, new VendorApi(this, data, xtream), new QhdApi(this, data, service),
                new QhdStreams(data, service), new UpdateApi(this, service), new RenewApi(this, data, service),
                new EventApi(this, data, service), new StreamFiles(data));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on a free loopback port with the data from stubs/server/data. */
    public static StubServer start() {
        return start(0);
    }

    static StubServer start(int port) {
        try {
            String dir = System.getProperty("stubserver.data", "stubs/server/data");
            return new StubServer(port, StubData.load(Paths.get(dir)), ServiceData.load(Paths.get(dir)));
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The base URL, "http://127.0.0.1:port/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Path and query of every request served so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            requests.add(ex.getRequestURI().toString());
            String path = ex.getRequestURI().getPath();
            // The vendor services sit under /IudtvApi/; relative Retrofit paths may put the Xtream
            // endpoints there too, so the prefix is dropped before the families look at the path.
            if (path.startsWith("/IudtvApi/")) {
                path = path.substring("/IudtvApi".length());
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            for (Family f : families) {
                if (f.serve(ex, path, query)) {
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange ex, int code, Object value) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object from key, value pairs, in that order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
