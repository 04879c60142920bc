/*
 * Builds the home list of GameInfo rows under a header view, each row showing a name, a subtitle,
 * a "+" profit label with its unit, and an icon. setDatas copies the list and redraws, and
 * setHeaderView stores the header and reports an insert at 0. getItemCount always reserves one
 * slot ahead of the data, and onBindViewHolder maps every non-header adapter position p to data
 * index p-1, so the list depends on a header being set through setHeaderView before it is shown. A
 * row click reports the data index to the registered OnItemClickListener.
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
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;

public class HomeMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<GameInfo> mDatas = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener onItemClickListener;
    private View mHeaderView;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    public HomeMainAdapter(Context mContext) {
        this.mContext = mContext;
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

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return new Holder(mHeaderView);
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_game_home, parent, false);
            return new OneViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int Position) {
        if (getItemViewType(Position) == TYPE_HEADER) return;
        // Example: adapter position 1 is data index 0, so with 3 games positions 1 to 3 cover
        // indexes 0 to 2.
        final int mPosition = Position - 1;
        GameInfo mData = mDatas.get(mPosition);

        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        oneViewHolder.tv_title.setText(mData.getName());
        // Falls back to the name when the title is empty.
        oneViewHolder.tv_description.setText(ComUtil.isEmpty(mData.getTitle()) ? mData.getName() : mData.getTitle());
        // The label is "+", then the result of ComUtil.decimalFormat, then the unit string, with
        // no spaces between them.
        oneViewHolder.tv_price.setText("+" + ComUtil.decimalFormat(mData.getMaxProfit()) + mData.getUnit());
        // Backslashes are removed from the icon string before it is loaded; when the icon is empty
        // no load or clear is made, and the view keeps whatever it last displayed.
        if (!ComUtil.isEmpty(mData.getIcon())) {
            String imgUrl = mData.getIcon().replace("\\","");
            LogUtils.i(imgUrl);
            Glide.with(mContext).load(imgUrl).into(oneViewHolder.iv_icon);
        }

        oneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // mPosition is already the data index with the header excluded; the listener must
                // be set before a row is clicked.
                onItemClickListener.onItemClick(v, mPosition);
            }

        });

    }

    @Override
    public int getItemCount() {
        // Counts the header slot, so 4 games give 5 items.
        return mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is TYPE_NORMAL, including 0.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title, tv_description, tv_price;
        private ImageView iv_icon;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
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

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onHeadItemClick(View view, int position);
    }


}
