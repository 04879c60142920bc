/*
 * One banner: a name, an image path and a link; only the link has a setter, so callers can rewrite
 * it after parsing.
 */
package com.fenvevan.lib_common.bean;

/**
 * description: 轮播图实体类
 */
public class BannerInfo {
    private String name;
    private String bannerPath;
    private String bannerURL;

    public String getName() {
        return name;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public String getBannerURL() {
        return bannerURL;
    }

    public void setBannerURL(String bannerURL) {
        this.bannerURL = bannerURL;
    }
}
