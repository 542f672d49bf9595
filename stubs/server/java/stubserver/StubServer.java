// Stand-in for the app's backend (stubs/server). Serves the 81 POST endpoints of the app's
// RequestService on loopback, computing every answer from the request and the server's state, plus
// the H5 pages the app opens, images, the pay-gateway stand-in page and the update APK.
//
// Start: java -cp <classes>:gson-2.8.5.jar stubserver.StubServer   (settings: see README in stubs/server)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    interface Handler {
        Object handle(Req r);
    }

    /** One API call: body keys, the caller's token, the base URL the caller used. */
    static final class Req {
        final StubServer srv;
        final JsonObject body;
        final String token, base;
        String msg = "";

        Req(StubServer srv, JsonObject body, String token, String base) {
            this.srv = srv;
            this.body = body;
            this.token = token;
            this.base = base;
        }

        String s(String k) {
            return J.s(body, k).trim();
        }

        int i(String k, int def) {
            String v = s(k);
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw J.err(300001, "参数错误：" + k);
            }
        }

        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw J.err(300001, "参数错误：缺少" + k);
            return v;
        }

        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive()) e = new JsonParser().parse(e.getAsString());
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        State.User userOrNull() {
            return token.isEmpty() ? null : srv.state.sessions.get(token);
        }

        State.User user() {
            State.User u = userOrNull();
            if (u == null) throw J.err(600, "登录已过期，请重新登录");
            return u;
        }

        /** Absolute URL for a catalogue path ("/img/x.png" -> "http://host:port/img/x.png"). */
        String abs(String p) {
            return p == null || p.isEmpty() || !p.startsWith("/") ? p : base + p;
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final State state = new State();
    final Catalog cat;
    final Map<String, Handler> routes = new HashMap<>();
    final String turnOn = System.getProperty("stub.turnOn", "1");
    final Account account;
    final Football football;
    final Lotto lotto;
    private HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;
    private ExecutorService pool;

    public StubServer() throws IOException {
        this(findData());
    }

    public StubServer(Path catalogFile) throws IOException {
        cat = new Catalog(catalogFile);
        account = new Account(this);
        football = new Football(this);
        lotto = new Lotto(this);
        account.register(routes);
        football.register(routes);
        lotto.register(routes);
        new Content(this).register(routes);
    }

    static Path findData() throws IOException {
        String p = System.getProperty("stub.data");
        if (p != null) {
            Path f = Paths.get(p);
            return Files.isDirectory(f) ? f.resolve("catalog.json") : f;
        }
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            for (String c : new String[]{"stubs/server/data/catalog.json", "server/data/catalog.json", "data/catalog.json"})
                if (Files.isRegularFile(d.resolve(c))) return d.resolve(c);
        }
        try {
            Path code = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (Path d = code; d != null; d = d.getParent())
                if (Files.isRegularFile(d.resolve("stubs/server/data/catalog.json"))) return d.resolve("stubs/server/data/catalog.json");
        } catch (URISyntaxException | RuntimeException ignored) {
            // fall through
        }
        throw new IOException("catalog.json not found; set -Dstub.data=<dir or file>");
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) return port();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        log("listening on http://127.0.0.1:" + port() + "/  (H5 pages under /h5/)");
        return port();
    }

    public synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
        log("stopped");
    }

    /** Test API: the payment gateway reports the pay log paid. Only tests call this. */
    public boolean markPaid(String payLogId) {
        synchronized (state) {
            return account.gatewayPaid(payLogId);
        }
    }

    /** Test API: the last SMS code sent to a mobile for an smsType ("0" login, "1" register, "2" reset). */
    public String smsCode(String mobile, String smsType) {
        synchronized (state) {
            String[] c = state.sms.get(mobile + "|" + smsType);
            return c == null ? null : c[0];
        }
    }

    /** Test API: the payToken of an order (what the H5 pay page hands to the app). */
    public String payToken(String orderId) {
        synchronized (state) {
            State.Order o = state.orders.get(orderId);
            return o == null ? null : o.payToken;
        }
    }

    /** Test API: ends a match now with a final and half-time score ("2:1", "1:0"); orders settle. */
    public boolean finishMatch(String matchId, String whole, String half) {
        synchronized (state) {
            Catalog.Match m = cat.matches.get(matchId);
            if (m == null) return false;
            m.result = whole;
            m.half = half;
            m.forcedFinish = true;
            football.settleAll();
            return true;
        }
    }

    /** Test API: suspends (true) or resumes (false) the sale of a match; a suspended match stays listed as stopped. */
    public boolean suspendSale(String matchId, boolean suspend) {
        synchronized (state) {
            if (!cat.matches.containsKey(matchId)) return false;
            return suspend ? football.suspended.add(matchId) : football.suspended.remove(matchId);
        }
    }

    /** Test API: draws the current Super Lotto issue ("01 02 03 04 05|06 07"); returns its term. */
    public String drawSuperLotto(String numbers) {
        synchronized (state) {
            return lotto.draw(numbers);
        }
    }

    static void log(String s) {
        System.out.println("[stub-server] " + s);
        System.out.flush();
    }

    private void exchange(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                get(ex, path, base);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = path.replaceAll("^/+", "");
            Handler h = routes.get(key);
            if (h == null) {
                send(ex, 404, "text/plain", ("no endpoint " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] in;
            try (InputStream is = ex.getRequestBody()) {
                in = is.readAllBytes();
            }
            Map<String, Object> out = call(key, h, new String(in, StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("token"), base);
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /** Test API: true while a request is being answered or was answered in the last 100 ms. */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastDone < 100;
    }

    /** Runs one API call: {code, msg, data}. Token from the "token" header. */
    Map<String, Object> call(String key, Handler h, String text, String headerToken, String base) {
        JsonObject body;
        try {
            JsonElement e = text.isBlank() ? new JsonObject() : new JsonParser().parse(text);
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return J.m("code", 300001, "msg", "参数错误：请求体不是JSON");
        }
        String token = headerToken == null ? "" : headerToken.trim();
        Req r = new Req(this, body, token, base);
        try {
            Object data;
            synchronized (state) {
                data = h.handle(r);
            }
            return J.m("code", 0, "msg", r.msg, "data", data);
        } catch (J.ApiErr e) {
            log(key + " -> " + e.code + " " + e.getMessage());
            return J.m("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return J.m("code", 300000, "msg", "系统繁忙，请稍后再试");
        }
    }

    private void get(HttpExchange ex, String path, String base) throws IOException {
        if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", PNG);
        } else if (path.equals("/download/app.apk")) {
            Path apk = Content.apk();
            if (apk == null) send(ex, 404, "text/plain", "no update".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk));
        } else if (path.equals("/pay/gateway")) {
            String q = ex.getRequestURI().getQuery();
            String id = q == null ? "" : q.replaceAll(".*payLogId=([^&]*).*", "$1");
            String st;
            synchronized (state) {
                State.PayLog p = state.payLogs.get(id);
                st = p == null ? "支付单不存在" : "支付单 " + id + "，金额 " + J.yuan(p.cents) + " 元，状态："
                        + (p.state == 1 ? "已支付" : p.state == 2 ? "支付失败" : "待支付（支付网关未接入，测试环境由测试代码确认支付）");
            }
            send(ex, 200, "text/html; charset=UTF-8", page("收银台", "<p>" + st + "</p>"));
        } else if (path.startsWith("/h5/") || path.equals("/h5")) {
            send(ex, 200, "text/html; charset=UTF-8", Content.h5(this, path.substring(Math.min(path.length(), 4)),
                    ex.getRequestURI().getQuery(), base));
        } else if (path.equals("/")) {
            send(ex, 200, "text/plain; charset=UTF-8", ("stand-in backend: " + routes.size() + " POST endpoints").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static byte[] page(String title, String body) {
        String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;margin:16px;color:#333}a{color:#e4393c}</style></head><body>"
                + "<h2>" + title + "</h2>" + body + "<script>function getCxmTitle(){return document.title}"
                + "function getCxmShare(){return ''}function actionMessage(m){}function extparam(){return ''}</script></body></html>";
        return h.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", args.length > 0 ? args[0] : "8080"));
        new StubServer().start(port);
    }
}
