/*
 * Shows a list of TaskInfo rows in a RecyclerView, one row per task. Each row has a title, a
 * description with a red progress suffix, the reward in coins or yuan, a status label, and a
 * receive area that appears only for a finished task inside its time window. setDatas copies the
 * caller's list into the adapter's own list and refreshes the view, and onBindViewHolder fills
 * each recycled holder from that list. A tap on a row's receive text reaches onClick, which turns
 * the position tag set during binding back into an int for the registered listener. Progress, done
 * condition and reward type are numeric strings parsed with Integer.parseInt.
 */
package com.fenvevan.yunbudao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.yunbudao.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The adapter itself is the click listener for every row's receive text, so one instance handles
 * all rows and tells them apart only by the view tag.
 */
public class TaskInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Owned by the adapter and never reassigned; setDatas replaces its contents, so the caller's
     * list is not kept.
     */
    private List<TaskInfo> taskInfos = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TaskInviteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyDataChanged() {
        this.notifyDataSetChanged();
    }

    public void setDatas(List<TaskInfo> taskInfos) {
        // A null list leaves the current rows in place and skips the refresh; an empty list clears
        // every row.
        if (taskInfos != null) {
            this.taskInfos.clear();
            this.taskInfos.addAll(taskInfos);
            notifyDataChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_task_invite, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int mPosition) {
        TaskInfo taskInfo = taskInfos.get(mPosition);
        final OneViewHolder mViewHolder = (OneViewHolder) holder;
        mViewHolder.itemView.setTag(mPosition);
        // Holders are recycled, so the receive area is hidden first and shown again below only
        // when the current task qualifies.
        mViewHolder.rlReceive.setVisibility(View.GONE);
        mViewHolder.tvTitle.setText(taskInfo.getRewardName());
        if (!ComUtil.isEmpty(taskInfo.getTaskDc())) {
            String str_progress;
            if (ComUtil.isEmpty(taskInfo.getProgress())){
                str_progress = "0";
            }else {
                // Progress is capped at the done condition for display, e.g. progress "7" with
                // condition "5" shows "(5/5)", and an empty condition leaves it as it is. Otherwise
                // both values must parse as integers or this throws NumberFormatException.
                str_progress = !ComUtil.isEmpty(taskInfo.getDoneCondition()) && Integer.parseInt(taskInfo.getProgress()) > Integer.parseInt(taskInfo.getDoneCondition()) ? taskInfo.getDoneCondition() : taskInfo.getProgress();
            }
            // For description Invite, progress 2 and condition 5 the text is Invite(2/5), and the
            // span starting at the description's length colours only (2/5) red; an empty progress
            // shows as 0.
            String text = taskInfo.getTaskDc() + "(" + str_progress + "/" + taskInfo.getDoneCondition() + ")";
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(Color.RED), taskInfo.getTaskDc().length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mViewHolder.tvDescription.setText(style);
        } else {
            mViewHolder.tvDescription.setText("");
        }
        // Reward type 1 shows the maximum reward as yuan directly; any other number shows it as
        // coins plus the yuan figure from ComUtil.coinToRMB.
        if (!ComUtil.isEmpty(taskInfo.getRewardType())) {
            if (Integer.parseInt(taskInfo.getRewardType()) != 1) {
                if (!ComUtil.isEmpty(taskInfo.getRewardNumMax())) {
                    mViewHolder.tvCoins.setText(taskInfo.getRewardNumMax() + "云币");
                    mViewHolder.tvMoney.setText("可提现" + ComUtil.coinToRMB(taskInfo.getRewardNumMax()) + "元");
                }
            } else {
                if (!ComUtil.isEmpty(taskInfo.getRewardNumMax())) {
                    mViewHolder.tvCoins.setText(taskInfo.getRewardNumMax() + "元");
                    mViewHolder.tvMoney.setText("可提现" + taskInfo.getRewardNumMax() + "元");
                }
            }
        }
        // The current time in this pattern is compared by ComUtil.compareDate against the task's
        // start and end strings; the checks below treat a result of 1 as later and -1 as earlier.
        String nowDate = ComUtil.getDateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        // A DISABLED task gets the ended or issued label by its end time before progress is looked
        // at; otherwise progress 5 against condition 5 counts as completed and 4 against 5 as not
        // completed.
        if ("DISABLED".equals(taskInfo.getStatus())) {
            if (1 == ComUtil.compareDate(nowDate, taskInfo.getTaskEnd())) {
                mViewHolder.tvStatus.setText("已结束");
                mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey_cccccc));
            } else {
                mViewHolder.tvStatus.setText("已发放");
                mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_yellow_ff4f24));
            }
        } else if (!ComUtil.isEmpty(taskInfo.getProgress()) && !ComUtil.isEmpty(taskInfo.getDoneCondition()) && Integer.parseInt(taskInfo.getProgress()) >= Integer.parseInt(taskInfo.getDoneCondition())) {
            mViewHolder.tvStatus.setText("已完成");
            mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey_cccccc));
            // The receive area appears only strictly after the start and strictly before the end.
            if (!ComUtil.isEmpty(taskInfo.getTaskStart()) && !ComUtil.isEmpty(taskInfo.getTaskEnd())) {
                if (1 == ComUtil.compareDate(nowDate, taskInfo.getTaskStart())
                        && -1 == ComUtil.compareDate(nowDate, taskInfo.getTaskEnd()))
                    mViewHolder.rlReceive.setVisibility(View.VISIBLE);
            }
        } else {
            mViewHolder.tvStatus.setText("未完成");
            mViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_grey_cccccc));
        }
        // The receive text carries its position as a string, which onClick parses back; the
        // listener is set on every bind because holders move between positions.
        mViewHolder.tvReceive.setTag(mPosition+"");
        mViewHolder.tvReceive.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        return taskInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means every holder is a OneViewHolder from onCreateViewHolder, which
        // keeps the cast in onBindViewHolder valid.
        return 0;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCoins;
        private TextView tvTitle, tvCoins, tvStatus, tvMoney, tvRMB, tvDescription, tvReceive;
        private RelativeLayout rlReceive;

        public OneViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCoins = itemView.findViewById(R.id.tv_coins);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvRMB = itemView.findViewById(R.id.tv_rmb);
            ivCoins = itemView.findViewById(R.id.iv_coins);
            rlReceive = itemView.findViewById(R.id.rl_receive);
            tvReceive = itemView.findViewById(R.id.tv_receive);
            tvDescription = itemView.findViewById(R.id.tv_description);
        }
    }
    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // Only views whose tag is a decimal position string, as set on the receive text during
            // binding, can pass this parse.
            onItemClickListener.onItemClick(view, Integer.parseInt(view.getTag().toString()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
