/*
 * Binds daily tasks to rows, each with a title, a progress description, a reward amount with an
 * approximate cash value, and a status button. onBindViewHolder derives the red progress suffix,
 * the reward display by reward type, and the status label from status, progress and done
 * condition. Several of these fields are parsed as numbers, so non-numeric input throws during
 * binding. Only the status button is clickable: it carries its position as a String tag, and
 * onClick parses that tag and forwards it to the listener.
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
import android.widget.TextView;

import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.yunbudao.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：每日任务adapter
 */
public class TaskDailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    /**
     * Owned list, refilled in place by setDatas and indexed directly by adapter position.
     */
    private List<TaskInfo> taskInfos = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public TaskDailyAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. An empty list clears all rows.
     */
    public void setDatas(List<TaskInfo> taskInfos) {
        if (taskInfos != null) {
            this.taskInfos.clear();
            this.taskInfos.addAll(taskInfos);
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_task_daily,
                viewGroup, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int mPosition) {
        final TaskInfo taskInfo = taskInfos.get(mPosition);
        OneViewHolder oneViewHolder = (OneViewHolder) holder;
        oneViewHolder.itemView.setTag(mPosition);
        // The title is set explicitly to empty when missing so a recycled holder drops the
        // previous task's title.
        if (!ComUtil.isEmpty(taskInfo.getRewardName())) {
            oneViewHolder.tvTitle.setText(taskInfo.getRewardName());
        } else {
            oneViewHolder.tvTitle.setText("");
        }
        // Progress and done condition are parsed as ints; a non-numeric value throws, and without a
        // condition the progress is shown as it is. Example: progress "5" with condition "3" is
        // shown as "(3/3)".
        if (!ComUtil.isEmpty(taskInfo.getTaskDc())) {
            // progress shown is capped at the done condition
            String progress;
            if (ComUtil.isEmpty(taskInfo.getProgress())) {
                progress = "0";
            } else {
                if (!ComUtil.isEmpty(taskInfo.getDoneCondition())
                        && Integer.parseInt(taskInfo.getProgress()) > Integer.parseInt(taskInfo.getDoneCondition())) {
                    progress = taskInfo.getDoneCondition();
                } else {
                    progress = taskInfo.getProgress();
                }
            }
            // For example, taskDc "读书", progress "2" and condition "5" give "读书(2/5)".
            String progressStr = taskInfo.getTaskDc() + "(" + progress + "/"
                    + taskInfo.getDoneCondition() + ")";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(progressStr);
            // The span starts at the end of taskDc, so only the bracketed progress part turns red.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED),
                    taskInfo.getTaskDc().length(), progressStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            oneViewHolder.tvDescription.setText(spannableStringBuilder);
        } else {
            oneViewHolder.tvDescription.setText("");
        }

        // rmb and tvCoins start empty. A row without a reward type shows no amount, and its cash
        // line reads the prefix directly followed by the unit.
        String rmb = "";
        oneViewHolder.tvCoins.setText("");
        // The reward type is parsed as an int. Only 1 takes the first branch, and any other number
        // takes the second.
        if (!ComUtil.isEmpty(taskInfo.getRewardType())) {
            //1:红包 / 2:云币
            if (Integer.parseInt(taskInfo.getRewardType()) == 1) {
                //1:红包
                if (!ComUtil.isEmpty(taskInfo.getRewardNumMax())) {
                    // For type 1 the maximum is used as is, both for the cash line and for the
                    // amount label.
                    rmb = taskInfo.getRewardNumMax();
                    oneViewHolder.tvCoins.setText(taskInfo.getRewardNumMax() + "元");
                }
                oneViewHolder.ivCoins.setBackgroundResource(R.mipmap.ic_red_envelope);
            } else {
                //2:云币-转化为元
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                if (!ComUtil.isEmpty(taskInfo.getRewardNumMax())) {
                    // For other types the maximum is divided by 1000 and formatted to two
                    // decimals. For example, "1500" becomes "1.50". A non-numeric value makes
                    // Float.valueOf throw.
                    rmb = df.format((Float.valueOf(taskInfo.getRewardNumMax())) / 1000);//返回的是String类型
                }
                if (!ComUtil.isEmpty(taskInfo.getRewardNumMax())) {
                    oneViewHolder.tvCoins.setText(taskInfo.getRewardNumMax());
                }
                oneViewHolder.ivCoins.setBackgroundResource(R.mipmap.ic_coins);
            }
        }
        oneViewHolder.tvRMB.setText("约兑换" + rmb + "元");
        //任务状态
        if ("DISABLED".equals(taskInfo.getStatus())) {
            //已完成（任务完成标志）
            oneViewHolder.tvStatus.setText("已完成");
            oneViewHolder.tvStatus.setBackgroundResource(R.drawable.shape_bg_yellow4_corners_15);
        } else if (!ComUtil.isEmpty(taskInfo.getProgress())
                && !ComUtil.isEmpty(taskInfo.getDoneCondition())) {
            // Checked only when the status is not DISABLED. Progress at or above the condition
            // shows the claim label, for example 5 of 5. Progress below it, for example 4 of 5,
            // shows the to-do label.
            if (Integer.parseInt(taskInfo.getProgress())
                    >= Integer.parseInt(taskInfo.getDoneCondition())) {
                //领取（未领取，去领取）
                oneViewHolder.tvStatus.setText("领取");
                oneViewHolder.tvStatus.setBackgroundResource(R.drawable.shape_bg_yellow2_corners_15);
            } else {
                //去完成（未完成）
                oneViewHolder.tvStatus.setText("去完成");
                oneViewHolder.tvStatus.setBackgroundResource(R.drawable.shape_bg_yellow2_corners_15);
            }
        } else {
            // A missing progress or done condition also falls back to the to-do label.
            oneViewHolder.tvStatus.setText("去完成");
            oneViewHolder.tvStatus.setBackgroundResource(R.drawable.shape_bg_yellow2_corners_15);
        }
        // The tag is a String, so onClick converts it with toString and parseInt. The row itself
        // gets no listener here.
        oneViewHolder.tvStatus.setTag(mPosition + "");
        oneViewHolder.tvStatus.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return taskInfos.size();
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The position is parsed back from the String tag set on the status button in
            // onBindViewHolder.
            onItemClickListener.onItemClick(view, Integer.parseInt(view.getTag().toString()));
        }
    }

    public void setOnItemClickListener(TaskDailyAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDescription, tvCoins, tvStatus, tvRMB;
        private ImageView ivCoins;

        public OneViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvCoins = itemView.findViewById(R.id.tv_coins);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvRMB = itemView.findViewById(R.id.tv_rmb);
            ivCoins = itemView.findViewById(R.id.iv_coins);
        }
    }
}
