/*
 * Stand-in for the app's server api.audio-app.example, which can't be had. A small HTTP server on a
 * loopback port that the JVM uses as its HTTP proxy (http.proxyHost/http.proxyPort), so the app's
 * own URLs reach it unchanged. It answers every ApiService endpoint from stubs/stubserver/data.json
 * (albums and their programs page by page, version check, first pop-up, about, recommendations, and
 * the ad endpoints as a plain ad service), answers tracking hits, serves the files the data points
 * at from stubs/stubserver/files/, and records every request it gets.
 * Start by hand from the project root (it reads its data with Gson):
 * java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.0/gson-2.8.0.jar stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final String DIR = System.getProperty("stubserver.dir", "stubs/stubserver");

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final JsonObject mData;
    private final List<String> mReceived = Collections.synchronizedList(new ArrayList<String>());

    private StubServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(DIR, "data.json")), "UTF-8")) {
            mData = new JsonParser().parse(reader).getAsJsonObject();
        }
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(mExecutor);
        mServer.start();
    }

    /**
     * Starts on a free loopback port and makes it the JVM's HTTP proxy.
     */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("http.nonProxyHosts", "");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /**
     * Each request as "METHOD path?query body", oldest first.
     */
    public List<String> received() {
        synchronized (mReceived) {
            return new ArrayList<>(mReceived);
        }
    }

    /**
     * Replaces one top-level member of the data (e.g. "launch", "latest_version"); null removes it.
     */
    public void setData(String key, Object value) {
        synchronized (mData) {
            if (value == null) {
                mData.remove(key);
            } else {
                mData.add(key, new Gson().toJsonTree(value));
            }
        }
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("api.audio-app.example stand-in: HTTP proxy on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(exchange.getRequestBody(), bytes);
            String body = bytes.toString("UTF-8");
            String target = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            mReceived.add(exchange.getRequestMethod() + " " + target + (body.isEmpty() ? "" : " " + body));

            String path = uri.getPath();
            if (path.startsWith("/files/")) {
                sendFile(exchange, new File(DIR, path.substring(1)));
                return;
            }
            JsonObject reply;
            synchronized (mData) {
                reply = answer(path, target, form(body));
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = reply.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, String target, Map<String, String> form) {
        if (path.startsWith("/index.php/log/")) {
            // tracking hit (exposure / click URL of an ad): the reply an Advert bean reads; it is
            // counted (result true) only when the data handed out that URL
            boolean counted = holds(mData, null, "http://api.audio-app.example" + target);
            JsonObject reply = reply(JsonNull.INSTANCE);
            reply.addProperty("errr", counted ? 0 : 1);
            reply.addProperty("result", counted);
            reply.addProperty("ver", 1);
            return reply;
        }
        switch (path) {
            case "/index.php/baby-package/get-album-list": {
                JsonArray albums = new JsonArray();
                JsonArray page = page(mData.getAsJsonArray("albums"), "album_page_size", form.get("page"));
                if (page == null) {
                    return reply(null);
                }
                for (JsonElement each : page) {
                    JsonObject album = copy(each.getAsJsonObject(), new JsonObject());
                    album.remove("programs");
                    albums.add(album);
                }
                JsonObject data = new JsonObject();
                data.add("album", albums);
                return reply(data);
            }
            case "/index.php/baby-package/get-program-list": {
                JsonObject album = null;
                for (JsonElement each : mData.getAsJsonArray("albums")) {
                    if (each.getAsJsonObject().get("album_id").getAsString().equals(form.get("album_id"))) {
                        album = each.getAsJsonObject();
                    }
                }
                JsonArray programs = album == null ? new JsonArray() : album.getAsJsonArray("programs");
                JsonArray page = page(programs, "program_page_size", form.get("page"));
                if (page == null) {
                    return reply(null);
                }
                JsonArray list = new JsonArray();
                for (JsonElement each : page) {
                    // a program row carries its album's fields
                    JsonObject program = copy(each.getAsJsonObject(), new JsonObject());
                    program.add("album_id", album.get("album_id"));
                    program.add("album_name", album.get("album_name"));
                    program.add("album_logo", album.get("album_logo"));
                    program.add("program_type", album.get("album_type"));
                    program.add("program_logo", album.get("album_logo"));
                    program.add("program_image", album.get("album_logo"));
                    list.add(program);
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", String.valueOf(programs.size()));
                data.add("program", list);
                return reply(data);
            }
            case "/index.php/baby-package/check-version": {
                // 2: below the oldest version still served (forced update), 1: below the latest, 0: current
                String version = form.get("app_version");
                String type = compare(version, string("min_version")) < 0 ? "2"
                        : compare(version, string("latest_version")) < 0 ? "1" : "0";
                JsonObject data = new JsonObject();
                data.addProperty("type", type);
                data.addProperty("version", string("latest_version"));
                data.addProperty("detail", string("version_detail"));
                data.addProperty("url", string("apk_url"));
                return reply(data);
            }
            case "/index.php/baby-package/first-pop":
                return reply(mData.get("first_pop"));
            case "/index.php/baby-package/about": {
                JsonObject data = new JsonObject();
                data.add("about", mData.get("about"));
                return reply(mData.has("about") ? data : null);
            }
            case "/index.php/baby-package/related-to-recommend":
                return reply(mData.get("recommend"));
            case "/index.php/advert/launch-page":
                return reply(mData.get("launch"));
            case "/index.php/advert/get-banner-list":
                return reply(mData.get("banner"));
            case "/index.php/advert/get-advert-info": {
                // the ads of the asked place; a place without ads gets an empty list
                JsonElement adverts = mData.getAsJsonObject("adverts").get(form.get("type"));
                return reply(adverts == null ? new JsonArray() : adverts);
            }
            case "/index.php/advert/report-result":
                // taken (returnCD 1) only for an ad of the data
                return reply(holds(mData, "advert_id", form.get("advert_id")) ? JsonNull.INSTANCE : null);
            default:
                return null;
        }
    }

    /**
     * Whether the data holds value as a member named key, or anywhere when key is null.
     */
    private static boolean holds(JsonElement data, String key, String value) {
        if (data.isJsonArray()) {
            for (JsonElement each : data.getAsJsonArray()) {
                if (holds(each, key, value)) {
                    return true;
                }
            }
        } else if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject().entrySet()) {
                JsonElement member = entry.getValue();
                if (entry.getKey().equals(key) && member.isJsonPrimitive() && member.getAsString().equals(value)
                        || holds(member, key, value)) {
                    return true;
                }
            }
        } else if (data.isJsonPrimitive()) {
            return key == null && data.getAsString().equals(value);
        }
        return false;
    }

    /**
     * returnCD 1 with data, or returnCD -1 when there is nothing (past the last page, no ad).
     */
    private static JsonObject reply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCD", data == null ? -1 : 1);
        reply.addProperty("message", data == null ? "没有数据" : "成功");
        if (data != null && !data.isJsonNull()) {
            reply.add("data", data);
        }
        return reply;
    }

    /**
     * The page'th slice (from 1) of all, or null past the last page.
     */
    private JsonArray page(JsonArray all, String sizeKey, String page) {
        int size = mData.get(sizeKey).getAsInt();
        int from = (Math.max(1, toInt(page)) - 1) * size;
        if (from >= all.size()) {
            return null;
        }
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            slice.add(all.get(i));
        }
        return slice;
    }

    private String string(String key) {
        JsonElement value = mData.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * Compares dotted version names part by part as numbers; a missing part counts as 0.
     */
    private static int compare(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\.");
        String[] y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = toInt(i < x.length ? x[i] : "") - toInt(i < y.length ? y[i] : "");
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static JsonObject copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            to.add(entry.getKey(), entry.getValue());
        }
        return to;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /**
     * Sends a file whole, or from an offset for "Range: bytes=N-" (a resumed download).
     */
    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || file.getPath().contains("..")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        long from = 0;
        int code = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Math.min(file.length(), toInt(range.substring(6, range.length() - 1)));
            code = 206;
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (file.length() - 1) + "/" + file.length());
        }
        exchange.sendResponseHeaders(code, file.length() - from);
        try (InputStream in = new FileInputStream(file)) {
            in.skip(from);
            copy(in, exchange.getResponseBody());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
