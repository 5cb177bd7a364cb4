/*
 * Stand-in for the app's PHP JSON backend (the scripts under /json/ that the app posts to).
 * A small HTTP server on 127.0.0.1 at a free port, built on the JDK's com.sun.net.httpserver.
 * The app POSTs its values in the query string, and secrets (passwords) as a JSON object in the
 * body; a script reads both as one map of parameters and answers a JSON object whose "status" is a JSON boolean. State is held in memory (Store); the catalogue,
 * the agents and the texts come from the data file catalogue.json beside this class. It serves
 * the placeholder images it names under /images/ and builds their URLs from its own address.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    /** One PHP script: reads the query parameters, answers a JSON object. */
    public interface Script {
        JSONObject run(Map<String, String> query) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Script> scripts = new HashMap<>();
    public final Store store = new Store();
    public final JSONObject catalogue;
    /** The raw query string of every script request, in order, for tests to read. */
    public final List<String> queries = new CopyOnWriteArrayList<>();

    private Backend(int port) throws Exception {
        catalogue = new JSONObject(new String(read("catalogue.json"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        CatalogueScripts.register(this);
        CartScripts.register(this);
        AccountScripts.register(this);
        AgentScripts.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static Backend start() throws Exception {
        Backend backend = new Backend(0);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The base the app's requests go to, e.g. http://127.0.0.1:PORT/ (the cctv.server setting). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The URL under which this server serves one of its placeholder images. */
    public String imageUrl(String file) {
        return url() + "images/" + file;
    }

    /** Adds a script, by its name after /json/ (e.g. "cart.php", "paytm/x.php"). */
    public void add(String name, Script script) {
        scripts.put(name, script);
    }

    /** Runs a script directly, as a request would (for the company's side, e.g. approvals). */
    public JSONObject call(String name, Map<String, String> query) throws Exception {
        return scripts.get(name).run(query);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body;
        String type = "application/json";
        int code = 200;
        try {
            if (path.startsWith("/images/")) {
                body = read("images/" + path.substring("/images/".length()));
                type = "image/png";
            } else {
                String name = path.substring(path.indexOf("/json/") + "/json/".length());
                if (name.endsWith("/")) {
                    name = name.substring(0, name.length() - 1);
                }
                Script script = scripts.get(name);
                if (script == null) {
                    code = 404;
                    body = ("no script " + name).getBytes(StandardCharsets.UTF_8);
                } else {
                    queries.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
                    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                    String sent = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
                    if (sent.startsWith("{")) {
                        JSONObject fields = new JSONObject(sent);
                        for (String key : fields.keySet()) {
                            query.put(key, fields.getString(key));
                        }
                    }
                    synchronized (store) {
                        body = script.run(query).toString().getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static byte[] read(String resource) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("missing " + resource);
            }
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** An answer with status and the message under both keys the app reads. */
    public static JSONObject answer(boolean status, String message) throws Exception {
        return new JSONObject().put("status", status).put("msg", message).put("message", message);
    }

    /** The entries of a catalogue list whose field equals value. */
    public JSONArray where(String list, String field, String value) throws Exception {
        JSONArray all = catalogue.getJSONArray(list), found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(field).equals(value)) {
                found.put(all.getJSONObject(i));
            }
        }
        return found;
    }

    /** The first entry of a catalogue list whose field equals value, or null. */
    public JSONObject find(String list, String field, String value) throws Exception {
        JSONArray found = where(list, field, value);
        return found.length() == 0 ? null : found.getJSONObject(0);
    }
}
