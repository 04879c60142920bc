/*
 * Binds recommendation entries to rows that differ only by a position-based icon. setDatas copies
 * the entries in and redraws. onBindViewHolder picks the icon by index and attaches a click
 * listener that reports the bound position. The listener interface declares a row callback and a
 * head callback, and only the row callback is called in this file.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.RecommendInfo;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * Owned list, refilled in place by setDatas. A null argument leaves it unchanged.
     */
    private List<RecommendInfo> mDatas = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public RecommendAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setDatas(List<RecommendInfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int mPosition);
        /**
         * Declared alongside onItemClick. Nothing in this adapter invokes it.
         */
        void onHeadItemClick(View view, int mPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_recommend,
                viewGroup, false);
        return new RecommendAdapter.OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        final RecommendInfo recommendInfo = mDatas.get(mPosition);
        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        // Only positions 0, 1 and 2 get an icon background. For example, position 2 gets the third
        // icon. The switch sets nothing for any later position.
        switch (mPosition) {
            case 0:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.ic_recommend_01);
                break;
            case 1:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.ic_recommend_02);
                break;
            case 2:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.ic_recommend_03);
                break;
        }
        // The anonymous listener captures mPosition from this bind and passes it to onItemClick
        // when a listener is set.
        oneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, mPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Expects the Integer tag written in onBindViewHolder. A tag of another type would
            // fail the cast.
            onItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(RecommendAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;

        public OneViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
