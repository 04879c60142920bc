/*
 * Feeds a RecyclerView a ranked list of GameInfo rows, with an optional header view in front of
 * them. setDatas copies the given list into the adapter's own list and redraws, and setHeaderView
 * stores the header and reports an insert at position 0. getItemViewType and getItemCount both
 * depend on whether a header is set, and onBindViewHolder shifts the adapter position down by one
 * when it is, so data index and rank stay aligned. A row click is handed to the registered
 * OnItemClickListener with the data index, which is read back from a tag set at bind time.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;

public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Owned by the adapter; setDatas clears and refills it instead of keeping the caller's list,
     * so later changes to that list are not seen until setDatas is called again.
     */
    private List<GameInfo> mDatas = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener onItemClickListener;
    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    public GameAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current rows stay shown; an empty list clears every row.
     */
    public void setDatas(List<GameInfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataChanged();
        }
    }

    /**
     * The header must be set before its row is created, because onCreateViewHolder wraps
     * mHeaderView as the view of the TYPE_HEADER row.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_HEADER can only come from getItemViewType when mHeaderView is set.
        if (viewType == TYPE_HEADER)
            return new Holder(mHeaderView);
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_game, parent, false);
            return new OneViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int Position) {
        if (getItemViewType(Position) == TYPE_HEADER) return;
        // Example: with a header, adapter position 3 maps to data index 2; without one, position 3
        // maps to data index 3.
        final int mPosition = mHeaderView == null ? Position : Position - 1;
        GameInfo mData = mDatas.get(mPosition);

        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        oneViewHolder.tv_title.setText(mData.getName());
        oneViewHolder.tv_description.setText(ComUtil.isEmpty(mData.getTitle()) ? mData.getName() : mData.getTitle());
        // The rank label is 1-based, so data index 0 shows TOP1 and index 9 shows TOP10.
        oneViewHolder.tv_num.setText("TOP" + (mPosition + 1));
        // The click handler below reads the data index back from this tag, so the tag must hold
        // mPosition and not the adapter position.
        oneViewHolder.tv_num.setTag(mPosition);
        if (!ComUtil.isEmpty(mData.getIcon())) {
            // Backslashes are removed from the icon string before it is loaded. When the icon is
            // empty, no load is made and the view is cleared of what a recycled row last showed.
            String imgUrl = mData.getIcon().replace("\\","");
            LogUtils.i(imgUrl);
            Glide.with(mContext).load(imgUrl).into(oneViewHolder.iv_icon);
        } else {
            Glide.with(mContext).clear(oneViewHolder.iv_icon);
        }
        // Plain defaults are set on every bind, so a recycled row that once had a top-three style
        // goes back to the plain look; the switch then overrides them only for data indexes 0, 1
        // and 2.
        oneViewHolder.tv_play.setBackgroundResource(R.drawable.shape_bg_grey_corners);
        oneViewHolder.iv_top.setBackgroundResource(R.mipmap.icon_top);
        oneViewHolder.ll_background.setBackgroundResource(R.drawable.shape_bg_white);
        switch (mPosition) {
            case 0:
                oneViewHolder.ll_background.setBackgroundResource(R.drawable.shape_bg_yellow7);
                oneViewHolder.tv_play.setBackgroundResource(R.drawable.shape_bg_white_corners_5);
                oneViewHolder.iv_top.setBackgroundResource(R.mipmap.icon_top1);
                break;
            case 1:
                oneViewHolder.ll_background.setBackgroundResource(R.drawable.shape_bg_yellow8);
                oneViewHolder.tv_play.setBackgroundResource(R.drawable.shape_bg_white_corners_5);
                oneViewHolder.iv_top.setBackgroundResource(R.mipmap.icon_top2);
                break;
            case 2:
                oneViewHolder.ll_background.setBackgroundResource(R.drawable.shape_bg_yellow9);
                oneViewHolder.tv_play.setBackgroundResource(R.drawable.shape_bg_white_corners_5);
                oneViewHolder.iv_top.setBackgroundResource(R.mipmap.icon_top3);
                break;
            default:
                break;
        }

        // A new listener is attached on each bind and calls onItemClickListener directly, so a
        // listener must be registered before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                int mPosition = Integer.parseInt(((OneViewHolder) holder).tv_num.getTag().toString());//通过点击view拿到它在list中的位置
                onItemClickListener.onItemClick(v, mPosition);

            }

        });

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header when it is set, e.g. 5 games plus a header give 6 items.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    /**
     * Looks up the row's child views once for each inflated layout_item_game, so binding does not
     * search the view tree again.
     */
    class OneViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_background;
        private TextView tv_title, tv_description, tv_num, tv_play;
        private ImageView iv_icon, iv_top;

        public OneViewHolder(View itemView) {
            super(itemView);
            ll_background = (LinearLayout) itemView.findViewById(R.id.ll_background);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_play = (TextView) itemView.findViewById(R.id.tv_play);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
        }

    }

    /**
     * Only wraps the caller's header view; nothing is bound into it.
     */
    public class Holder extends RecyclerView.ViewHolder {   //头部holder
        public Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter-level handler that runs only for views it is registered on; it casts the view's tag
     * to Integer, so that tag must be an Integer position.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onItemClick receives the clicked row view and its data index, with the header excluded.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onHeadItemClick(View view, int position);
    }


}
