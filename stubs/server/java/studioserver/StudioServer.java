// Stand-in for the studio's backend (openapi / review / erpopenapi .photostudio.example): a small
// HTTPS server on 127.0.0.1:443 that answers the app's endpoints from stored data (seed.json).
// A hosts file given as -Djdk.net.hosts.file points the three names at it.
package studioserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StudioServer {
    public static final String HOST = "openapi.photostudio.example";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StudioServer running;

    final Store store;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Routes routes;

    private StudioServer(Store store) {
        this.store = store;
        this.routes = new Routes(this);
    }

    /** Starts the server once per JVM (HTTPS on 443, and HTTP on 80 for images); later calls return it. */
    public static synchronized StudioServer start() throws Exception {
        if (running != null) return running;
        StudioServer s = new StudioServer(Store.load());
        InetAddress lo = InetAddress.getByName(System.getProperty("studioserver.ip", "127.0.0.1"));
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("studioserver.https", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", s::handle);
            https.setExecutor(Executors.newFixedThreadPool(4, daemon()));
            https.start();
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("studioserver.http", 80)), 0);
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newFixedThreadPool(2, daemon()));
            http.start();
        } catch (BindException e) {
            // another class loader of this JVM (a second Robolectric sandbox) started it already
            System.out.println("[server] already listening on 127.0.0.1:443");
        }
        running = s;
        return s;
    }

    /** The code last issued to the phone and not used yet: what a person reads off the server's output. */
    public static synchronized String issuedCode(String phone) {
        if (running == null) return null;
        for (Map.Entry<String, String> e : running.routes.smsCodes.entrySet()) if (e.getKey().endsWith(phone)) return e.getValue();
        return null;
    }

    public static void main(String[] args) throws Exception {
        start();
        String ip = System.getProperty("studioserver.ip", "127.0.0.1");
        System.out.println("[server] listening on https://" + ip + ":" + Integer.getInteger("studioserver.https", 443) + " (and http://" + ip + ":"
                + Integer.getInteger("studioserver.http", 80) + ") for " + HOST + ", review.photostudio.example, erpopenapi.photostudio.example");
        Thread.currentThread().join();
    }

    private static java.util.concurrent.ThreadFactory daemon() {
        return r -> {
            Thread t = new Thread(r, "studio-server");
            t.setDaemon(true);
            return t;
        };
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = StudioServer.class.getResourceAsStream("/server.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                serveFile(ex, path);
                return;
            }
            Object answer = routes.answer(req, path);
            if (answer == null) {
                send(ex, 404, "application/json", "{\"code\":404,\"message\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", ("{\"code\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = files.get(path);
        if (data == null && path.startsWith("/img/")) data = Images.png(path, store.pictureSize(path));
        if (data == null && path.endsWith(".apk") && store.first("appEditions", e -> String.valueOf(Store.text(e, "url")).endsWith(path)) != null) data = apk(path);
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type != null ? type : path.endsWith(".mp4") ? "video/mp4" : "image/png", data);
    }

    /** The package of a published app edition: a small zip that stands for it (no build is handed out). */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/edition.txt"));
            zip.write(path.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served back under. */
    String keepFile(String name, byte[] data) {
        String path = "/files/" + System.nanoTime() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return "http://" + HOST + path;
    }

    /** The request: query, JSON or form body, multipart parts, and the caller's token. */
    static final class Req {
        final String method;
        final Map<String, JsonElement> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, Multipart.Part> parts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final String token;
        final String host;
        final String cityCode;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            cityCode = ex.getRequestHeaders().getFirst("CityCode");
            addForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length == 0) return;
            if (type.startsWith("multipart/")) {
                for (Multipart.Part p : Multipart.parse(body, type)) {
                    if (p.fileName == null) params.put(p.name, new com.google.gson.JsonPrimitive(p.text()));
                    else parts.put(p.name + "#" + parts.size(), p);
                }
            } else if (type.contains("form-urlencoded")) {
                addForm(new String(body, StandardCharsets.UTF_8));
            } else {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) params.put(e.getKey(), e.getValue());
                } else {
                    params.put("body", json);
                }
            }
        }

        private void addForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                params.put(k, new com.google.gson.JsonPrimitive(v));
            }
        }

        /** A parameter as text, or null when absent, empty or JSON null. */
        String str(String name) {
            JsonElement e = params.get(name);
            if (e == null || e instanceof JsonNull) return null;
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.isEmpty() || "null".equals(s) ? null : s;
        }

        int num(String name, int def) {
            String s = str(name);
            try {
                return s == null ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String name, double def) {
            String s = str(name);
            try {
                return s == null ? def : Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
