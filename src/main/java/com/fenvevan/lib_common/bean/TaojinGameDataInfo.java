/*
 * Three nested beans: the outer object holds an error code and a Data, Data holds a list of Item,
 * and each Item carries four Strings. Data and Item are non-static inner classes, so every
 * instance is bound to an enclosing instance and outside code creates one with outer.new Data().
 */
package com.fenvevan.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 淘金游戏item列表
 */
public class TaojinGameDataInfo {

    private int errorCode;
    /**
     * Starts as a fresh Data, so getData is non-null until setData replaces it; errorCode defaults
     * to 0.
     */
    private Data data = new Data();

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * The field is named List like java.util.List, but Java resolves field and type names
         * separately, so List<Item> still names the type. The setter can assign the field without
         * this because its parameter is lowercase.
         */
        private List<Item> List = new ArrayList<>();

        public List<Item> getList() {
            return List;
        }

        public void setList(List<Item> list) {
            List = list;
        }

        public class Item {
            private String IDTask;
            private String AppName;
            private String Logo;
            private String CplKey;

            public String getIDTask() {
                return IDTask;
            }

            public void setIDTask(String IDTask) {
                this.IDTask = IDTask;
            }

            public String getAppName() {
                return AppName;
            }

            public void setAppName(String appName) {
                AppName = appName;
            }

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String logo) {
                Logo = logo;
            }

            public String getCplKey() {
                return CplKey;
            }

            public void setCplKey(String cplKey) {
                CplKey = cplKey;
            }
        }
    }


}
