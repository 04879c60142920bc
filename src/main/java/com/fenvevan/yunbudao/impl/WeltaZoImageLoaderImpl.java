/*
 * Implements WeltaZoImageLoader by handing every load to Glide, bound to the application context
 * from ConstantUtils, so loads are tied to the application rather than to an Activity.
 */
package com.fenvevan.yunbudao.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltazo.mengplus.common.widget.WeltaZoImageLoader;
import com.fenvevan.lib_common.utils.ConstantUtils;

/**
 * Glide adapter for the WeltaZo image loader interface; loads use the application context.
 */
public class WeltaZoImageLoaderImpl implements WeltaZoImageLoader {
    @Override
    public void loadImage(int resId, ImageView imageView, int placeholderResId) {
        // Shows placeholderResId while the resource image is loading.
        Glide.with(ConstantUtils.getAPPContext()).load(resId).apply(RequestOptions.placeholderOf(placeholderResId)).into(imageView);
    }

    @Override
    public void loadImage(final String url, final ImageView imageView) {
        // URL loads set no placeholder.
        Glide.with(ConstantUtils.getAPPContext()).load(url).into(imageView);
    }
}
