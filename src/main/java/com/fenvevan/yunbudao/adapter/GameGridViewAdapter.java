/*
 * Binds GameInfo items into grid cells that each show a name and an icon, with a title colour that
 * starts as black_333333. setDatas replaces the adapter's own copy of the list and redraws.
 * onBindViewHolder reads the item at the adapter position, loads its icon with Glide and applies
 * the current colour. A cell click reports that position to the registered OnItemClickListener.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;

public class GameGridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<GameInfo> mDatas = new ArrayList<>();
    private Context mContext;
    /**
     * Holds a resolved colour value, not a resource id, and is read again on every bind.
     */
    private int color;

    private OnItemClickListener onItemClickListener;

    public GameGridViewAdapter(Context mContext) {
        this.mContext = mContext;
        color = mContext.getResources().getColor(R.color.black_333333);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setDatas(List<GameInfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataChanged();
        }
    }

    /**
     * Replaces the default colour (black_333333) for the titles bound from now on.
     */
    public void setTextColor(int color) {
        // Cells that are already bound keep their old colour until they are bound again, for
        // example after setDatas or notifyDataChanged.
        this.color = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_game_gridview, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        GameInfo mData = mDatas.get(mPosition);

        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        oneViewHolder.tv_title.setText(mData.getName());
        // The icon string is passed to Glide unchanged.
        Glide.with(mContext).load(mData.getIcon()).into(oneViewHolder.iv_icon);
        // Set on every bind so that a recycled cell picks up a colour changed since it was last
        // bound.
        oneViewHolder.tv_title.setTextColor(color);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Calls the listener directly, so one must be registered before any cell is
                // clicked.
                onItemClickListener.onItemClick(v, mPosition);

            }

        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class OneViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private ImageView iv_icon;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }

    }

    @Override
    public void onClick(View v) {
        // Adapter-level handler for views it is registered on; it casts the view's tag to Integer.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onHeadItemClick(View view, int position);
    }


}
