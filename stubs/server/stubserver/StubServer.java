// Stand-in for the outside version server (version.update-check.example) and SMS code server (sms.code-server.example),
// served over https with the certificate in stub.p12, behind a proxy port that tunnels every CONNECT to it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer implements HttpHandler {
    private static final long TTL = 5 * 60 * 1000L;
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|\\[[^\\]]*\\])");
    private static final Pattern STR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Path KEYS = Paths.get("stubs/server/stub.p12");
    private static final String PASSWORD = "stubserver";
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final PrintStream smsOut;
    private final Path image;
    private volatile Path release;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> until = new HashMap<>();
    private final Random random = new SecureRandom();

    private StubServer(int port, Path releaseFile, PrintStream smsOut) throws Exception {
        this.release = releaseFile;
        this.image = releaseFile.resolveSibling("update_bg.png");
        this.smsOut = smsOut;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(Files.newInputStream(KEYS), PASSWORD.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept);
    }

    public static StubServer start(int port, Path releaseFile, PrintStream smsOut) {
        try {
            return new StubServer(port, releaseFile, smsOut);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void release(Path releaseFile) {
        release = releaseFile;
    }

    /** Points this process's https traffic at the proxy port and has it trust the stand-in's certificate. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", KEYS.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    // Answers the CONNECT request (whatever host it names) and joins the client to the https server.
    private void tunnel(Socket client) {
        try (Socket c = client; Socket s = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int n = 0, b; n < 4 && (b = in.read()) >= 0; ) n = b == '\r' || b == '\n' ? n + 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
            Thread up = daemon(() -> pipe(in, s));
            pipe(s.getInputStream(), c);
            up.join();
        } catch (IOException | InterruptedException e) {
            // the client or server closed the tunnel
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-proxy");
        t.setDaemon(true);
        t.start();
        return t;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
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

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    public static void main(String[] args) {
        StubServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]), System.out);
        System.out.println("Stub server: https proxy on 127.0.0.1:" + s.port());
    }
}
