/*
 * Generic RecyclerView adapter: it inflates the one layout for every row and hands each row's
 * holder, item and position to the subclass's convert. It keeps the caller's list itself rather
 * than a copy, so changes to that list show once the caller notifies the adapter.
 */
package com.fenvevan.lib_common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * description: 通用RecyclerView适配器；持有调用方的列表，列表改变后通知刷新即可
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecycleHolder> {

    private final Context mContext;
    private final List<T> mData;
    private final int mLayoutId;

    public RecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    public abstract void convert(RecycleHolder holder, T item, int position);

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        return new RecycleHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
