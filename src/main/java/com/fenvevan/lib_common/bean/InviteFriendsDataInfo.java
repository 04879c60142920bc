/*
 * Bean for the getUserRelationList result: an income total and two relation counts, all as
 * Strings, plus a list of UserInfo.
 */
package com.fenvevan.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 邀请好友获取实体类
 */
public class InviteFriendsDataInfo {
    private String totalIncome;
    private String relationCount;
    private String relationCount2;
    /**
     * Starts as an empty list, so getTopList returns a non-null list until setTopList replaces it,
     * possibly with null.
     */
    private List<UserInfo> topList = new ArrayList<>();

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getRelationCount() {
        return relationCount;
    }

    public void setRelationCount(String relationCount) {
        this.relationCount = relationCount;
    }

    public List<UserInfo> getTopList() {
        return topList;
    }

    public void setTopList(List<UserInfo> topList) {
        this.topList = topList;
    }

    public String getRelationCount2() {
        return relationCount2;
    }

    public void setRelationCount2(String relationCount2) {
        this.relationCount2 = relationCount2;
    }

}
