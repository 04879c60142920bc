package com.weltazo.mengplus.common.widget;

import android.widget.ImageView;

/**
 * 图片加载接口，由宿主应用实现
 */
public interface WeltaZoImageLoader {

    /**
     * 加载资源图片
     */
    void loadImage(int resId, ImageView imageView, int placeholderResId);

    /**
     * 加载网络图片
     */
    void loadImage(String url, ImageView imageView);
}
