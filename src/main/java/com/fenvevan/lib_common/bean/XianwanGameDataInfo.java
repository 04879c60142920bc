/*
 * Holds a list of game items, each with an id, a short name and an image link.
 */
package com.fenvevan.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 闲玩游戏列表
 */
public class XianwanGameDataInfo {
    /**
     * Starts as an empty ArrayList, so getItems() can be iterated without a null check unless
     * setItems was given null; the getter returns the live list, so changing that list changes
     * this object.
     */
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item {
        private String adid;
        private String adnamecut;
        private String imgurl;

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public String getAdnamecut() {
            return adnamecut;
        }

        public void setAdnamecut(String adnamecut) {
            this.adnamecut = adnamecut;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
