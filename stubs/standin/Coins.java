/*
 * register adds the coin routes, which read the user through store.user and record money through
 * store.credit, store.pay and orders. Sign-in counts signed days backwards from yesterday and
 * takes SIGN_AWARD at the streak capped at 7. For example, signs on the two previous days give a
 * streak of 3 and an award of 80. The VIP extra is award × (CONFIG "VIP<n>" − "rate") / 100, and
 * it is credited as a second order. Both checkUserBalance and cashOut perform a withdrawal, whose
 * yuan must be whole and in AMOUNTS, or 2 or 5 when there is no earlier withdraw order, costing
 * yuan × 1000 coins. setUserRelation walks the inviter chain and refuses a user found on it. page
 * slices lists and is shared with Content. The leaderboard keeps the 20 highest income totals.
 */
package standin;

import standin.StandInServer.Call;
import standin.StandInServer.Refused;
import standin.Store.Order;
import standin.Store.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in routes for coins: daily sign-in, assets, orders and sums, withdrawal, VIP bought with coins,
 * the level/VIP config, invite codes and relations, apprentices and their commission, the leaderboard.
 */
final class Coins {

    /** Sign-in reward by day of the streak; from the 7th day on it stays at 160. */
    static final long[] SIGN_AWARD = {50, 65, 80, 100, 115, 130, 160};
    private static final List<Long> AMOUNTS = Arrays.asList(10L, 20L, 50L, 100L, 200L, 500L);

    private Coins() {
    }

    /** One page (1-based "page", "limit" rows) of the items. */
    static <T> List<T> page(List<T> items, Call call) {
        int limit = Math.max(1, call.getInt("limit", 20));
        int from = (Math.max(1, call.getInt("page", 1)) - 1) * limit;
        return from >= items.size() ? new ArrayList<T>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
    }

    static boolean signedOn(User user, LocalDate day) {
        for (LocalDateTime sign : user.signs) {
            if (sign.toLocalDate().equals(day)) return true;
        }
        return false;
    }

    private static List<Map<String, String>> signList(User user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (LocalDateTime sign : user.signs) {
            list.add(Collections.singletonMap("signDate", Store.format(sign)));
        }
        return list;
    }

    private static void sortDescending(List<Map<String, Object>> rows, String key) {
        rows.sort((a, b) -> Long.compare(Long.parseLong((String) b.get(key)), Long.parseLong((String) a.get(key))));
    }

    private static List<Order> newestFirst(List<Order> orders) {
        Collections.reverse(orders);
        return orders;
    }

    private static Map<String, String> sums(long income, long pay) {
        Map<String, String> sums = new LinkedHashMap<>();
        sums.put("sumIncome", String.valueOf(income));
        sums.put("sumPay", String.valueOf(pay));
        return sums;
    }

    private static long incomeSince(Store store, User user, LocalDateTime since) {
        long sum = 0;
        for (Order order : store.orders(user, null)) {
            if (order.payOrIncome == 1 && !order.at.isBefore(since)) sum += order.coins;
        }
        return sum;
    }

    /** A withdrawal in yuan: a listed amount (2 and 5 only the first time), the Alipay account set, enough coins. */
    private static Object withdraw(Store store, Call call) {
        User user = store.user(call);
        double asked = -1;
        try {
            asked = Double.parseDouble(call.get("money"));
        } catch (NumberFormatException ignored) {
        }
        long yuan = (long) asked;
        boolean first = store.orders(user, "withdraw").isEmpty();
        if (yuan != asked || !(AMOUNTS.contains(yuan) || first && (yuan == 2 || yuan == 5))) {
            throw new Refused("请选择正确的提现金额");
        }
        if (user.alipayNo.isEmpty() || user.alipayName.isEmpty()) throw new Refused("请先填写支付宝账号和实名姓名");
        if (store.balance(user) < yuan * 1000) throw new Refused("账户余额不足");
        store.pay(user, yuan * 1000, "withdraw", "提现到支付宝" + yuan + "元", "1");
        return StandInServer.ok("提现申请已提交", null);
    }

    static void register(StandInServer server, Store store) {
        server.on("GET", "rest/signCalc/isOrSign", call -> StandInServer.ok(signedOn(store.user(call), LocalDate.now())));
        server.on("GET", "rest/signCalc/data", call -> StandInServer.ok(signList(store.user(call))));
        server.change("POST", "rest/signCalc/createSign", call -> {
            User user = store.user(call);
            LocalDate today = LocalDate.now();
            if (signedOn(user, today)) throw new Refused("今日已签到");
            int streak = 1;
            while (signedOn(user, today.minusDays(streak))) streak++;
            long award = SIGN_AWARD[Math.min(streak, 7) - 1];
            long extra = award * (Long.parseLong(Store.CONFIG.get("VIP" + user.vip)) - Long.parseLong(Store.CONFIG.get("rate"))) / 100;
            user.signs.add(LocalDateTime.now());
            store.credit(user, award, "sign", "签到奖励（连续" + streak + "天）");
            store.credit(user, extra, "sign", "VIP" + user.vip + "签到加成");
            return StandInServer.ok("签到成功，获得" + (award + extra) + "云币", signList(user));
        });

        server.on("GET", "rest/userOther/list", call -> {
            User user = store.user(call);
            Map<String, String> assets = new LinkedHashMap<>();
            assets.put("balance", String.valueOf(store.balance(user)));
            assets.put("totalDay", String.valueOf(incomeSince(store, user, LocalDate.now().atStartOfDay())));
            assets.put("level", "L" + store.level(user));
            assets.put("vip", "VIP" + user.vip);
            assets.put("uid", user.uid);
            assets.put("relationNo", user.relationNo);
            return StandInServer.ok(Collections.singletonList(assets));
        });
        server.on("GET", "rest/userOther/getLevelVIPConfig", call -> StandInServer.ok(Store.CONFIG));
        server.on("GET", "rest/userOrder/list", call -> {
            String payOrIncome = call.get("payOrIncome");
            List<Order> found = new ArrayList<>();
            for (Order order : store.orders(store.user(call), null)) {
                if (payOrIncome.isEmpty() || payOrIncome.equals(String.valueOf(order.payOrIncome))) found.add(order);
            }
            return StandInServer.ok(page(newestFirst(found), call));
        });
        server.on("GET", "rest/userOrder/sumPayAndIncome", call -> {
            List<Order> orders = store.orders(store.user(call), null);
            return StandInServer.ok(sums(store.sum(orders, 1), store.sum(orders, 0)));
        });
        server.on("GET", "rest/userOrder/getUserPayCount", call -> StandInServer.ok(store.orders(store.user(call), "withdraw").size()));
        server.change("GET", "rest/mgr/checkUserBalance", call -> withdraw(store, call));
        server.change("GET", "rest/mgr/cashOut", call -> withdraw(store, call));
        server.change("GET", "rest/mgr/addUserVIP", call -> {
            User user = store.user(call);
            if (user.vip >= Store.VIP_COST.length || !call.get("vip").equals("VIP" + (user.vip + 1))) throw new Refused("VIP等级有误");
            long cost = Store.VIP_COST[user.vip];
            if (call.get("money").isEmpty() || Double.parseDouble(call.get("money")) != cost) throw new Refused("VIP价格有误");
            if (store.balance(user) < cost) throw new Refused("云币不足");
            store.pay(user, cost, "vip", "升级VIP" + (user.vip + 1), "3");
            user.vip++;
            return StandInServer.ok("已升级为VIP" + user.vip, null);
        });

        server.change("POST", "rest/userRelation/setUserRelation", call -> {
            User user = store.user(call);
            User inviter = store.find(each -> each.relationNo, call.get("relationNo").toUpperCase());
            if (inviter == null) throw new Refused("邀请码不存在");
            if (inviter == user) throw new Refused("不能填写自己的邀请码");
            if (!user.inviterId.isEmpty()) throw new Refused("已经提交过邀请码");
            for (User up = inviter; up != null; up = store.users.get(up.inviterId)) {
                if (up == user) throw new Refused("不能填写自己徒弟的邀请码");
            }
            user.inviterId = inviter.userId;
            user.invitedAt = LocalDateTime.now();
            return StandInServer.ok("绑定成功", null);
        });
        server.on("GET", "rest/userRelation/checkUserRelation", call -> StandInServer.ok(!store.user(call).inviterId.isEmpty()));
        server.on("GET", "rest/userRelation/getRelationTop", call -> {
            User user = store.user(call);
            List<User> invitees = store.invitees(user);
            List<Order> commissions = store.orders(user, "commission");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User invitee : invitees) {
                if (!invitee.uid.contains(call.get("uid")) && !invitee.name.contains(call.get("uid"))) continue;
                long income = 0, dayIncome = 0;
                for (Order order : commissions) {
                    if (!order.uid.equals(invitee.uid)) continue;
                    income += order.coins;
                    if (order.at.toLocalDate().equals(LocalDate.now())) dayIncome += order.coins;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", invitee.uid);
                row.put("name", invitee.name);
                row.put("avatar", invitee.avatar);
                row.put("total", String.valueOf(store.invitees(invitee).size()));
                row.put("income", String.valueOf(income));
                row.put("dayIncome", String.valueOf(dayIncome));
                rows.add(row);
            }
            sortDescending(rows, "income");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalIncome", String.valueOf(store.sum(commissions, 1)));
            data.put("relationCount", String.valueOf(invitees.size()));
            data.put("relationCount2", String.valueOf(store.activeInvitees(user)));
            data.put("topList", page(rows, call));
            return StandInServer.ok(data);
        });
        server.on("GET", "rest/userOrder/getUserLevelVIPSumIncome", call ->
                StandInServer.ok(sums(store.sum(store.orders(store.user(call), "commission"), 1), 0)));
        server.on("GET", "rest/userOrder/getUserLevelVIPIncome", call ->
                StandInServer.ok(page(newestFirst(store.orders(store.user(call), "commission")), call)));
        server.on("GET", "rest/awardApi/getUserTopList", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User user : store.users.values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", user.uid);
                row.put("name", user.name);
                row.put("avatar", user.avatar);
                row.put("memberIncome", String.valueOf(store.sum(store.orders(user, null), 1)));
                rows.add(row);
            }
            sortDescending(rows, "memberIncome");
            return StandInServer.ok(rows.subList(0, Math.min(20, rows.size())));
        });
    }
}
