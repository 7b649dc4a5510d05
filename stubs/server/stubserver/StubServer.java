// Stand-in for the app's services (news, channels, radio, channel info, streams, live list and
// package check, scores, springboard menu, msisdn, splash banner, network block configuration,
// server time, geo check, images and the sign-in service), none of which can be had here. One
// server answers every host of stubs/hosts on 127.0.0.1, port 80 and, for the https hosts, 443
// with the self-signed certificate of stubs/server.jks. It reads its data from the folder named
// by -Dstub.data (default stubs/data) at each request and computes each answer from the request.
// Rules that stay: the geo service's licence check refuses every request, and the mobile package
// (purchase) check answers unpaid for any number that a test's own call to markPaid has not set.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer implements HttpHandler {
    private static StubServer running;
    private static final Set<String> paidNumbers = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, String> issuedCodes = Collections.synchronizedMap(new HashMap<String, String>());
    private Path data = Paths.get(System.getProperty("stub.data", "stubs/data"));

    /** Starts the server once for this JVM, and answers it. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            StubServer server = new StubServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            http.createContext("/", server);
            http.start();
            char[] password = "stubpass".toCharArray();
            KeyStore keys = KeyStore.getInstance("JKS");
            keys.load(new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/server.jks")), password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server);
            https.start();
            running = server;
        }
        return running;
    }

    /** Points the server at another data folder (a test's own data). */
    public void setData(Path folder) {
        data = folder;
    }

    /** A test's own call: the package check answers paid for this mobile number. */
    public static void markPaid(String mobileNumber) {
        paidNumbers.add(mobileNumber);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            if (exchange.getRequestMethod().equals("POST")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (body.startsWith("{")) {
                    JSONObject json = new JSONObject(body);
                    for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        query.put(key, json.getString(key));
                    }
                } else {
                    query.putAll(parse(body));
                }
            }
            answer(exchange, host, path, query);
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answer(HttpExchange exchange, String host, String path, Map<String, String> q) throws Exception {
        if (host.equals("sport-api.example") && path.equals("/wrap_api2/news/getlist")) {
            json(exchange, news(q));
        } else if (host.equals("sport-api.example") && path.startsWith("/program/")) {
            json(exchange, matches(scores().getJSONArray(path.substring(9)), false));
        } else if (host.equals("sport-api.example") && path.startsWith("/score/score_loadmore/")) {
            json(exchange, matches(scores().getJSONArray(path.substring(22)), true));
        } else if (host.equals("widget.example") && "springboard".equals(q.get("method"))) {
            json(exchange, new JSONObject().put("code", 200).put("data", read("menu.json").getJSONArray("data")));
        } else if (host.equals("widget.example") && "get_msisdn".equals(q.get("method"))) {
            String msisdn = System.getProperty("stub.msisdn", "66812345678");
            json(exchange, msisdn.isEmpty() ? new JSONObject().put("code", 404).put("description", "No mobile number on this network.")
                    : new JSONObject().put("code", 200).put("msisdn", msisdn));
        } else if (host.equals("h-api.example") && path.equals("/tpl/api/hsport/liveTPL")) {
            boolean allowed = "true".equals(q.get("carrier_name"));
            json(exchange, new JSONObject().put("allow", allow(allowed, allowed ? "" : "Live matches are for TrueMove H subscribers."))
                    .put("item", read("live.json").getJSONArray("item")));
        } else if (host.equals("h-api.example") && path.startsWith("/tpl/api/hsport/checkUserTPL")) {
            boolean paid = paidNumbers.contains(q.get("mobile_no"));
            json(exchange, new JSONObject().put("allow", allow(paid, paid ? "" : "Please buy the live package to watch.")
                    .put("stype", paid ? "tpl" : "")));
        } else if (host.equals("h-api.example") && path.equals("/tpl/api/hsport/TPLinstruction")) {
            JSONObject splash = read("splash.json");
            json(exchange, splash.put("status", splash.getJSONArray("image_url").length() > 0 ? "yes" : "no"));
        } else if (host.equals("accessblocking.example") && path.startsWith("/AccessBlocking/assets/json/hsport_blocknetwork/android/")) {
            Path file = data.resolve("block").resolve(path.substring(path.lastIndexOf('/') + 1));
            if (Files.exists(file)) {
                send(exchange, 200, "application/json", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else if (path.equals("/services/gettime.php")) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            json(exchange, new JSONObject().put("result", new JSONObject().put("datetime", now)));
        } else if (host.equals("geoservice.example")) {
            json(exchange, new JSONObject().put("result_code", 401).put("message", "Invalid license."));
        } else if (host.equals("streaming.example") && path.startsWith("/api/tv/ch/info")) {
            JSONObject channel = find(read("channels.json").getJSONArray("data"), q.get("content_id"));
            json(exchange, channel == null ? new JSONObject().put("code", 404) : new JSONObject().put("code", 200).put("data", channel));
        } else if (host.equals("streaming.example") && path.startsWith("/api/tv/ch")) {
            json(exchange, channels("channels.json", q.get("cate")));
        } else if (host.equals("streaming.example") && path.startsWith("/api/radio/station")) {
            json(exchange, channels("radio.json", q.get("cate")));
        } else if (host.equals("streaming.example") && path.startsWith("/api/stream")) {
            json(exchange, stream(q));
        } else if (host.equals("streaming.example") && path.startsWith("/live/")) {
            send(exchange, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        } else if (host.equals("images.example") && path.startsWith("/img/")) {
            send(exchange, 200, "image/png", image(path));
        } else if (host.equals("www.login.example")) {
            signIn(exchange, path, q);
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The category's news (all of them for none), from offset, at most limit. */
    private JSONObject news(Map<String, String> q) throws Exception {
        JSONArray all = read("news.json").getJSONArray("data"), page = new JSONArray();
        String category = q.getOrDefault("category", "");
        int offset = Integer.parseInt(q.getOrDefault("offset", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        int seen = 0;
        for (int i = 0; i < all.length() && page.length() < limit; i++) {
            JSONObject item = all.getJSONObject(i);
            if ((category.isEmpty() || category.equals(item.getString("category"))) && seen++ >= offset) {
                page.put(item);
            }
        }
        return new JSONObject().put("code", 200).put("data", page);
    }

    private JSONObject scores() throws Exception {
        return read("scores.json");
    }

    /** The live list shape, with the dates that hold matches to come (or only those played). */
    private JSONObject matches(JSONArray days, boolean toCome) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < days.length(); i++) {
            JSONArray kept = new JSONArray(), matches = days.getJSONObject(i).getJSONArray("group_name");
            for (int j = 0; j < matches.length(); j++) {
                if (matches.getJSONObject(j).getString("match_status").equals("wait") == toCome) {
                    kept.put(matches.getJSONObject(j));
                }
            }
            if (kept.length() > 0) {
                items.put(new JSONObject().put("date_time", days.getJSONObject(i).getString("date_time")).put("group_name", kept));
            }
        }
        return new JSONObject().put("allow", allow(true, "")).put("item", items);
    }

    private JSONObject allow(boolean yes, String message) throws Exception {
        return new JSONObject().put("status", yes ? "yes" : "no").put("message", message);
    }

    /** The channels of a category ("all" for every one); code 500 when the list can't be read. */
    private JSONObject channels(String file, String cate) throws Exception {
        try {
            JSONArray all = read(file).getJSONArray("data"), kept = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if ("all".equals(cate) || all.getJSONObject(i).getString("category").equals(cate)) {
                    kept.put(all.getJSONObject(i));
                }
            }
            return new JSONObject().put("code", 200).put("data", kept);
        } catch (Exception e) {
            return new JSONObject().put("code", 500).put("message", "Channel list unavailable.");
        }
    }

    private JSONObject find(JSONArray channels, String contentId) throws Exception {
        for (int i = 0; i < channels.length(); i++) {
            if (channels.getJSONObject(i).getString("content_id").equals(contentId)) {
                return channels.getJSONObject(i);
            }
        }
        return null;
    }

    /** A playable URL made from the ids asked for. */
    private JSONObject stream(Map<String, String> q) throws Exception {
        String id = "tvs".equals(q.get("method")) ? q.get("channel_code") : q.get("content_id");
        if (id == null || id.isEmpty() || id.equals("null")) {
            return new JSONObject().put("code", 400).put("message", "No content to stream.");
        }
        String url = "http://streaming.example/live/" + q.get("method") + "/" + URLEncoder.encode(id, "UTF-8") + ".m3u8";
        if (q.containsKey("stype")) {
            url += "?stype=" + URLEncoder.encode(q.get("stype"), "UTF-8");
        }
        return new JSONObject().put("code", 200).put("result", new JSONObject().put("stream_url", url));
    }

    /** A small solid PNG whose colour comes from its name. */
    private byte[] image(String path) throws Exception {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int color = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * The sign-in service, a plain stand-in: its login page takes a user of users.json and
     * redirects to trueid://TrueIDProtocol with a new code; exchange turns an issued code into
     * tokens made from it, and answers the error shape for any other code.
     */
    private void signIn(HttpExchange exchange, String path, Map<String, String> q) throws Exception {
        if (path.equals("/member/login") && exchange.getRequestMethod().equals("GET")) {
            String form = "<html><body><form method='post'><input name='username'><input name='password' type='password'>"
                    + "<button>Sign in</button></form></body></html>";
            send(exchange, 200, "text/html", form.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/member/login")) {
            String user = q.get("username");
            if (user == null || !read("users.json").optString(user).equals(q.get("password"))) {
                send(exchange, 200, "text/html", "<html><body>Wrong user name or password.</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String code = UUID.randomUUID().toString();
            issuedCodes.put(code, user);
            JSONObject login = new JSONObject().put("code", code).put("access_token", "login-" + code)
                    .put("refresh_token", "login-refresh-" + code).put("user_ver", "0");
            exchange.getResponseHeaders().set("Location", "trueid://TrueIDProtocol?data=" + URLEncoder.encode(login.toString(), "UTF-8"));
            send(exchange, 302, "text/plain", new byte[0]);
        } else if (path.equals("/api/exchange") && issuedCodes.containsKey(q.get("code"))) {
            json(exchange, new JSONObject().put("access_token", "access-" + q.get("code")).put("refresh_token", "refresh-" + q.get("code")));
        } else if (path.startsWith("/api/")) {
            json(exchange, new JSONObject().put("error", new JSONObject().put("messages",
                    new JSONObject().put("th", "รหัสไม่ถูกต้อง").put("en", "The code is not valid."))));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JSONObject read(String file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String query) throws Exception {
        Map<String, String> values = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return values;
    }

    private void json(HttpExchange exchange, JSONObject json) throws Exception {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
