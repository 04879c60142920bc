/*
 * Lists invited users as ranked rows showing an order number, a name (or the uid when the name is
 * empty), a total and a whole-number income. setDatas copies the given UserInfo list and redraws,
 * and each bind reads the user at the adapter position. onBindViewHolder attaches no click
 * listener; the adapter's own onClick fires only for views it is registered on, and it reads the
 * position from their tag.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.yunbudao.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<UserInfo> userInfos = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener onItemClickListener;

    public InviteFriendsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setDatas(List<UserInfo> datas) {
        if (datas != null) {
            userInfos.clear();
            userInfos.addAll(datas);
            notifyDataChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_invite_friends, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        UserInfo mData = userInfos.get(mPosition);

        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        // The order number is 1-based, so position 0 shows 1.
        oneViewHolder.tv_sort.setText(mPosition + 1 + "");
        // The name wins and the uid is shown only when the name is empty; when both are empty, or
        // when the total or income below is empty, the field is not set and a recycled row keeps
        // its previous text.
        if (!ComUtil.isEmpty(mData.getName())) {
            oneViewHolder.tv_name.setText(mData.getName());
        }
        if (ComUtil.isEmpty(mData.getName())) {
            if (!ComUtil.isEmpty(mData.getUid())) {
                oneViewHolder.tv_name.setText(mData.getUid());
            }
        }
        if (!ComUtil.isEmpty(mData.getTotal())) {
            oneViewHolder.tv_num.setText(mData.getTotal());
        }
        if (!ComUtil.isEmpty(mData.getIncome())) {
            DecimalFormat df = new DecimalFormat("0");
            // The income string is parsed as a double and formatted with the pattern "0", so 12.6
            // becomes 13 and 12.5 becomes 12 under DecimalFormat's default half-even rounding; a
            // non-numeric string throws NumberFormatException.
            oneViewHolder.tv_income.setText(df.format(Double.valueOf(mData.getIncome())));
        }

    }

    @Override
    public int getItemCount() {
        return userInfos.size();
    }

    class OneViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_sort, tv_name, tv_num, tv_income;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_sort = (TextView) itemView.findViewById(R.id.tv_sort);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_income = (TextView) itemView.findViewById(R.id.tv_income);
        }

    }

    @Override
    public void onClick(View v) {
        // Parses the text of the tag, so an Integer tag, as set in onBindViewHolder, works as well
        // as a numeric String.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClick(v, Integer.parseInt(v.getTag().toString()));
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
    }


}
