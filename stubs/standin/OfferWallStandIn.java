package standin;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the game platforms (offer walls, ad services) of the game centre: Duoyou, Xianwan, PC eggs, 91 Taojin
 * (its game list; its task wall is TaskWallStandIn) and JuXiangWan. Each answers under /&lt;platform&gt;/, in the
 * format the app parses, from the data file standin/offerwall.json (each platform's media id, secret and games):
 * <ul>
 * <li>GET api/games: the platform's games (Taojin and JuXiangWan: for a token from api/token);</li>
 * <li>GET api/token (Taojin, JuXiangWan): a token for the user;</li>
 * <li>GET h5: the platform's game page; h5/detail: one game's page (Duoyou advert_id, Xianwan and PC eggs adid,
 * JuXiangWan ad_id); icon/&lt;id&gt;.png: a game's icon.</li>
 * </ul>
 * A request is refused (403) unless it names the platform's media (appid; PC eggs pid, Taojin MtId) and, for PC eggs
 * and Taojin, carries the signature made with the media's secret, or a token the platform gave out.
 */
public final class OfferWallStandIn {

    /** One platform in the data file. */
    static final class Platform {
        String media;
        String secret;
        Map<String, String> games;
    }

    /** Each platform's field names for a game's id, name and icon. */
    private static final Map<String, String[]> FIELDS = new HashMap<>();
    private static final Set<String> tokens = new HashSet<>();

    static {
        FIELDS.put("duoyou", new String[]{"advert_id", "title", "product_icon"});
        FIELDS.put("xianwan", new String[]{"adid", "adnamecut", "imgurl"});
        FIELDS.put("pceggs", new String[]{"adid", "adname", "imgurl"});
        FIELDS.put("taojin", new String[]{"IDTask", "AppName", "Logo"});
        FIELDS.put("juxiangwan", new String[]{"ad_id", "app_name", "image"});
    }

    private OfferWallStandIn() {
    }

    public static void register(HttpServer server) {
        Map<String, Platform> platforms;
        try (Reader data = new InputStreamReader(OfferWallStandIn.class.getResourceAsStream("offerwall.json"), StandardCharsets.UTF_8)) {
            platforms = StandInServer.GSON.fromJson(data, new TypeToken<Map<String, Platform>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, Platform> platform : platforms.entrySet()) {
            String name = platform.getKey();
            server.createContext("/" + name + "/", exchange -> answer(exchange, name, platform.getValue()));
        }
    }

    private static void answer(HttpExchange exchange, String name, Platform platform) throws IOException {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name + "/";
        String path = exchange.getRequestURI().getPath().substring(name.length() + 2);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        StandInServer.parseInto(params, query);
        if (path.startsWith("icon/")) {
            StandInServer.Raw icon = Content.png(96, 96, path.hashCode() & 0xFFFFFF);
            StandInServer.send(exchange, 200, icon.type, icon.bytes);
            return;
        }
        String refused = refusal(name, platform, path, params);
        if (refused != null) {
            StandInServer.log(name + " " + path + " refused: " + refused);
            StandInServer.send(exchange, 403, "text/plain;charset=utf-8", refused.getBytes(StandardCharsets.UTF_8));
            return;
        }
        StandInServer.log(name + " " + path + " " + params);
        String idParam = FIELDS.get(name)[0];
        if (path.startsWith("h5")) {
            String id = params.get(idParam);
            if (path.equals("h5/detail") && !platform.games.containsKey(id)) {
                StandInServer.send(exchange, 404, "text/plain;charset=utf-8", "游戏不存在".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(id == null ? "游戏中心" : platform.games.get(id)).append("</title></head><body>");
            for (Map.Entry<String, String> game : platform.games.entrySet()) {
                if (id != null && !id.equals(game.getKey())) continue;
                html.append("<p><img src=\"").append(base).append("icon/").append(game.getKey()).append(".png\"> ");
                if (id == null) {
                    html.append("<a href=\"").append(base).append("h5/detail?").append(query).append('&').append(idParam)
                            .append('=').append(game.getKey()).append("\">").append(game.getValue()).append("</a></p>");
                } else {
                    html.append(game.getValue()).append(" <button>开始游戏</button></p>");
                }
            }
            byte[] page = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            StandInServer.send(exchange, 200, "text/html;charset=utf-8", page);
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.equals("api/token")) {
            String token = UUID.randomUUID().toString();
            synchronized (tokens) {
                tokens.add(name + token);
            }
            reply.put("taojin".equals(name) ? "errorCode" : "code", "taojin".equals(name) ? 0 : 1);
            reply.put("data", Collections.singletonMap("taojin".equals(name) ? "token" : "utoken", token));
        } else {
            List<Map<String, String>> games = new ArrayList<>();
            for (Map.Entry<String, String> game : platform.games.entrySet()) {
                Map<String, String> item = new LinkedHashMap<>();
                String[] fields = FIELDS.get(name);
                item.put(fields[0], game.getKey());
                item.put(fields[1], game.getValue());
                item.put(fields[2], base + "icon/" + game.getKey() + ".png");
                if ("pceggs".equals(name)) item.put("infourl", base + "h5/detail?" + query + "&adid=" + game.getKey());
                if ("taojin".equals(name)) item.put("CplKey", game.getKey());
                if ("juxiangwan".equals(name)) item.put("title", game.getValue());
                games.add(item);
            }
            switch (name) {
                case "xianwan":
                    reply.put("items", games);
                    break;
                case "pceggs":
                    reply.put("data", Collections.singletonMap("items", games));
                    break;
                case "taojin":
                    reply.put("errorCode", 0);
                    reply.put("data", Collections.singletonMap("List", games));
                    break;
                default:
                    reply.put("data", games);
            }
        }
        StandInServer.send(exchange, 200, "application/json;charset=utf-8",
                StandInServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Why the platform refuses the request, or null. */
    private static String refusal(String name, Platform platform, String path, Map<String, String> params) {
        boolean tokenNeeded = ("taojin".equals(name) && path.equals("api/games")) || "juxiangwan".equals(name) && !path.equals("api/token");
        if (tokenNeeded) {
            String token = params.get("taojin".equals(name) ? "token" : "utoken");
            synchronized (tokens) {
                return tokens.contains(name + token) ? null : "token 无效";
            }
        }
        switch (name) {
            case "pceggs":
                if (!platform.media.equals(params.get("pid"))) return "pid 无效";
                String sign = Store.digest("MD5", params.get("pid") + params.get("deviceid") + params.get("ptype") + params.get("userid") + platform.secret);
                return sign.equals(params.get("keycode")) ? null : "签名错误";
            case "taojin":
                if (!platform.media.equals(params.get("MtId"))) return "MtId 无效";
                StringBuilder signed = new StringBuilder();
                for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
                    if (!param.getKey().equals("sign")) signed.append(param.getValue()).append('#');
                }
                signed.append(platform.secret);
                String base64 = Base64.getEncoder().encodeToString(signed.toString().getBytes(StandardCharsets.UTF_8));
                return Store.digest("MD5", base64).equals(params.get("sign")) ? null : "签名错误";
            default:
                return platform.media.equals(params.get("appid")) ? null : "appid 无效";
        }
    }
}
