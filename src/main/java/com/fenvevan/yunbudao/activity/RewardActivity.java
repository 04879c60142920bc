/*
 * Reward task list for taskFlag "4", built on TaskDailyActivity's static helpers. Each onResume
 * reloads the list from the presenter, and getTaskList replaces the local copy. Clicking a
 * finished task claims its reward with a completion count; any other task is opened through
 * gotoTask. The clicked index is kept in position so setUserTask can mark that row as claimed.
 */
package com.fenvevan.yunbudao.activity;

import android.view.View;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.TaskDailyAdapter;
import com.fenvevan.yunbudao.contract.RewardActivityCon;
import com.fenvevan.yunbudao.presenter.RewardActivityPre;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动奖励任务（taskFlag 4）：每完成一次任务奖励一份，领取时按完成的次数（counts）一起领取
 */
public class RewardActivity extends BaseActivity<RewardActivityCon.View, RewardActivityCon.Presenter> implements RewardActivityCon.View, TaskDailyAdapter.OnItemClickListener {

    private TaskDailyAdapter adapter;
    private List<TaskInfo> taskInfos = new ArrayList<>();
    /**
     * Written only when a claim is sent, then read by setUserTask when the claim reply arrives.
     */
    private int position = 0; // 点击位置

    @Override
    public RewardActivityCon.Presenter createPresenter() {
        return new RewardActivityPre(this);
    }

    @Override
    public RewardActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_long;
    }

    @Override
    public void init() {
        adapter = TaskDailyActivity.initTaskView(this, "活动奖励", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so coming back from a task screen shows its new progress.
        getPresenter().getTaskList("4", true, false);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void getTaskList(BaseResponse<List<TaskInfo>> response) {
        taskInfos.clear();
        taskInfos.addAll(response.getData());
        adapter.setDatas(taskInfos);
    }

    @Override
    public void setUserTask(BaseResponse response) {
        // The row is marked claimed locally without refetching the list, so isDone returns false
        // for it afterwards.
        taskInfos.get(position).setStatus("DISABLED");
        adapter.setDatas(taskInfos);
    }

    @Override
    public void onItemClick(View view, int position) {
        TaskInfo taskInfo = taskInfos.get(position);
        if (TaskDailyActivity.isDone(taskInfo)) {
            this.position = position;
            // 完成的次数，如每邀请1位好友的任务邀请了3位为 3
            int counts = Integer.parseInt(taskInfo.getProgress()) / Integer.parseInt(taskInfo.getDoneCondition());
            // rewardType prefixes flag "4", so a task of type "1" is claimed as "42".
            getPresenter().setUserTask(taskInfo.getId(), TaskDailyActivity.rewardType("4", taskInfo), taskInfo.getRewardNumMax(), counts, true, false);
        } else {
            TaskDailyActivity.gotoTask(this, taskInfo);
        }
    }
}
