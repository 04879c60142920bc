/*
 * Serves task lists and reward claims from a fixed task table. Each task's progress is counted
 * from the user's stored invitations, sign-ins, plays and withdrawal orders inside a window chosen
 * by its taskFlag. A claim is recorded in user.claims, keyed by task id and window start, so it
 * pays once per window. Newbie steps and their paired bonuses are derived the same way from the
 * user's current state.
 */
package standin;

import standin.StandInServer.Call;
import standin.StandInServer.Refused;
import standin.Store.Order;
import standin.Store.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in routes for tasks: the task lists by taskFlag with each user's progress, claims that pay once per
 * task window (setUserTask, and setUserTask2 for event tasks with a multiple), and the newbie tasks with their bonuses.
 */
final class Tasks {

    /**
     * id, taskFlag, taskType, rewardName, taskDc, doneCondition, rewardType (1 = red envelope in yuan, else coins),
     * rewardNumMax. taskFlag 2 = daily, 3 = invite activity, 4 = event (reward) tasks, 7 = weekly, 8 = long-term.
     * taskType 1 = friends invited, 2 = sign-ins, 3 = profile completed (once, whenever), 4 = withdrawals, 5/6 = games played,
     * "1,4" = invited friends who withdrew; each counted inside the task's window. An empty doneCondition: none given.
     */
    private static final String[][] TASKS = {
            {"201", "2", "2", "每日签到", "完成今日签到", "1", "2", "100"},
            {"202", "2", "5", "试玩游戏", "今日试玩1款游戏", "1", "2", "200"},
            {"203", "2", "1", "邀请好友", "今日邀请1位好友", "1", "2", "300"},
            {"204", "2", "5", "畅玩游戏", "今日多玩几款游戏", "", "2", "100"},
            {"301", "3", "1", "邀请3位好友", "活动期间邀请3位好友", "3", "1", "2"},
            {"302", "3", "6", "好友试玩", "活动期间试玩3款游戏", "3", "2", "500"},
            {"303", "3", "1,4", "好友提现", "邀请的好友完成提现", "1", "1", "3"},
            {"304", "3", "1", "多邀多得", "活动期间多邀好友", "", "2", "500"},
            {"401", "4", "1", "邀请有礼", "每邀请1位好友", "1", "1", "1"},
            {"402", "4", "5", "试玩有礼", "每试玩1款游戏", "1", "2", "100"},
            {"701", "7", "1", "本周邀请好友", "本周邀请2位好友", "2", "2", "500"},
            {"702", "7", "2", "本周签到", "本周签到5天", "5", "2", "300"},
            {"703", "7", "6", "本周试玩", "本周试玩3款游戏", "3", "2", "300"},
            {"704", "7", "4", "本周提现", "本周提现1次", "1", "2", "200"},
            {"801", "8", "1", "邀请达人", "累计邀请10位好友", "10", "1", "10"},
            {"802", "8", "2", "签到达人", "累计签到30天", "30", "2", "1000"},
            {"803", "8", "3", "完善资料", "完善个人资料", "1", "2", "2000"},
            {"804", "8", "4", "提现达人", "累计提现3次", "3", "2", "1000"},
    };

    private Tasks() {
    }

    /** The task's current window: today, this week, this month or all time. */
    private static LocalDateTime[] window(String flag) {
        LocalDate today = LocalDate.now();
        LocalDate from = today, to = today;
        if ("7".equals(flag)) {
            from = today.with(DayOfWeek.MONDAY);
            to = today.with(DayOfWeek.SUNDAY);
        } else if ("3".equals(flag) || "4".equals(flag)) {
            from = today.withDayOfMonth(1);
            to = today.withDayOfMonth(today.lengthOfMonth());
        } else if ("8".equals(flag)) {
            from = LocalDate.of(2020, 1, 1);
            to = LocalDate.of(2099, 12, 31);
        }
        return new LocalDateTime[]{from.atStartOfDay(), to.atTime(LocalTime.of(23, 59, 59))};
    }

    private static boolean inside(LocalDateTime time, LocalDateTime[] window) {
        return time != null && !time.isBefore(window[0]) && !time.isAfter(window[1]);
    }

    private static int count(List<LocalDateTime> times, LocalDateTime[] window) {
        int n = 0;
        for (LocalDateTime time : times) {
            if (inside(time, window)) n++;
        }
        return n;
    }

    private static List<LocalDateTime> times(List<Order> orders) {
        List<LocalDateTime> times = new ArrayList<>();
        for (Order order : orders) {
            times.add(order.at);
        }
        return times;
    }

    private static int progress(Store store, User user, String taskType, LocalDateTime[] window) {
        switch (taskType) {
            case "1":
            case "1,4":
                int n = 0;
                for (User invitee : store.invitees(user)) {
                    if ("1".equals(taskType) ? inside(invitee.invitedAt, window)
                            : count(times(store.orders(invitee, "withdraw")), window) > 0) n++;
                }
                return n;
            case "2":
                return count(user.signs, window);
            case "3":
                return profileComplete(user) ? 1 : 0;
            case "4":
                return count(times(store.orders(user, "withdraw")), window);
            default:
                return count(user.plays, window);
        }
    }

    private static Map<String, String> row(Store store, User user, String[] task) {
        LocalDateTime[] window = window(task[1]);
        Map<String, String> row = new LinkedHashMap<>();
        String[] keys = {"id", "taskFlag", "taskType", "rewardName", "taskDc", "doneCondition", "rewardType", "rewardNumMax"};
        for (int i = 0; i < keys.length; i++) {
            row.put(keys[i], task[i]);
        }
        row.put("progress", String.valueOf(progress(store, user, task[2], window)));
        row.put("taskStart", Store.format(window[0]));
        row.put("taskEnd", Store.format(window[1]));
        row.put("status", user.claims.contains(task[0] + "@" + row.get("taskStart")) ? "DISABLED" : "ENABLED");
        return row;
    }

    /** Pays a task's reward (times the multiple) once per window, when its progress is reached. */
    private static Object claim(Store store, Call call, int multiple) {
        User user = store.user(call);
        for (String[] task : TASKS) {
            if (!task[0].equals(call.get("id"))) continue;
            Map<String, String> row = row(store, user, task);
            if ("DISABLED".equals(row.get("status"))) throw new Refused("奖励已领取");
            int done = Integer.parseInt(task[5]);
            if (Integer.parseInt(row.get("progress")) < done * multiple) throw new Refused("任务未完成");
            long reward = Long.parseLong(task[7]) * ("1".equals(task[6]) ? 1000 : 1) * multiple;
            user.claims.add(task[0] + "@" + row.get("taskStart"));
            store.credit(user, reward, "task", "任务奖励：" + task[3]);
            return StandInServer.ok("领取成功，获得" + reward + "云币", null);
        }
        throw new Refused("任务不存在");
    }

    /** Name, gender, birthday and avatar are all set. */
    private static boolean profileComplete(User user) {
        return !user.name.isEmpty() && !user.sex.isEmpty() && !user.birthday.isEmpty() && !user.avatar.isEmpty();
    }

    /** Newbie steps ("true" = to do, "false" = done) and bonuses ("true" = locked, "false" = claimable, "done"). */
    private static Map<String, String> newbie(Store store, User user) {
        boolean[] done = {
                profileComplete(user),
                !user.alipayId.isEmpty(),
                !store.invitees(user).isEmpty(),
                user.plays.size() >= 1,
                !user.signs.isEmpty(),
                user.plays.size() >= 2};
        String[] steps = {"user", "aliPayId", "userRelation", "tryGame1", "sign", "tryGame2"};
        Map<String, String> info = new LinkedHashMap<>();
        for (int i = 0; i < steps.length; i++) {
            info.put(steps[i], done[i] ? "false" : "true");
            if (i % 2 == 1) {
                info.put("bonus" + (i / 2 + 1), user.claims.contains("newbie1" + (i / 2 + 1)) ? "done" : done[i - 1] && done[i] ? "false" : "true");
            }
        }
        return info;
    }

    static void register(StandInServer server, Store store) {
        server.on("GET", "rest/activityTask/getUserTask", call -> {
            User user = store.user(call);
            List<Map<String, String>> rows = new ArrayList<>();
            for (String[] task : TASKS) {
                if (task[1].equals(call.get("taskFlag"))) rows.add(row(store, user, task));
            }
            return StandInServer.ok(rows);
        });
        server.change("PUT", "rest/activityTask/setUserTask", call -> claim(store, call, 1));
        server.change("PUT", "rest/activityTask/setUserTask2", call -> claim(store, call, Math.max(1, call.getInt("counts", 1))));
        server.on("GET", "rest/activityTask/getNewPlayerTask", call -> StandInServer.ok(newbie(store, store.user(call))));
        server.change("PUT", "rest/activityTask/setNewPlayerTask", call -> {
            User user = store.user(call);
            String bonus = call.get("type").matches("1[123]") ? "bonus" + call.get("type").charAt(1) : "";
            String state = newbie(store, user).get(bonus);
            if (state == null) throw new Refused("任务不存在");
            if ("done".equals(state)) throw new Refused("奖励已领取");
            if (!"false".equals(state)) throw new Refused("任务未完成");
            user.claims.add("newbie" + call.get("type"));
            long reward = 1000L * (call.get("type").charAt(1) - '0');
            store.credit(user, reward, "newbie", "新手任务奖励");
            return StandInServer.ok("领取成功，获得" + reward + "云币", null);
        });
    }
}
