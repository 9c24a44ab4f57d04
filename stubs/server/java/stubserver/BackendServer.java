package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend, for local runs and tests: the app's own server can't be had, so
 * this JDK-only HTTP server answers the app's calls instead. It routes on the path after
 * /data/gen03/ (the version segment vNN/ dropped, the host ignored), reads each request's fields
 * from a JSON body, a form body or the query string, keeps everything in memory (seeded from
 * stubs/server/seed.json) and answers reads from what is stored, in the shapes the app parses.
 * It also serves /config/app_config.json, /config/ad_blocklist.json, the two multipart uploads
 * (uploadimageroom.php, uploadscreenshot.php) and the images it hands out (/img/, /uploads/).
 *
 * Start: {@code java -cp target/server stubserver.BackendServer 8080 stubs/server/seed.json [--reels-off]};
 * tests: {@code BackendServer s = BackendServer.start(0, seedPath); ... s.port() ... s.stop();}.
 */
public final class BackendServer {
    interface Handler { Object run(Req q) throws Exception; }

    final Store d;
    final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stand-in-backend");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port, Path seed) throws Exception {
        d = new Store(seed);
        AccountRoutes.register(routes, d);
        NewsRoutes.register(routes, d);
        SocialRoutes.register(routes, d);
        FeedRoutes.register(routes, d);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on the port (0 picks a free one) with the data of the seed file. */
    public static BackendServer start(int port, String seedFile) throws Exception {
        return new BackendServer(port, Path.of(seedFile));
    }

    /** The same with the seed file of the repository (stubs/server/seed.json, from the project directory). */
    public static BackendServer start(int port) throws Exception {
        return start(port, "stubs/server/seed.json");
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Marks the account of this private key as a paying "Plus" member until the given epoch
     * second. Reachable from code only (tests): over HTTP, plus_verify can't verify a purchase.
     */
    public void grantPlus(String privateKey, long untilEpochSeconds) {
        synchronized (d) {
            Map<String, Object> a = d.accountByPriv(privateKey);
            if (a != null) a.put("plus_until", untilEpochSeconds);
        }
    }

    /** The last sign-in code mailed to this address (the stand-in sends no mail; reachable from code only: tests). */
    public String mailedCode(String email) {
        synchronized (d) {
            Map<String, Object> c = d.first("email_codes", r -> email.trim().toLowerCase().equals(r.get("email")));
            return c == null ? null : Store.S(c.get("code"));
        }
    }

    /** Copies of the rows of one table of the data (reachable from code only: tests check what the app stored). */
    public List<Map<String, Object>> rows(String table) {
        synchronized (d) {
            List<Map<String, Object>> out = new java.util.ArrayList<>();
            for (Map<String, Object> r : d.rows(table)) out.add(new java.util.LinkedHashMap<>(r));
            return out;
        }
    }

    /** The reels gate's answer on reels.php (request.php, fetch.php, fetchJson.php): on unless turned off (start option --reels-off). */
    public void reels(boolean on) {
        synchronized (d) { d.reels = on; }
    }

    public static void main(String[] args) throws Exception {
        List<String> a = new java.util.ArrayList<>(List.of(args));
        boolean reelsOff = a.remove("--reels-off");
        int port = a.size() > 0 ? Integer.parseInt(a.get(0)) : 8080;
        String seed = a.size() > 1 ? a.get(1) : "stubs/server/seed.json";
        BackendServer s = start(port, seed);
        s.reels(!reelsOff);
        System.out.println("stand-in backend on http://127.0.0.1:" + s.port() + " (" + s.routes.size() + " routes, seed " + seed + ")");
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getRawPath();
            String host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            if (path.startsWith("/img/")) { send(x, 200, "image/png", png(path.substring(5), 160, 90)); return; }
            if (path.startsWith("/uploads/")) {
                Map<String, Object> u;
                synchronized (d) { u = d.first("uploads", r -> path.substring(9).equals(r.get("name"))); }
                if (u == null) send(x, 404, "text/plain", "not found".getBytes());
                else send(x, 200, Store.S(u.get("type")), (byte[]) u.get("bytes"));
                return;
            }
            if (path.startsWith("/media/")) { send(x, 404, "text/plain", "no media bytes in the stand-in".getBytes()); return; }
            int g = path.indexOf("/data/gen03/");
            String key;
            if (path.equals("/config/app_config.json")) key = "config/app_config.json";
            else if (path.equals("/config/ad_blocklist.json")) key = "config/ad_blocklist.json";
            else if (path.endsWith("/uploadimageroom.php") || path.endsWith("/uploadscreenshot.php")) key = "upload";
            else if (g >= 0) key = path.substring(g + 12).replaceFirst("^v[0-9]+/", "");
            else { send(x, 404, "text/plain", ("no route " + path).getBytes()); return; }
            if (key.startsWith("wx_tile.php/")) {
                boolean rain = key.startsWith("wx_tile.php/p/");
                send(x, 200, "image/png", rain ? png("rain", 256, 256, 0x3a7bd5) : png("map", 256, 256, 0xd8e4c8));
                return;
            }
            Handler h = routes.get(key);
            if (h == null) { send(x, 404, "text/plain", ("no route " + key).getBytes()); return; }
            Req q = new Req(x.getRequestMethod(), key, base, d);
            readFields(x, q);
            Object out;
            byte[] body;
            synchronized (d) {
                out = h.run(q);
                body = out instanceof byte[] ? (byte[]) out : (out instanceof Map || out instanceof List ? Json.write(out, base) : out == null ? "" : out.toString()).getBytes(StandardCharsets.UTF_8);
            }
            send(x, 200, out instanceof byte[] ? "image/png" : out instanceof Map || out instanceof List ? "application/json; charset=utf-8" : "text/plain; charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(code, body.length == 0 || head ? -1 : body.length);
        if (body.length > 0 && !head) try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }

    /** Query string, then the body: JSON, form (a "data" field holding JSON is merged) or multipart. */
    @SuppressWarnings("unchecked")
    private static void readFields(HttpExchange x, Req q) throws IOException {
        String query = x.getRequestURI().getRawQuery();
        if (query != null) form(query, q.f);
        byte[] body;
        try (InputStream in = x.getRequestBody()) { body = in.readAllBytes(); }
        if (body.length == 0) return;
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) { multipart(body, type, q); return; }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Object json = text.startsWith("{") ? Json.tryParse(text) : null;
        if (json instanceof Map) { q.f.putAll((Map<String, Object>) json); return; }
        form(text, q.f);
        Object data = Json.tryParse(Store.S(q.f.get("data")));
        if (data instanceof Map) q.f.putAll((Map<String, Object>) data);
    }

    private static void form(String text, Map<String, Object> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int e = pair.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? pair : pair.substring(0, e), StandardCharsets.UTF_8);
            into.put(k, e < 0 ? "" : URLDecoder.decode(pair.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Req q) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) q.files.put(m.group(1), bytes);
            else q.f.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Decodes base64 text (as the app uploads images and videos) or takes raw bytes; stores them under /uploads/. */
    static String storeUpload(Store d, Object base64OrBytes, String base) {
        byte[] bytes;
        if (base64OrBytes instanceof byte[]) bytes = (byte[]) base64OrBytes;
        else {
            String s = Store.S(base64OrBytes).replaceAll("\\s", "");
            if (s.startsWith("data:")) s = s.substring(s.indexOf(',') + 1);
            bytes = Base64.getMimeDecoder().decode(s);
        }
        boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        boolean mp4 = bytes.length > 8 && new String(bytes, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp");
        String name = "u" + (d.rows("uploads").size() + 1) + (png ? ".png" : mp4 ? ".mp4" : ".jpg");
        d.add("uploads", Json.obj("name", name, "type", png ? "image/png" : mp4 ? "video/mp4" : "image/jpeg", "bytes", bytes, "time", d.now()));
        return base + "/uploads/" + name;
    }

    // ---- generated images: one solid colour per name --------------------------------------------

    static byte[] png(String name, int w, int h) {
        int c = name.hashCode();
        int rgb = ((0x40 + (c & 0x7f)) << 16) | ((0x40 + ((c >> 8) & 0x7f)) << 8) | (0x40 + ((c >> 16) & 0x7f));
        return png(name, w, h, rgb);
    }

    static byte[] png(String name, int w, int h, int rgb) {
        try {
            byte[] raw = new byte[(w * 3 + 1) * h];
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
                int o = y * (w * 3 + 1) + 1 + x * 3;
                raw[o] = (byte) (rgb >> 16); raw[o + 1] = (byte) (rgb >> 8); raw[o + 2] = (byte) rgb;
            }
            Deflater z = new Deflater();
            z.setInput(raw);
            z.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w); ih.writeInt(h); ih.write(new byte[]{8, 2, 0, 0, 0});
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", idat.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        o.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
