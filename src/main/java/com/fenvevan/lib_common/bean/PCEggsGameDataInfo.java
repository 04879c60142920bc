/*
 * Game list nested one level deeper than the others: data holds a Data object whose items list
 * holds Item entries with an ad id, a name, an image address and an info page address. Both levels
 * start filled, so getData().getItems() on a new object gives an empty list.
 */
package com.fenvevan.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: PC蛋蛋游戏列表
 */
public class PCEggsGameDataInfo {
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<Item> items = new ArrayList<>();

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /**
     * Item sits beside Data rather than inside it, so outside code names it
     * PCEggsGameDataInfo.Item.
     */
    public static class Item {
        private String adid;
        private String adname;
        private String imgurl;
        private String infourl;

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getInfourl() {
            return infourl;
        }

        public void setInfourl(String infourl) {
            this.infourl = infourl;
        }
    }
}
