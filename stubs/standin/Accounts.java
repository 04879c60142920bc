/*
 * register adds every account route to the server, and each handler reads fields through call.get
 * and throws Refused to reject a request. Phone, WeChat and Alipay sign-in look a user up by
 * phone, openId or derived Alipay id, create one when none matches, and return store.signIn's
 * result. Profile edits keep a field whose new value is empty. bind refuses when the user already
 * holds that kind of account or another user holds the id. alipayUserId takes the first 12 hex
 * digits of Store.sha256 of the code modulo 10^12 and zero-pads the result to 12 digits, so the id
 * is always "2088" plus 12 digits.
 */
package standin;

import standin.StandInServer.Call;
import standin.StandInServer.Refused;
import standin.Store.User;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Backend stand-in routes for accounts: SMS codes (the stand-in SMS gateway), sign-in by phone, WeChat or Alipay
 * (a user is made at the first sign-in), the profile, bindings, password, uploads and logout.
 */
final class Accounts {

    private Accounts() {
    }

    /** The Alipay user an authorization code stands for (the same code gives the same user). */
    static String alipayUserId(String authCode) {
        if (authCode.isEmpty() || "null".equals(authCode)) throw new Refused("支付宝授权失败");
        return "2088" + String.format("%012d", Long.parseLong(Store.sha256(authCode).substring(0, 12), 16) % 1000000000000L);
    }

    static void register(StandInServer server, Store store) {
        server.on("POST", "rest/sms/sendSmsCode", call -> {
            store.sendSms(call.get("phone"));
            return StandInServer.ok("验证码已发送", null);
        });
        server.on("GET", "sms/inbox", call -> {
            String code = store.lastSms.get(call.get("phone"));
            if (code == null) throw new Refused(404, "没有发给该手机号的短信");
            return StandInServer.ok(code);
        });
        server.change("POST", "rest/sms/loginByPhone", call -> {
            String phone = call.get("phone");
            store.useSms(phone, call.get("code"));
            User user = store.find(each -> each.phone, phone);
            if (user == null) {
                user = store.create();
                user.phone = phone;
            }
            return StandInServer.ok("登录成功", store.signIn(user));
        });
        server.change("POST", "weixin/weixin/saveWXAccessToken", call -> {
            String openId = call.get("openId");
            if (openId.isEmpty() || !WeChatSignIn.accessToken(openId).equals(call.get("accessToken"))) {
                throw new Refused("微信授权失败");
            }
            User user = store.find(each -> each.weixinId, openId);
            if (user == null) {
                user = store.create();
                user.weixinId = openId;
                user.unionId = WeChatSignIn.unionId(openId);
                user.name = WeChatSignIn.nickname(openId);
            }
            return StandInServer.ok("登录成功", store.signIn(user));
        });
        server.change("POST", "weixin/alipay/getAliPayAccessToken", call -> {
            String alipayUserId = alipayUserId(call.get("code"));
            User user = store.find(each -> each.alipayId, alipayUserId);
            if (user == null) {
                user = store.create();
                user.alipayId = alipayUserId;
            }
            return StandInServer.ok("登录成功", store.signIn(user));
        });
        server.on("GET", "rest/mgr/getUserInfo", call -> StandInServer.ok(store.user(call)));
        server.change("PUT", "rest/mgr/edit", call -> {
            User user = store.user(call);
            user.name = call.get("name").isEmpty() ? user.name : call.get("name");
            user.sex = call.get("sex").isEmpty() ? user.sex : call.get("sex");
            user.birthday = call.get("birthday").isEmpty() ? user.birthday : call.get("birthday");
            user.avatar = call.get("avatar").isEmpty() ? user.avatar : call.get("avatar");
            user.password = call.get("password").isEmpty() ? user.password : Store.sha256(call.get("password"));
            if (!call.get("interests").isEmpty()) interests(user, call.get("interests"));
            return StandInServer.ok("修改成功", null);
        });
        server.change("PUT", "rest/mgr/updateInterests", call -> {
            interests(store.user(call), call.get("interests"));
            return StandInServer.ok("保存成功", null);
        });
        server.change("PUT", "rest/mgr/updateAddress", call -> {
            User user = store.user(call);
            if (call.get("address").isEmpty() || call.get("name").isEmpty() || call.get("phone").isEmpty()) {
                throw new Refused("请填写完整的收货信息");
            }
            user.province = call.get("province");
            user.city = call.get("city");
            user.address = call.get("address");
            user.code = call.get("code");
            user.name = call.get("name");
            user.mobile = call.get("phone");
            return StandInServer.ok("保存成功", null);
        });
        server.change("PUT", "rest/mgr/changePwd", call -> {
            User user = store.user(call);
            if (call.get("newPassword").isEmpty() || !call.get("newPassword").equals(call.get("newPassword2"))) {
                throw new Refused("两次输入的新密码不一致");
            }
            if (!user.password.isEmpty() && !user.password.equals(Store.sha256(call.get("oldPassword")))) {
                throw new Refused("原密码错误");
            }
            user.password = Store.sha256(call.get("newPassword"));
            return StandInServer.ok("密码修改成功", null);
        });
        server.change("PUT", "rest/mgr/bingdingAlipayId", call ->
                bind(store, call, alipayUserId(call.get("alipayId")), each -> each.alipayId, (user, id) -> user.alipayId = id, "支付宝"));
        server.change("PUT", "rest/mgr/bingdingWeixinId", call -> {
            if (call.get("weixinId").isEmpty() || "null".equals(call.get("weixinId"))) throw new Refused("微信授权失败");
            return bind(store, call, call.get("weixinId"), each -> each.weixinId, (user, id) -> user.weixinId = id, "微信");
        });
        server.change("PUT", "rest/mgr/updateAlipayNo", call -> {
            User user = store.user(call);
            if (call.get("alipayNo").isEmpty() || call.get("alipayName").isEmpty()) throw new Refused("请填写支付宝账号和姓名");
            user.alipayNo = call.get("alipayNo");
            user.alipayName = call.get("alipayName");
            return StandInServer.ok("保存成功", null);
        });
        server.change("POST", "rest/sms/bangdingPhone", call -> {
            User user = store.user(call);
            String phone = call.get("phone");
            store.useSms(phone, call.get("code"));
            User holder = store.find(each -> each.phone, phone);
            if (holder != null && holder != user) throw new Refused("该手机号已绑定其他账号");
            user.phone = phone;
            return StandInServer.ok("绑定成功", null);
        });
        server.change("POST", "rest/logout", call -> {
            store.tokens.remove(call.get("token"));
            return StandInServer.ok("已退出登录", null);
        });
        server.change("POST", "rest/mgr/upload", call -> {
            StandInServer.Raw file = call.files.get("file");
            if (file == null || file.bytes.length == 0) throw new Refused("请选择文件");
            String name = call.fileNames.get("file");
            String id = "upload-" + (store.files.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            store.files.put(id, file);
            return StandInServer.ok("上传成功", call.base + "/files/" + id);
        });
    }

    /** Binds an account of another service, once, and to one user only. */
    private static Object bind(Store store, Call call, String id, Function<User, String> field, BiConsumer<User, String> set, String service) {
        User user = store.user(call);
        if (!field.apply(user).isEmpty()) throw new Refused("用户不能进行二次修改");
        if (store.find(field, id) != null) throw new Refused("该" + service + "已绑定其他账号");
        set.accept(user, id);
        return StandInServer.ok("绑定成功", null);
    }

    /** Interests are the indices 0-7 of the app's labels, comma-separated. */
    private static void interests(User user, String interests) {
        if (!interests.matches("[0-7](,[0-7])*")) throw new Refused("兴趣标签有误");
        user.interests = interests;
    }
}
