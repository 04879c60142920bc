/*
 * One game: id, name, title, icon, the maximum profit with its unit, status, an info page address
 * and a cplKey. It is Serializable, so it can be put in an Intent or Bundle; with no
 * serialVersionUID declared, the serialized form follows the class's shape.
 */
package com.fenvevan.lib_common.bean;

import java.io.Serializable;

/**
 * description: 游戏实体类
 */
public class GameInfo implements Serializable {
    private String id;
    private String name;
    private String title;
    private String icon;
    /**
     * maxProfit and status are kept as text; title, maxProfit, unit and status have no setters.
     */
    private String maxProfit;
    private String unit;
    private String status;
    private String infourl;
    private String cplKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMaxProfit() {
        return maxProfit;
    }

    public String getUnit() {
        return unit;
    }

    public String getStatus() {
        return status;
    }

    public String getInfourl() {
        return infourl;
    }

    public void setInfourl(String infourl) {
        this.infourl = infourl;
    }

    public String getCplKey() {
        return cplKey;
    }

    public void setCplKey(String cplKey) {
        this.cplKey = cplKey;
    }
}
