// Stand-in for the app's REST server (not available): a small HTTP server on loopback that answers
// the calls of api.ApiService. Its data (configs, version, categories and servers with their
// OpenVPN configs) is read from a JSON file (stubs/restserver/data.json); it issues tokens on
// initApp, answers 401 to any other call without a known token, starts sessions (payload AES-wrapped
// the way app/connector/ConnectorPresenter.kt unwraps it) and keeps a record of every call it served.
package restserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RestServer {
    public static final File DEFAULT_DATA = new File("stubs/restserver/data.json");

    /** The loaded data file; tests may change it before the calls they make. */
    public final JsonObject data;
    private final HttpServer http;
    private final Set<String> tokens = new HashSet<>();
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    public RestServer(File dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free loopback port with the default data file. */
    public static RestServer start() throws IOException {
        return new RestServer(DEFAULT_DATA, 0);
    }

    /** The base URL to put in the app's "host" pref. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The calls served so far under that path ("initApp", "session", "targets", "report"), oldest first. */
    public synchronized List<JsonObject> records(String call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (r.get("call").getAsString().equals(call)) out.add(r.deepCopy());
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code;
        JsonObject body;
        try {
            String call = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String token = ex.getRequestHeaders().getFirst("token");
            byte[] raw = readAll(ex.getRequestBody());
            synchronized (this) {
                JsonObject record = new JsonObject();
                record.addProperty("call", call);
                record.addProperty("token", token);
                if ("report".equals(call)) {
                    record.add("body", JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)));
                } else {
                    for (Map.Entry<String, String> e : parseForm(new String(raw, StandardCharsets.UTF_8)).entrySet()) {
                        record.addProperty(e.getKey(), e.getValue());
                    }
                }
                if (!"initApp".equals(call) && (token == null || !tokens.contains(token))) {
                    code = 401;
                    body = fail(401, "unauthorized");
                } else {
                    body = serve(call, record);
                    code = body.get("success").getAsBoolean() ? 200 : body.get("code").getAsInt();
                    records.add(record);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            body = fail(400, String.valueOf(e.getMessage()));
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject serve(String call, JsonObject req) {
        switch (call) {
            case "initApp": {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject d = new JsonObject();
                d.addProperty("token", token);
                d.add("configs", data.get("configs").deepCopy());
                d.add("version", data.get("version").deepCopy());
                return ok(d);
            }
            case "targets": {
                if (!"list".equals(req.has("action") ? req.get("action").getAsString() : "list")) {
                    return fail(400, "no such action");
                }
                JsonObject d = new JsonObject();
                d.add("cats", data.get("cats").deepCopy());
                return ok(d);
            }
            case "report":
                return ok(null);
            case "session":
                return session(req);
            default:
                return fail(404, "no such call: " + call);
        }
    }

    private JsonObject session(JsonObject req) {
        String action = req.get("action").getAsString();
        if (!"start".equals(action)) {
            JsonObject s = sessions.get(req.has("session_id") ? req.get("session_id").getAsString() : "");
            if (s == null) return fail(404, "no such session");
            s.addProperty("state", action);
            return ok(null);
        }
        List<JsonObject> targets = new ArrayList<>();
        boolean direct = "direct".equals(req.get("type").getAsString());
        int sid = Integer.parseInt(req.get("sid").getAsString());
        for (JsonElement c : data.getAsJsonArray("cats")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("servers")) {
                JsonObject srv = e.getAsJsonObject();
                boolean usable = "enabled".equals(srv.get("state").getAsString()) && !srv.get("is_full").getAsBoolean();
                if (direct && srv.get("sid").getAsInt() == sid) {
                    if (!usable) return fail(409, "server unavailable");
                    targets.add(srv);
                } else if (!direct && usable) {
                    targets.add(srv);
                }
            }
        }
        if (targets.isEmpty()) return fail(404, "no server");
        targets.sort(Comparator.comparingInt(s -> s.get("usage").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject srv : targets) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"usage", "conf", "connect_wait_time", "name", "ip", "sid", "location", "tunnel"}) {
                if (srv.has(k)) item.add(k, srv.get(k).deepCopy());
            }
            items.add(item);
        }
        String id = UUID.randomUUID().toString();
        JsonObject model = new JsonObject();
        model.addProperty("sessionId", id);
        model.add("connection_type", data.get("connection_type"));
        model.add("targets", items);
        JsonObject s = req.deepCopy();
        s.addProperty("state", "start");
        sessions.put(id, s);
        req.addProperty("session_id", id);
        return ok(gson.toJsonTree(wrap(gson.toJson(model))));
    }

    /**
     * 33 noise chars, the hex key (64), the hex cipher text, the hex IV (32), 33 noise chars: the
     * layout ConnectorPresenter.start unwraps.
     */
    private String wrap(String plain) {
        try {
            byte[] key = new byte[32];
            byte[] iv = new byte[16];
            random.nextBytes(key);
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] noise = new byte[33];
            random.nextBytes(noise);
            String pad = hex(noise).substring(0, 33);
            return pad + hex(key) + hex(enc) + hex(iv) + pad;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        o.addProperty("code", 0);
        o.addProperty("success", true);
        if (d != null) o.add("data", d);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", msg);
        o.addProperty("code", code);
        o.addProperty("success", false);
        return o;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        if (body.isEmpty()) return out;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Runs the server alone: {@code RestServer [port [data.json]]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = args.length > 1 ? new File(args[1]) : DEFAULT_DATA;
        System.out.println("REST stand-in on " + new RestServer(file, port).url());
    }
}
