/*
 * Holds a list of BannerInfo under data; a newly constructed object starts with an empty list.
 */
package com.fenvevan.lib_common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 轮播图列表
 */
public class BannerDataInfo {
    private List<BannerInfo> data = new ArrayList<>();

    public List<BannerInfo> getData() {
        return data;
    }
}
