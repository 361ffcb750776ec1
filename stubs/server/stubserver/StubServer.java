// Stand-in for the outside version server (version.update-check.example) and SMS code server (sms.code-server.example).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
    private static final long TTL = 5 * 60 * 1000L;
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|\\[[^\\]]*\\])");
    private static final Pattern STR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");
    private final HttpServer server;
    private final PrintStream smsOut;
    private final Path image;
    private volatile Path release;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> until = new HashMap<>();
    private final Random random = new SecureRandom();

    private StubServer(int port, Path releaseFile, PrintStream smsOut) throws IOException {
        this.release = releaseFile;
        this.image = releaseFile.resolveSibling("update_bg.png");
        this.smsOut = smsOut;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static StubServer start(int port, Path releaseFile, PrintStream smsOut) {
        try {
            return new StubServer(port, releaseFile, smsOut);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void release(Path releaseFile) {
        release = releaseFile;
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : new String(read(ex.getRequestBody()), UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String json;
        switch (ex.getRequestMethod() + " " + ex.getRequestURI().getPath()) {
            case "POST /checkAppVersion":
                json = checkVersion(f.get("app_version"), f.get("app_channel"));
                break;
            case "POST /sms/send":
                json = send(f.get("phone"));
                break;
            case "POST /sms/verify":
                json = verify(f.get("phone"), f.get("code"));
                break;
            case "GET /update_bg.png":
                reply(ex, 200, "image/png", Files.readAllBytes(image));
                return;
            default:
                reply(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
                return;
        }
        reply(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF_8));
    }

    private String checkVersion(String version, String channel) throws IOException {
        Map<String, String> r = new HashMap<>();
        Matcher m = FIELD.matcher(new String(Files.readAllBytes(release), UTF_8));
        while (m.find()) r.put(m.group(1), m.group(2));
        List<String> channels = new ArrayList<>();
        for (Matcher c = STR.matcher(r.get("channels")); c.find(); ) channels.add(c.group(1));
        String latest = r.get("version");
        if (compare(version, latest.substring(1, latest.length() - 1)) < 0 && channels.contains(channel)) {
            StringBuilder d = new StringBuilder("{\"code\":1000,\"msg\":\"ok\",\"data\":{");
            for (String k : new String[]{"title", "description", "app_download_url", "color", "background_image"}) {
                d.append('"').append(k).append("\":").append(r.get(k)).append(',');
            }
            return d.append("\"app_channel_status\":\"2\"}}").toString();
        }
        return "{\"code\":1001,\"msg\":\"已是最新版本\",\"data\":{\"app_channel_status\":\"1\"}}";
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long part(String[] p, int i) {
        String s = i < p.length ? p[i].replaceAll("\\D", "") : "";
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    private String send(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        until.put(phone, System.currentTimeMillis() + TTL);
        smsOut.println("SMS to " + phone + ": " + code);
        return "{\"code\":0,\"msg\":\"验证码已发送\"}";
    }

    private String verify(String phone, String code) {
        String issued = codes.get(phone);
        if (issued == null || until.get(phone) < System.currentTimeMillis()) {
            codes.remove(phone);
            return "{\"code\":1012,\"msg\":\"验证码已失效，请重新获取\"}";
        }
        if (!issued.equals(code)) return "{\"code\":1008,\"msg\":\"验证码错误\"}";
        codes.remove(phone);
        return "{\"code\":0,\"msg\":\"验证成功\"}";
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]), System.out);
        System.out.println("Stub server on 127.0.0.1:" + s.port());
    }
}
