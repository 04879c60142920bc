package com.fenvevan.lib_common.bean;

/**
 * description: 收藏文章实体类
 */
public class CollectionArticle {
}
