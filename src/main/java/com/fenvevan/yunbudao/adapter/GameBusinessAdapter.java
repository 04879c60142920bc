/*
 * Shows a list of game platform cards whose title and background image are chosen purely by row
 * position. setDatas copies the given DuoyouGameDataInfo.Data list, and the size of that list sets
 * the row count, but binding reads only the position and none of the item's fields. A row click
 * passes the bind-time position to the registered OnItemClickListener, and clicks are dropped
 * while no listener is set.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.DuoyouGameDataInfo;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<DuoyouGameDataInfo.Data> mDatas = new ArrayList<>();
    /**
     * Titles are indexed by row position, so the data list must hold at most five items; a sixth
     * row would index past the end of this list.
     */
    private List<String> titles = Arrays.asList("多玩","聚享玩", "闲玩", "享玩", "91淘金");
    private Context mContext;


    private OnItemClickListener onItemClickListener;

    public GameBusinessAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setDatas(List<DuoyouGameDataInfo.Data> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_game_business, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        // The item is fetched, but only the position decides the row's text and image.
        DuoyouGameDataInfo.Data mData = mDatas.get(mPosition);
        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        oneViewHolder.tvTitle.setText(titles.get(mPosition));
        // Positions 0 to 4 map one-to-one to bg_adv_game_business1 to 5, in the same order as
        // titles.
        switch (mPosition) {
            case 0:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.bg_adv_game_business1);
                break;
            case 1:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.bg_adv_game_business2);
                break;
            case 2:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.bg_adv_game_business3);
                break;
            case 3:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.bg_adv_game_business4);
                break;
            case 4:
                oneViewHolder.ivIcon.setBackgroundResource(R.mipmap.bg_adv_game_business5);
                break;
            default:
                break;
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // mPosition is the position captured at bind time.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, mPosition);

                }
            }

        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the data list, not the number of titles.
        return mDatas.size();
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvTitle;

        public OneViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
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
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onHeadItemClick(View view, int position);
    }


}
