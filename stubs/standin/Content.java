package standin;

import standin.StandInServer.Call;
import standin.StandInServer.Raw;
import standin.StandInServer.Refused;
import standin.Store.User;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in routes for content: banners and previewImage, the stored files (uploads, plain one-colour
 * placeholder images for the seeded banners and game icons), the game list, detail and switchGamesData (a new batch
 * for the user who asks; the list turns by that user's batches), and the newest app version (its newVersion is the
 * system property standin.newVersion, default 1.0).
 */
final class Content {

    /** id, name, title, maxProfit, unit, status ("2" = listed), isMain ("1" = home, "2" = withdrawal page, "0" = list only). */
    private static final String[][] GAMES = {
            {"1", "水果消消看", "三消闯关，轻松赚云币", "5.5", "元", "2", "1"},
            {"2", "成语大闯关", "答对成语领红包", "3", "元", "2", "1"},
            {"3", "欢乐斗牌", "经典斗牌，天天有奖", "8", "元", "2", "1"},
            {"4", "疯狂赛车", "冲过终点拿奖励", "6.8", "元", "2", "1"},
            {"5", "像素农场", "种菜收菜换云币", "12", "元", "2", "1"},
            {"6", "2048合成", "合成到2048即得奖励", "2.5", "元", "2", "1"},
            {"7", "泡泡射手", "消除泡泡赢红包", "4", "元", "2", "1"},
            {"8", "跑酷达人", "跑得越远赚得越多", "7", "元", "2", "1"},
            {"9", "钓鱼大师", "钓大鱼领大奖", "10", "元", "1", "1"},
            {"10", "答题赢钱", "每日答题领现金", "1.5", "元", "2", "2"},
            {"11", "连连看", "限时连线挑战", "2", "元", "2", "2"},
            {"12", "三国策略", "攻城略地赚奖励", "20", "元", "2", "2"},
            {"13", "数独挑战", "动脑解题赚云币", "3.5", "元", "2", "2"},
            {"14", "台球高手", "一杆清台拿奖励", "9", "元", "2", "0"},
            {"15", "围棋入门", "对弈闯关得云币", "3", "元", "2", "0"},
            {"16", "切水果", "切得越多赚得越多", "2", "元", "2", "0"},
            {"17", "坦克大战", "守住基地赢奖励", "6", "元", "2", "0"},
            {"18", "找不同", "火眼金睛领红包", "1.5", "元", "2", "0"},
            {"19", "消灭星星", "一次消光拿高分", "4.5", "元", "2", "0"},
            {"20", "飞机大战", "击落敌机赚云币", "5", "元", "2", "0"},
            {"21", "五子棋", "连成五子即得奖励", "2.5", "元", "2", "0"},
            {"22", "拼图达人", "拼完整图领云币", "3", "元", "2", "0"},
            {"23", "俄罗斯方块", "消行得分换云币", "3", "元", "2", "1"},
            {"24", "贪吃蛇", "越吃越长奖励越多", "2.5", "元", "2", "1"},
            {"25", "打地鼠", "手快有奖", "2", "元", "2", "1"},
            {"26", "弹珠台", "弹出高分领红包", "4", "元", "2", "1"},
            {"27", "水管工", "接通水管赚云币", "3.5", "元", "2", "1"},
            {"28", "麻将连连", "配对消除领奖励", "5", "元", "2", "1"},
            {"29", "跳一跳", "跳得越远奖励越高", "2", "元", "2", "1"},
            {"30", "扫雷", "排雷成功得云币", "3", "元", "2", "1"},
            {"31", "华容道", "移出曹操拿奖励", "4.5", "元", "2", "1"},
            {"32", "接龙纸牌", "整理纸牌赚云币", "2.5", "元", "2", "1"},
            {"33", "疯狂投篮", "投进就有奖励", "6", "元", "2", "1"},
            {"34", "开心猜歌", "猜对歌名领红包", "3", "元", "2", "1"},
            {"35", "极速滑雪", "滑过终点赚云币", "5.5", "元", "2", "1"},
            {"36", "甜品工坊", "做甜品换云币", "4", "元", "2", "1"},
    };
    /** type (1 = headline text, 2 = carousel image), id, name, bannerPath (a stored file id). */
    private static final String[][] BANNERS = {
            {"1", "1", "新用户首次提现2元，秒到账", ""},
            {"1", "2", "每日签到，连续7天每天160云币", ""},
            {"1", "3", "邀请好友，徒弟赚钱你拿提成", ""},
            {"2", "4", "新手任务", "banner-1.png"},
            {"2", "5", "每日签到", "banner-2.png"},
            {"2", "6", "邀请好友", "banner-3.png"},
    };
    private static final int[] COLOURS = {0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0xFDD835, 0x6D4C41};

    private Content() {
    }

    private static Map<String, String> game(Call call, String[] game) {
        Map<String, String> info = new LinkedHashMap<>();
        String[] keys = {"id", "name", "title", "maxProfit", "unit", "status", "isMain"};
        for (int i = 0; i < keys.length; i++) {
            info.put(keys[i], game[i]);
        }
        info.put("flag", "1");
        info.put("icon", call.base + "/files/game-" + game[0] + ".png");
        return info;
    }

    /** A plain one-colour PNG. */
    static Raw png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    static void register(StandInServer server, Store store) {
        server.on("GET", "rest/banner/listSysBanners", call -> {
            List<Map<String, String>> list = new ArrayList<>();
            for (String[] banner : BANNERS) {
                if (!banner[0].equals(call.get("type"))) continue;
                Map<String, String> info = new LinkedHashMap<>();
                info.put("id", banner[1]);
                info.put("name", banner[2]);
                info.put("bannerPath", banner[3]);
                list.add(info);
            }
            return StandInServer.ok(Collections.singletonMap("data", list));
        });
        server.on("GET", "rest/system/previewImage/*", call ->
                StandInServer.ok(call.base + "/files/" + call.path.substring("rest/system/previewImage/".length())));
        server.on("GET", "files/*", call -> {
            String id = call.path.substring("files/".length());
            if (store.files.containsKey(id)) return store.files.get(id);
            if (id.matches("banner-\\d+\\.png")) return png(720, 300, COLOURS[Integer.parseInt(id.replaceAll("\\D", "")) % COLOURS.length]);
            if (id.matches("game-\\d+\\.png")) return png(96, 96, COLOURS[Integer.parseInt(id.replaceAll("\\D", "")) % COLOURS.length]);
            if (id.endsWith(".apk")) return new Raw("application/vnd.android.package-archive", ("stand-in " + id).getBytes(StandardCharsets.UTF_8));
            throw new Refused(404, "文件不存在");
        });

        server.on("GET", "rest/game/list", call -> {
            List<String[]> games = new ArrayList<>(Arrays.asList(GAMES));
            User viewer = store.byToken(call.authorization);
            Collections.rotate(games, viewer == null ? 0 : -4 * viewer.batch);
            List<Map<String, String>> found = new ArrayList<>();
            for (String[] game : games) {
                if ((call.get("flag").isEmpty() || "1".equals(call.get("flag")))
                        && (game[1].contains(call.get("name")) || game[2].contains(call.get("name")))
                        && (call.get("isMain").isEmpty() || game[6].equals(call.get("isMain")))) {
                    found.add(game(call, game));
                }
            }
            return StandInServer.ok(Coins.page(found, call));
        });
        server.change("POST", "rest/game/detail", call -> {
            for (String[] game : GAMES) {
                if (!game[0].equals(call.get("id"))) continue;
                User player = store.byToken(call.authorization);
                if (player != null) player.plays.add(LocalDateTime.now());
                return StandInServer.ok(game(call, game));
            }
            throw new Refused("游戏不存在");
        });
        server.change("PUT", "rest/game/switchGamesData", call -> {
            store.user(call).batch++;
            return StandInServer.ok("已换一批", null);
        });

        server.on("GET", "rest/appVersion/getNewAppVersion", call -> {
            String version = System.getProperty("standin.newVersion", "1.0");
            Map<String, String> info = new LinkedHashMap<>();
            info.put("apkUrl", call.base + "/files/yunbudao-" + version + ".apk");
            info.put("forceUpdate", "0");
            info.put("newVersion", version);
            info.put("remark", "版本" + version + "：修复已知问题，提升稳定性");
            info.put("isUpdate", "1");
            return StandInServer.ok(info);
        });
    }
}
