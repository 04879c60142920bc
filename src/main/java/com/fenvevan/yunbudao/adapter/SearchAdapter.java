/*
 * Shows a list of plain strings as single-line rows. setDatas swaps in the caller's list and
 * redraws. onBindViewHolder writes each string into the title and attaches a click listener that
 * reports the bound position.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private List<String> datas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public SearchAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list itself rather than copying it, so the caller's later changes appear
     * on the next redraw. Unlike the other setDatas methods, a null is not filtered out, and
     * getItemCount would then throw.
     */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        notifyDataChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int mPosition);
        void onHeadItemClick(View view, int mPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_search,
                viewGroup, false);
        return new SearchAdapter.OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        // The string at this position is shown as given.
        oneViewHolder.tvTitle.setText(datas.get(mPosition));
        // Captures mPosition for this bind. The row's position at click time is not re-read.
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
        return datas.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Relies on the Integer tag set during binding.
            onItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(SearchAdapter.OnItemClickListener onItemClickListener) {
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
