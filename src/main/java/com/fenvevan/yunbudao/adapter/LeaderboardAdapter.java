/*
 * Binds a ranked list of users to leaderboard rows. setDatas copies the users in and refreshes.
 * onBindViewHolder fills each row with a rank, a masked uid, an income figure, an avatar and a
 * days figure, and puts a medal in place of the number for the first three rows. Each row's view
 * is registered in onCreateViewHolder with this adapter as its click handler. onClick reads the
 * position back from the view's tag and passes it to the listener.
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
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * The adapter's own list in display order. setDatas replaces its contents rather than the
     * reference, so later changes to the caller's list do not reach it.
     */
    private List<UserInfo> userInfos = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public LeaderboardAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current rows stay. An empty list clears every row.
     */
    public void setDatas(List<UserInfo> userInfos) {
        if (userInfos != null) {
            this.userInfos.clear();
            this.userInfos.addAll(userInfos);
            notifyDataChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int mPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_leaderboard,
                viewGroup, false);
        // All rows share this adapter as their click handler. The position comes from the tag
        // written in onBindViewHolder, not from the holder.
        view.setOnClickListener(this);
        return new LeaderboardAdapter.OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int mPosition) {
        final UserInfo userInfo = userInfos.get(mPosition);
        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        // The tag has to be rewritten on every bind because a recycled view can move to a new
        // position, and onClick parses this tag back.
        oneViewHolder.itemView.setTag(mPosition);
        oneViewHolder.tv_sort.setText((mPosition + 1) + "");
        // Shows only the first six characters of the uid plus asterisks. A uid shorter than six
        // characters makes substring throw.
        oneViewHolder.tv_name.setText(userInfo.getUid().substring(0, 6) + "***");
        oneViewHolder.tv_num.setText(ComUtil.coinToTenThousand(userInfo.getMemberIncome()) + "万");
        // Only avatar strings containing an http or https scheme go to Glide. Anything else,
        // including an empty value, falls back to the launcher icon.
        if (!ComUtil.isEmpty(userInfo.getAvatar()) && (userInfo.getAvatar().contains("http://") || userInfo.getAvatar().contains("https://"))) {
            Glide.with(mContext).load(userInfo.getAvatar()).into(oneViewHolder.iv_head);
        } else {
            // A recycled holder may still show, or still be loading, another user's avatar.
            Glide.with(mContext).clear(oneViewHolder.iv_head);
            oneViewHolder.iv_head.setImageResource(R.mipmap.ic_launcher);
        }
        // The days figure is 30 minus a random 0 to 9, so between 21 and 30. It is drawn anew on
        // every bind and does not come from userInfo.
        int num = new Random().nextInt(10);
        oneViewHolder.tv_days.setText((30 - num) + "");

        // First reset to the plain numeric rank, because a recycled holder may still carry a medal
        // from positions 0 to 2.
        oneViewHolder.tv_sort.setVisibility(View.VISIBLE);
        oneViewHolder.iv_sort.setVisibility(View.GONE);
        // Positions 0 to 1 to 2 swap the number for a medal image. For example, position 1 hides
        // "2" and shows the second medal. Every other position keeps the reset state.
        switch (mPosition) {
            case 0:
                oneViewHolder.tv_sort.setVisibility(View.GONE);
                oneViewHolder.iv_sort.setVisibility(View.VISIBLE);
                oneViewHolder.iv_sort.setBackgroundResource(R.mipmap.ic_leaderboard_top1);
                break;
            case 1:
                oneViewHolder.tv_sort.setVisibility(View.GONE);
                oneViewHolder.iv_sort.setVisibility(View.VISIBLE);
                oneViewHolder.iv_sort.setBackgroundResource(R.mipmap.ic_leaderboard_top2);
                break;
            case 2:
                oneViewHolder.tv_sort.setVisibility(View.GONE);
                oneViewHolder.iv_sort.setVisibility(View.VISIBLE);
                oneViewHolder.iv_sort.setBackgroundResource(R.mipmap.ic_leaderboard_top3);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return userInfos.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // toString then parseInt accepts the Integer tag set on bind. A view with no tag would
            // throw here.
            onItemClickListener.onItemClick(view, Integer.parseInt(view.getTag().toString()));
        }
    }

    public void setOnItemClickListener(LeaderboardAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_sort, tv_name, tv_num, tv_days;
        private ImageView iv_sort, iv_head;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_sort = itemView.findViewById(R.id.tv_sort);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_days = itemView.findViewById(R.id.tv_days);
            iv_sort = itemView.findViewById(R.id.iv_sort);
            iv_head = itemView.findViewById(R.id.iv_head);
        }
    }
}
