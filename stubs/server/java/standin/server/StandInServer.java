// Stand-in for the app's servers: the API (see Api), poet database downloads, podcast audio and
// images. The app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort), so requests arrive
// with absolute URLs and are told apart by host and path.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Routes every request through one handler by host and path, in a fixed order: rauth API calls go
 * to Api with their JSON body (an empty object when there is none), a .zip name gets a zip built
 * on the fly around the matching .gdb from the data folder, a .gdb name gets that file as is, any
 * podcast path gets the same generated second of silence, and any jpg, jpeg or png name gets the
 * same grey PNG; anything else is 404. A thrown exception becomes a 500 carrying its text, and
 * each exchange is closed afterwards.
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Api api = new Api();
    /** Poet databases (<name>.gdb, shoplist.gdb) built by build/data.sh. */
    private final File dataDir = new File(System.getProperty("standin.data", "target/stub-data"));

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code "sent by SMS" to this number (country code and number, e.g. 989121234567), or null. */
    public String lastCode(String mobile) {
        return api.lastCode(mobile);
    }

    /** Signs the number in as VerifyOTP does and returns a new token for it. */
    public String signIn(String mobile) {
        return api.signIn(mobile);
    }

    /** Requests whose header carries an AppVersion below this get error 901. */
    public void setMinVersion(int minVersion) {
        api.setMinVersion(minVersion);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = uri.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (host.equals("service.example") && path.startsWith("/api/rauth/")) {
            JsonObject body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            }
            Api.Reply reply = api.call(path.substring("/api/rauth/".length()), body == null ? new JsonObject() : body);
            send(exchange, reply.status, "application/json; charset=utf-8", reply.body.getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".zip") && new File(dataDir, name.replaceFirst("\\.zip$", ".gdb")).isFile()) {
            String gdb = name.replaceFirst("\\.zip$", ".gdb");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry(gdb));
                Files.copy(new File(dataDir, gdb).toPath(), zip);
            }
            send(exchange, 200, "application/zip", bytes.toByteArray());
        } else if (name.endsWith(".gdb") && new File(dataDir, name).isFile()) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(new File(dataDir, name).toPath()));
        } else if (host.equals("files.example") && path.startsWith("/podcasts/")) {
            send(exchange, 200, "audio/wav", silentWav());
        } else if (name.matches(".*\\.(jpg|jpeg|png)")) {
            send(exchange, 200, "image/png", placeholderPng());
        } else {
            send(exchange, 404, "text/plain", ("Not found: " + uri).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain grey picture. */
    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0xB0BEC5));
        g.fillRect(0, 0, 120, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** One second of silence, 8 kHz 8-bit mono PCM. */
    private static byte[] silentWav() {
        int samples = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes()).putInt(samples);
        while (b.hasRemaining())
            b.put((byte) 0x80);
        return b.array();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Stand-in server listening on 127.0.0.1:" + server.port()
                + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port() + ")");
    }
}
