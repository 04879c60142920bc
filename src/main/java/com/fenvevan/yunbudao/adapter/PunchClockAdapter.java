/*
 * Binds a row of daily check-in cells, one per list entry. Positions 0 to 6 are labelled Monday to
 * Sunday. Position 7 swaps to a separate make-up layout. Each cell is styled as claimed or
 * unclaimed from the entry's flag, and an unclaimed cell shows its award. Row clicks go through a
 * listener attached on each bind, which reports the position captured at that bind.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.PunchClockInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.List;

public class PunchClockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * Owned list, refilled in place by setDatas. A row's index decides both its weekday label and
     * whether it is the make-up cell.
     */
    private List<PunchClockInfo> datas = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public PunchClockAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * A null list is skipped and the old cells stay. Otherwise the contents are replaced and the
     * whole list is redrawn.
     */
    public void setDatas(List<PunchClockInfo> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_punch_clock,
                viewGroup, false);
        return new PunchClockAdapter.OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        final PunchClockInfo info = datas.get(mPosition);
        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        // Index 7 is an eighth cell that shows the make-up layout instead of the clock layout.
        // Both visibilities are set on every bind so a recycled holder takes the right one.
        if (7 == mPosition) {
            oneViewHolder.rlClock.setVisibility(View.GONE);
            oneViewHolder.rlMakeUp.setVisibility(View.VISIBLE);
        } else {
            oneViewHolder.rlClock.setVisibility(View.VISIBLE);
            oneViewHolder.rlMakeUp.setVisibility(View.GONE);
        }
        // A claimed day gets the pressed background, white text and a fixed claimed label. An
        // unclaimed day gets the normal background, dark text and its reward.
        if (info.isFlag()) {
            //打卡
            oneViewHolder.rlClock.setBackgroundResource(R.drawable.shape_bg_punch_clock_pressed);
            oneViewHolder.tvWeek.setTextColor(mContext.getResources().getColor(R.color.common_white));
            oneViewHolder.tvCoins.setTextColor(mContext.getResources().getColor(R.color.common_white));
            oneViewHolder.tvCoins.setText("已签到");
        } else {
            //未打卡
            oneViewHolder.rlClock.setBackgroundResource(R.drawable.shape_bg_punch_clock_nor);
            oneViewHolder.tvWeek.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            oneViewHolder.tvCoins.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            // With no award the label uses a fixed 50. Otherwise the award passes through
            // ComUtil.decimalFormat before the unit suffix is added.
            if (ComUtil.isEmpty(info.getAward())) {
                oneViewHolder.tvCoins.setText("50云币");
            } else {
                String award = ComUtil.decimalFormat(info.getAward());
                oneViewHolder.tvCoins.setText(award + "云币");
            }
        }
        // Positions 0 to 6 map to Monday through Sunday in order. The switch sets no weekday text
        // for any other position.
        switch (mPosition) {
            case 0:
                oneViewHolder.tvWeek.setText("星期一");
                break;
            case 1:
                oneViewHolder.tvWeek.setText("星期二");
                break;
            case 2:
                oneViewHolder.tvWeek.setText("星期三");
                break;
            case 3:
                oneViewHolder.tvWeek.setText("星期四");
                break;
            case 4:
                oneViewHolder.tvWeek.setText("星期五");
                break;
            case 5:
                oneViewHolder.tvWeek.setText("星期六");
                break;
            case 6:
                oneViewHolder.tvWeek.setText("星期日");
                break;
        }

        // A new listener is attached on each bind and captures mPosition. The reported position is
        // therefore the one at bind time, not read from the tag.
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
            // Casts the tag straight to Integer, so it relies on the Integer tag that
            // onBindViewHolder stores.
            onItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    public void setOnItemClickListener(PunchClockAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlClock, rlMakeUp;
        private TextView tvWeek, tvCoins;

        public OneViewHolder(View itemView) {
            super(itemView);
            rlClock = itemView.findViewById(R.id.rl_clock);
            rlMakeUp = itemView.findViewById(R.id.rl_make_up);
            tvWeek = itemView.findViewById(R.id.tv_week);
            tvCoins = itemView.findViewById(R.id.tv_coins);
        }
    }
}
