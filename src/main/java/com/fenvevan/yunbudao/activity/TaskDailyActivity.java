/*
 * Daily task list for taskFlag "2". It also holds the static helpers RewardActivity reuses:
 * initTaskView, isDone, rewardType and gotoTask. onResume fetches the list, and getTaskList
 * replaces the local copy. A click on a finished task claims it and remembers its index in
 * position; any other task opens through gotoTask. When the claim reply arrives, setUserTask marks
 * the remembered row "DISABLED" locally.
 */
package com.fenvevan.yunbudao.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.TaskDailyAdapter;
import com.fenvevan.yunbudao.contract.TaskCommonCon;
import com.fenvevan.yunbudao.presenter.TaskCommonPre;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 每日任务（taskFlag 2），与周任务、长期任务一样：完成的任务领取奖励，未完成的去完成
 */
public class TaskDailyActivity extends BaseActivity<TaskCommonCon.View, TaskCommonCon.Presenter> implements TaskCommonCon.View, TaskDailyAdapter.OnItemClickListener {

    private TaskDailyAdapter adapter;
    private List<TaskInfo> taskInfos = new ArrayList<>();
    private int position = 0; // 点击位置

    @Override
    public TaskCommonCon.Presenter createPresenter() {
        return new TaskCommonPre(this);
    }

    @Override
    public TaskCommonCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_long;
    }

    @Override
    public void init() {
        adapter = initTaskView(this, "每日任务", this);
        // Only this screen shows the rule button; it opens RuleActivity with TYPE 2, the daily
        // rules.
        View llTitleRule2 = findViewById(R.id.ll_title_rule2);
        llTitleRule2.setVisibility(View.VISIBLE);
        llTitleRule2.setOnClickListener(this::onClick);
    }

    /**
     * 任务列表页：标题栏和任务列表（TaskDailyAdapter）
     */
    static TaskDailyAdapter initTaskView(Activity activity, String title, TaskDailyAdapter.OnItemClickListener listener) {
        // The activity's layout must contain the title bar views and a RecyclerView with id rv.
        TitleBar.init(activity, title);
        TaskDailyAdapter adapter = new TaskDailyAdapter(activity);
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
        return adapter;
    }

    /**
     * 任务未领取且进度已达到完成条件
     */
    static boolean isDone(TaskInfo taskInfo) {
        // Empty checks run before parsing, so an empty progress gives false instead of an
        // exception. Example: status "ENABLED", progress "5", condition "3" gives true.
        return !"DISABLED".equals(taskInfo.getStatus()) && !ComUtil.isEmpty(taskInfo.getProgress()) && !ComUtil.isEmpty(taskInfo.getDoneCondition())
                && Integer.parseInt(taskInfo.getProgress()) >= Integer.parseInt(taskInfo.getDoneCondition());
    }

    /**
     * 领取类型：任务标识加序号（taskType 3、1、6、4 为 1 到 4，如每日邀请好友为 "22"），其他类型为 "0"
     */
    static String rewardType(String taskFlag, TaskInfo taskInfo) {
        // The position in this list gives the suffix: taskType "6" is index 2, so flag "2" yields
        // "23"; taskType "2" is not listed and yields "0".
        int index = Arrays.asList("3", "1", "6", "4").indexOf(taskInfo.getTaskType());
        return index < 0 ? "0" : taskFlag + (index + 1);
    }

    /**
     * 去完成任务：邀请好友、签到、完善资料、提现，玩游戏回到主页的游戏页
     */
    static void gotoTask(Activity activity, TaskInfo taskInfo) {
        // Claimed tasks and tasks without a type do nothing when tapped.
        if ("DISABLED".equals(taskInfo.getStatus()) || ComUtil.isEmpty(taskInfo.getTaskType())) {
            return;
        }
        // Numbers outside 1 to 6 match no case and do nothing.
        switch (Integer.parseInt(taskInfo.getTaskType())) {
            case 1: // 邀请好友
                activity.startActivity(new Intent(activity, InviteFriendsActivity.class));
                break;
            case 2: // 每日签到
                activity.startActivity(new Intent(activity, PunchClockActivity.class));
                break;
            case 3: // 完善资料
                activity.startActivity(new Intent(activity, PersonalInfoActivity.class));
                break;
            case 4: // 提现
                activity.startActivity(new Intent(activity, CashActivity.class));
                break;
            case 5:
            case 6: // 去玩游戏
                // Posts event 1001 and closes this screen, leaving the switch to the games page to
                // whatever handles that event.
                EventBusUtils.sendMessage(1001);
                activity.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so progress made on another screen shows when the user comes back.
        getPresenter().getTaskList("2", true, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_title_rule2) {
            Intent intent = new Intent(this, RuleActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    @Override
    public void getTaskList(BaseResponse<List<TaskInfo>> response) {
        taskInfos.clear();
        taskInfos.addAll(response.getData());
        adapter.setDatas(taskInfos);
    }

    @Override
    public void setUserTask(BaseResponse response) {
        // Relies on position set in onItemClick before the claim request was sent.
        taskInfos.get(position).setStatus("DISABLED");
        adapter.setDatas(taskInfos);
    }

    @Override
    public void onItemClick(View view, int position) {
        TaskInfo taskInfo = taskInfos.get(position);
        if (isDone(taskInfo)) {
            this.position = position;
            // Unlike the reward list, no completion count is sent for daily tasks.
            getPresenter().setUserTask(taskInfo.getId(), rewardType("2", taskInfo), taskInfo.getRewardNumMax(), true, false);
        } else {
            gotoTask(this, taskInfo);
        }
    }
}
