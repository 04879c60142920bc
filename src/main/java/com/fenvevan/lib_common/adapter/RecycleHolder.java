/*
 * ViewHolder that finds each child view of its row by id once and keeps it in a SparseArray, so
 * later binds of a recycled row skip findViewById. The text, visibility, colour and Glide image
 * setters all fetch their view through that cache.
 */
package com.fenvevan.lib_common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * description: 通用ViewHolder，按id缓存子View
 */
public class RecycleHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecycleHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss stores even a null result, which reads back as a miss, so an id absent from the
        // layout is searched for each time and the setter then throws NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a view of the wrong type fails with ClassCastException at the setter
        // that uses it.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    /**
     * visible为false时隐藏（GONE）
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * colorRes 为颜色资源id
     */
    public void setTextColor(int viewId, int colorRes) {
        TextView textView = getView(viewId);
        // Resolves the resource id to a colour through the item's context; a raw colour value in
        // place of a resource id fails to resolve.
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    public void setGlideImage(int viewId, String url, int placeholderRes, Context context) {
        ImageView imageView = getView(viewId);
        // The placeholder shows until the image at url loads; the request follows the given
        // context's lifecycle.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholderRes)).into(imageView);
    }
}
