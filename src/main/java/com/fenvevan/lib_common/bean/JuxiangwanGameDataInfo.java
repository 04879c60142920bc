/*
 * Game list of Item entries, each with an ad id, an app name, a title and an image address in
 * snake_case fields; a newly constructed object starts with an empty list.
 */
package com.fenvevan.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 聚享玩游戏列表
 */
public class JuxiangwanGameDataInfo {
    private List<Item> data = new ArrayList<>();

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * Static nested, so an Item can be created on its own, unlike DuoyouGameDataInfo.Data, which
     * needs an enclosing object.
     */
    public static class Item {
        private String ad_id;
        private String app_name;
        private String title;
        private String image;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
