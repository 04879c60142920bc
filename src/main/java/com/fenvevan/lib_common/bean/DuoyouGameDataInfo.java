/*
 * Game list whose entries are Data objects holding an advert id, a title and an icon address in
 * snake_case fields; a newly constructed object starts with an empty list.
 */
package com.fenvevan.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 多游游戏列表
 */
public class DuoyouGameDataInfo {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is an inner, non-static class, so each instance needs an enclosing DuoyouGameDataInfo;
     * code outside must write outer.new Data().
     */
    public class Data {
        private String advert_id;
        private String title;
        private String product_icon;

        public String getAdvert_id() {
            return advert_id;
        }

        public void setAdvert_id(String advert_id) {
            this.advert_id = advert_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProduct_icon() {
            return product_icon;
        }

        public void setProduct_icon(String product_icon) {
            this.product_icon = product_icon;
        }
    }
}
