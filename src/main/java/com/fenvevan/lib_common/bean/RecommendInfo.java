package com.fenvevan.lib_common.bean;

/**
 * description: 推荐实体类
 */
public class RecommendInfo {
}
