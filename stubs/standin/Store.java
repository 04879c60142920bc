package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

/** State of the backend stand-in (users, ledger, SMS codes, files) and the rules its routes share. */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Coins that VIPn -> VIPn+1 costs (the app shows the same fixed amounts). */
    static final long[] VIP_COST = {10000, 30000, 80000, 150000, 300000};
    /** Active invitees that level Ln+1 needs. */
    static final int[] LEVEL_AT = {10, 30, 100, 200, 500};
    /** Level and VIP config: VIPn = commission multiplier in %, Ln = level bonus in %, base = base commission in %. */
    static final Map<String, String> CONFIG = new LinkedHashMap<>();

    static {
        for (int n = 0; n <= 5; n++) {
            CONFIG.put("VIP" + n, String.valueOf(100 + 10 * n));
            CONFIG.put("L" + n, String.valueOf(2 * n));
        }
        CONFIG.put("base", "10");
        CONFIG.put("rate", "100");
    }

    /** A user; the fields that are not transient are the JSON of getUserInfo. */
    static final class User {
        String userId, uid, relationNo, createTime;
        String name = "", sex = "", birthday = "", avatar = "", phone = "", interests = "";
        String province = "", city = "", address = "", code = "", mobile = "";
        String alipayId = "", alipayNo = "", alipayName = "", weixinId = "", unionId = "";
        transient String password = "", inviterId = "";
        transient LocalDateTime invitedAt;
        transient int vip, batch;
        transient final List<LocalDateTime> signs = new ArrayList<>();
        transient final List<LocalDateTime> plays = new ArrayList<>();
        transient final Set<String> claims = new HashSet<>();
    }

    /** A ledger entry in coins; the fields that are not transient are the JSON of the order lists. */
    static final class Order {
        String id, money, createTime, remark, status, type = "", nickname = "", uid = "";
        int payOrIncome;
        transient String userId, kind;
        transient long coins;
        transient LocalDateTime at;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> {code, expiry in millis} */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, StandInServer.Raw> files = new HashMap<>();
    private final Random random = new Random();

    static String format(LocalDateTime time) {
        return TIME.format(time);
    }

    static String sha256(String text) {
        return digest("SHA-256", text);
    }

    /** The text's digest by that algorithm, in lower-case hex. */
    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user named by the call's userId. */
    User user(StandInServer.Call call) {
        User user = users.get(call.get("userId"));
        if (user == null) throw new StandInServer.Refused(401, "请先登录");
        return user;
    }

    /** The user whose field equals the value, or null. */
    User find(Function<User, String> field, String value) {
        for (User user : users.values()) {
            if (field.apply(user).equals(value)) return user;
        }
        return null;
    }

    User byToken(String token) {
        return token == null ? null : users.get(tokens.get(token.replaceFirst("^Bearer\\s+", "")));
    }

    User create() {
        User user = new User();
        int n = users.size() + 1;
        user.userId = String.valueOf(10000 + n);
        user.uid = "8" + String.format("%07d", n * 7919L % 10000000);
        user.relationNo = Integer.toString(Integer.parseInt(user.uid), 36).toUpperCase();
        user.name = "用户" + user.uid.substring(4);
        user.createTime = format(LocalDateTime.now());
        users.put(user.userId, user);
        StandInServer.log("new user " + user.userId + " uid " + user.uid);
        return user;
    }

    /** Issues a token and answers {userId, token}. */
    Map<String, String> signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("userId", user.userId);
        data.put("token", token);
        return data;
    }

    String sendSms(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) throw new StandInServer.Refused("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        lastSms.put(phone, code);
        StandInServer.log("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** Checks and uses up the code last sent to the phone. */
    void useSms(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() > Long.parseLong(sent[1])) {
            throw new StandInServer.Refused("验证码错误");
        }
        smsCodes.remove(phone);
    }

    List<Order> orders(User user, String kind) {
        List<Order> found = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId.equals(user.userId) && (kind == null || kind.equals(order.kind))) found.add(order);
        }
        return found;
    }

    long sum(List<Order> orders, int payOrIncome) {
        long sum = 0;
        for (Order order : orders) {
            if (order.payOrIncome == payOrIncome) sum += order.coins;
        }
        return sum;
    }

    long balance(User user) {
        List<Order> all = orders(user, null);
        return sum(all, 1) - sum(all, 0);
    }

    private Order add(User user, int payOrIncome, long coins, String kind, String remark, String status) {
        Order order = new Order();
        order.id = String.valueOf(orders.size() + 1);
        order.userId = user.userId;
        order.payOrIncome = payOrIncome;
        order.coins = coins;
        order.money = String.valueOf(coins);
        order.kind = kind;
        order.remark = remark;
        order.status = status;
        order.at = LocalDateTime.now();
        order.createTime = format(order.at);
        orders.add(order);
        return order;
    }

    Order pay(User user, long coins, String kind, String remark, String status) {
        return add(user, 0, coins, kind, remark, status);
    }

    /** Credits income and pays the inviter's commission on it: coins x VIPn% x (base + Ln)%. */
    void credit(User user, long coins, String kind, String remark) {
        if (coins <= 0) return;
        add(user, 1, coins, kind, remark, "3");
        User inviter = users.get(user.inviterId);
        if (inviter == null || "commission".equals(kind)) return;
        long share = coins * Long.parseLong(CONFIG.get("VIP" + inviter.vip))
                * (Long.parseLong(CONFIG.get("base")) + Long.parseLong(CONFIG.get("L" + level(inviter)))) / 10000;
        if (share <= 0) return;
        Order commission = add(inviter, 1, share, "commission", "徒弟" + user.uid + "的提成", "3");
        commission.type = "用户提成收益";
        commission.nickname = user.name;
        commission.uid = user.uid;
    }

    List<User> invitees(User user) {
        List<User> found = new ArrayList<>();
        for (User other : users.values()) {
            if (other.inviterId.equals(user.userId)) found.add(other);
        }
        return found;
    }

    /** An invitee counts as active once they have signed in. */
    int activeInvitees(User user) {
        int active = 0;
        for (User invitee : invitees(user)) {
            if (!invitee.signs.isEmpty()) active++;
        }
        return active;
    }

    int level(User user) {
        int active = activeInvitees(user), level = 0;
        while (level < LEVEL_AT.length && active >= LEVEL_AT[level]) level++;
        return level;
    }
}
