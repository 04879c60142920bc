/*
 * Resolves service addresses and credentials from JVM system properties on every call and falls
 * back to built-in defaults, so a property set at runtime takes effect on the next lookup.
 * Game-platform settings are keyed by the platform string the caller passes in.
 */
package com.fenvevan.lib_common.config;

/**
 * description: 应用配置。服务地址取自系统属性，未设置时指向本机的服务
 */
public class AppConfig {

    /**
     * 是否显示91淘金
     */
    public static final boolean TAOJIN_SHOW = true;

    private static final String LOCAL_SERVER = "http://127.0.0.1:8686/";

    /**
     * 接口服务地址（以 / 结尾），系统属性 yunbudao.server
     */
    public static String getServerUrl() {
        // Read on each call; ServerUtils compares the result with the address it last used and
        // rebuilds its client when they differ.
        return System.getProperty("yunbudao.server", LOCAL_SERVER);
    }

    /**
     * 微信开放平台接口地址（以 / 结尾），系统属性 yunbudao.wechat.server
     */
    public static String getWechatServerUrl() {
        return System.getProperty("yunbudao.wechat.server", LOCAL_SERVER);
    }

    /**
     * 微信开放平台的 AppID 与 AppSecret，系统属性 yunbudao.wechat.appid / yunbudao.wechat.secret
     */
    public static String getWechatAppId() {
        // Returns an empty string when the property is unset, so callers never get null here.
        return System.getProperty("yunbudao.wechat.appid", "");
    }

    public static String getWechatAppSecret() {
        return System.getProperty("yunbudao.wechat.secret", "");
    }

    /**
     * 游戏平台（多游、闲玩、PC蛋蛋、91淘金、聚享玩）的接口地址（以 / 结尾），系统属性 yunbudao.{平台}.server，
     * 未设置时为本机服务下的 {平台}/；以及各平台分配给本应用的媒体ID与签名密钥，系统属性 yunbudao.{平台}.appid / .secret
     */
    public static String getGameServerUrl(String platform) {
        // The default is built from getServerUrl(); for example, platform "xianwan" with no
        // properties set gives the local server address followed by xianwan/.
        return System.getProperty("yunbudao." + platform + ".server", getServerUrl() + platform + "/");
    }

    public static String getGameAppId(String platform) {
        return System.getProperty("yunbudao." + platform + ".appid", "10001");
    }

    public static String getGameSecret(String platform) {
        return System.getProperty("yunbudao." + platform + ".secret", platform + "-secret");
    }
}
