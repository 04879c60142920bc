package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the task-wall platform of the embedded task SDK (com.fc.tjcpl.sdk), an ad service, and
 * for the host its games' APKs come from. Routes, under the SDK's server base (setting "tjcpl.server"):
 * <ul>
 * <li>GET app/taskWall[?IDTask=id]: the task hall page TJActivity shows (or one task's page); its
 * buttons call the SDK's page bridge "TJ", and the SDK answers through onTJStatus.</li>
 * <li>GET app/apk/&lt;package&gt;.apk: an APK of that package, built here, with byte ranges
 * (Accept-Ranges, Range / 206, Content-Length), sent at a phone's pace so progress and pause show.</li>
 * <li>POST app/startCpl: the SDK's task reports, kept in memory ({@link #reports()}).</li>
 * </ul>
 * A task's package is made from its id: task 1001 installs standin.task_1001.
 */
public final class TaskWallStandIn {
    private static final int CHUNK = 4096;
    private static final int CHUNK_MILLIS = 8;
    private static final int GAME_BYTES = 512 * 1024;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final List<String> reports = new ArrayList<>();
    private static final Map<String, byte[]> apks = new HashMap<>();

    public static void register(HttpServer server) {
        server.createContext("/app/taskWall", TaskWallStandIn::page);
        server.createContext("/app/apk/", TaskWallStandIn::apk);
        server.createContext("/app/startCpl", TaskWallStandIn::report);
    }

    /** The report bodies received so far, oldest first. */
    public static synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** The APK served for a package. */
    public static synchronized byte[] apk(String packageName) throws IOException {
        byte[] apk = apks.get(packageName);
        if (apk == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The archive gets only a binary manifest and a data entry, with no code and no
            // signing entries, so it is an APK in name only: Android's package installer refuses
            // an unsigned APK, which a real game's host would not serve.
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(manifest(packageName));
                // the game itself: bytes that do not compress, so the download has a size to show
                zip.putNextEntry(new ZipEntry("assets/game.bin"));
                byte[] game = new byte[GAME_BYTES];
                new Random(packageName.hashCode()).nextBytes(game);
                zip.write(game);
            }
            apk = bytes.toByteArray();
            apks.put(packageName, apk);
        }
        return apk;
    }

    /** A compiled (binary XML) manifest holding only {@code <manifest package="...">}. */
    private static byte[] manifest(String packageName) {
        List<String> strings = Arrays.asList("manifest", "package", packageName);
        int stringBytes = 0;
        for (String s : strings) {
            stringBytes += 4 + 2 * s.length();
        }
        stringBytes = (stringBytes + 3) & ~3;
        int poolSize = 28 + 4 * strings.size() + stringBytes;
        ByteBuffer xml = ByteBuffer.allocate(8 + poolSize + 56 + 24).order(ByteOrder.LITTLE_ENDIAN);
        xml.putShort((short) 0x0003).putShort((short) 8).putInt(xml.capacity());
        // string pool, UTF-16
        xml.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize).putInt(strings.size())
                .putInt(0).putInt(0).putInt(28 + 4 * strings.size()).putInt(0);
        int offset = 0;
        for (String s : strings) {
            xml.putInt(offset);
            offset += 4 + 2 * s.length();
        }
        for (String s : strings) {
            xml.putShort((short) s.length());
            for (char c : s.toCharArray()) {
                xml.putChar(c);
            }
            xml.putShort((short) 0);
        }
        xml.position(8 + poolSize);
        // <manifest package="..."> (strings 0, 1, 2), line 1, no namespace
        xml.putShort((short) 0x0102).putShort((short) 16).putInt(56).putInt(1).putInt(-1)
                .putInt(-1).putInt(0).putShort((short) 20).putShort((short) 20).putShort((short) 1)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(-1).putInt(1).putInt(2).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(2);
        // </manifest>
        xml.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(0);
        return xml.array();
    }

    private static void page(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String taskId = form(query == null ? "" : query).get("IDTask");
        List<String> ids = taskId == null ? Arrays.asList("1001", "1002")
                : Arrays.asList(taskId.replaceAll("\\W", ""));
        String apkBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/app/apk/";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>任务大厅</title></head><body>");
        StringBuilder statuses = new StringBuilder();
        for (String id : ids) {
            String packageName = "standin.task_" + id;
            String task = "'" + id + "','" + packageName + "','" + apkBase + packageName + ".apk','任务" + id + "'";
            html.append("<p>任务").append(id).append(" <span id=\"s").append(id).append("\"></span><br>")
                    .append("<button onclick=\"TJ.download(").append(task).append(")\">下载</button> ")
                    .append("<button onclick=\"TJ.pause('").append(id).append("')\">暂停</button> ")
                    .append("<button onclick=\"TJ.install('").append(id).append("')\">安装</button></p>");
            statuses.append("TJ.checkStatus(").append(task).append(");");
        }
        html.append("<script>var N=['','未下载','下载中','已下载','安装中','已安装','已暂停','等待中'];")
                .append("function onTJStatus(id,code,done,total){document.getElementById('s'+id).textContent=")
                .append("(N[code]||code)+(total>0?' '+Math.floor(done*100/total)+'%':'');}")
                .append(statuses).append("</script></body></html>");
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, 200, html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void apk(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/app/apk/".length());
        if (!name.matches("[\\w.]+\\.apk")) {
            send(exchange, 404, new byte[0]);
            return;
        }
        byte[] apk = apk(name.substring(0, name.length() - 4));
        int from = 0;
        int to = apk.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = RANGE.matcher(range == null ? "" : range);
        if (matcher.matches()) {
            from = Integer.parseInt(matcher.group(1));
            if (!matcher.group(2).isEmpty()) {
                to = (int) Math.min(to, Long.parseLong(matcher.group(2)));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
                send(exchange, 416, new byte[0]);
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = from; at <= to; at += CHUNK) {
                out.write(apk, at, Math.min(CHUNK, to + 1 - at));
                out.flush();
                Thread.sleep(CHUNK_MILLIS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void report(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        String text = body.toString("UTF-8");
        Map<String, String> fields = form(text);
        if (!"POST".equals(exchange.getRequestMethod()) || fields.get("Token") == null
                || fields.get("IDTask") == null || fields.get("ActType") == null) {
            send(exchange, 400, new byte[0]);
            return;
        }
        synchronized (TaskWallStandIn.class) {
            reports.add(text);
        }
        send(exchange, 200, "{\"errorCode\":0}".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
