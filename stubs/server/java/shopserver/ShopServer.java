// Stand-in for the frozen-goods shop's server, written from the app's callers (com.cs.frozengoods.https.Http,
// the beans and the screens that read them). This class runs the HTTP side: POST (or GET) /api/<method> with
// form-urlencoded, multipart/form-data or query parameters, answered as HTTP 200 {code, msg, data} by the
// same-named method "static Object <method>(Req)" of Catalog, Users or Orders (a Fail gives its code and msg);
// GET /img/<name>.png placeholder images, /upload/<file> stored avatars, /invite/<code> the invite page,
// and WeChat's sign-in stand-in (WeChatAuth). The state is a Store seeded from seed.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopServer {

    public static final String SEED_MOBILE = "13800000000";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A business error: answered as HTTP 200 {code, msg, data: {}}. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API call: its parameters, uploaded files, the server's own base URL and the state. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String base;
        Store store;
        ShopServer server;
        String msg = "操作成功";

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int id(String name) { return Store.num(p(name)); }

        /** The caller; an empty or unknown token answers 501. */
        Store.User user() {
            Store.User u = store.userByToken(p("token"));
            if (u == null) throw new Fail("501", "登录已失效，请重新登录");
            return u;
        }

        /** The caller, or null for a guest (token ""); an unknown token still answers 501. */
        Store.User userOrGuest() { return p("token").isEmpty() ? null : user(); }

        /** URL on this server for a stored image name ("upload/..." or a placeholder name). */
        String url(String image) {
            if (image == null || image.isEmpty()) return "";
            return base + (image.startsWith("upload/") ? image : "img/" + image + ".png");
        }
    }

    private final HttpServer http;
    private final Map<String, Method> api = new HashMap<>();
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    final WeChatAuth wechat = new WeChatAuth();
    private Store store;

    private ShopServer(String host, int port) throws IOException {
        for (Class<?> c : new Class<?>[] {Catalog.class, Users.class, Orders.class}) {
            for (Method m : c.getDeclaredMethods()) {   // each endpoint is the same-named "static Object x(Req)"
                if (m.getReturnType() == Object.class && !m.isSynthetic() && Arrays.equals(m.getParameterTypes(), new Class<?>[] {Req.class})) {
                    api.put(m.getName(), m);
                }
            }
        }
        reset();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ShopServer start(String host, int port) {
        try {
            return new ShopServer(host, port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public synchronized Store store() { return store; }

    /** Drops all state and reloads seed.json (the file -Dshopserver.seed names, else stubs/server/seed.json). */
    public synchronized void reset() {
        try {
            byte[] json = Files.readAllBytes(Paths.get(System.getProperty("shopserver.seed", "stubs/server/seed.json")));
            store = Store.load(new String(json, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs the user with this phone in (creating it if unknown) and returns a fresh token. */
    public synchronized String tokenFor(String mobile) {
        Store.User u = store.userByMobile(mobile);
        return store.login(u != null ? u : store.newUser(mobile));
    }

    public synchronized String smsCode(String mobile, String type) { return store.smsCodes.get(mobile + "/" + type); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8080);
        ShopServer s = start("127.0.0.1", port);
        System.out.println("Shop server at http://127.0.0.1:" + s.port() + "/  (seeded user " + SEED_MOBILE + ")");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("/api/")) {
                Req r = parse(ex);
                r.base = base;
                r.server = this;
                send(ex, 200, "application/json; charset=utf-8", call(path.substring(5), r).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", pngs.computeIfAbsent(path.substring(5), ShopServer::placeholder));
            } else if (path.startsWith("/upload/")) {
                byte[] b;
                synchronized (this) {
                    b = store.uploads.get(path.substring(1));
                }
                send(ex, b == null ? 404 : 200, "image/png", b == null ? new byte[0] : b);
            } else if (path.startsWith("/invite/")) {
                String code = path.substring(8).replaceAll("[^A-Za-z0-9]", "");
                String html = "<html><head><meta charset=\"utf-8\"><title>邀请</title></head><body><h2>好友邀请你来买冻品</h2>"
                        + "<p>下载App后在个人资料里填写邀请码：<b>" + code + "</b></p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sns/oauth2/access_token")) {
                // Only code is read here, whereas WeChat's own access_token endpoint also requires
                // appid, secret and grant_type=authorization_code and answers with an errcode when
                // they are wrong.
                Req r = parse(ex);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(wechat.accessToken(r.p("code"))).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String call(String method, Req r) {
        Method a = api.get(method);
        Map<String, Object> env = new LinkedHashMap<>();
        r.store = store;
        try {
            if (a == null) throw new Fail("404", "接口不存在");
            Object data = invoke(a, r);
            env.put("code", "200");
            env.put("msg", r.msg);
            env.put("data", data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            env.put("data", new LinkedHashMap<>());
        }
        return GSON.toJson(env);
    }

    private static Object invoke(Method m, Req r) {
        try {
            return m.invoke(null, r);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string, then the body: form-urlencoded or multipart/form-data. */
    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) multipart(new String(body, StandardCharsets.ISO_8859_1), "--" + b.group(1), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> out) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** The body is held as ISO-8859-1 text, so each char is one byte and file parts come back byte for byte. */
    private static void multipart(String body, String boundary, Req r) {
        Pattern name = Pattern.compile("(?<!file)name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher n = name.matcher(headers), f = file.matcher(headers);
            if (!n.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                r.files.put(n.group(1), bytes);
            } else {
                r.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A plain 64x64 PNG whose colour comes from the image's name. */
    private static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    // ---- helpers for the handlers ----

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /** Page n (1-based; bad text = 1) of a list. */
    static <T> List<T> page(List<T> all, String page, int size) {
        int n = Math.max(1, Store.num(page));
        int from = Math.min(all.size(), (n - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int totalpage(List<?> all, int size) { return (all.size() + size - 1) / size; }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
