/*
 * Shows the weekly task list and lets the user claim a reward once a task's progress reaches its
 * goal; otherwise it opens the screen where the task can be done. Each onResume asks the presenter
 * for the list, and the presenter answers through getTaskList, which refills the shared taskInfos
 * list shown by adapter1. A tap goes through onItemClick, which stores the tapped index in
 * position before sending a claim request. setUserTask, the presenter's answer, then marks that
 * same item as claimed.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.TaskDailyAdapter;
import com.fenvevan.yunbudao.contract.TaskCommonCon;
import com.fenvevan.yunbudao.presenter.TaskCommonPre;

import java.util.ArrayList;
import java.util.List;

/**
 * 周任务
 */
public class TaskWeekActivity extends BaseActivity<TaskCommonCon.View, TaskCommonCon.Presenter> implements TaskCommonCon.View, TaskDailyAdapter.OnItemClickListener {
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_rule2)
    LinearLayout llTitleRule2;

    /**
     * Three adapters for three lists; in this class only adapter1 receives task data and
     * item-click callbacks.
     */
    private TaskDailyAdapter adapter1;
    private TaskDailyAdapter adapter2;
    private TaskDailyAdapter adapter3;
    /**
     * Backing list for adapter1. getTaskList refills it in place, and both onItemClick and
     * setUserTask index into it.
     */
    private List<TaskInfo> taskInfos = new ArrayList<>();
    /**
     * Index of the item whose reward claim was last sent. onItemClick writes it and setUserTask
     * reads it.
     */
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
        return R.layout.activity_task_week;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        // Fills the @BindView fields, which the lines after this one use.
        ButterKnife.bind(this);

        tvTitle.setText("周长任务");
        // Shows the rules entry, whose tap opens RuleActivity through onClick.
        llTitleRule2.setVisibility(View.VISIBLE);

        initAdapter();
    }

    private void initAdapter() {
        List<TaskInfo> taskInfoList = new ArrayList<>();
        taskInfoList.add(new TaskInfo());
        taskInfoList.add(new TaskInfo());
        taskInfos.addAll(taskInfoList);
        adapter1 = new TaskDailyAdapter(this);
        adapter2 = new TaskDailyAdapter(this);
        adapter3 = new TaskDailyAdapter(this);
        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv1.setAdapter(adapter1);
        rv2.setAdapter(adapter2);
        rv3.setAdapter(adapter3);

        // Only adapter1 reports item taps, so the positions passed to onItemClick index taskInfos.
        adapter1.setOnItemClickListener(this);
    }

    private void gotoPersonalInfoActivity() {
        startActivity(new Intent(this, PersonalInfoActivity.class));
    }

    private void gotoPunchClockActivity() {
        startActivity(new Intent(this, PunchClockActivity.class));
    }

    private void gotoInviteFriendsActivity() {
        startActivity(new Intent(this, InviteFriendsActivity.class));
    }

    private void gotoCashActivity() {
        startActivity(new Intent(this, CashActivity.class));
    }

    private void gotoRuleActivity() {
        Intent intent = new Intent(this, RuleActivity.class);
        intent.putExtra("TYPE", 3);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs every time the screen returns to the front, so the list is refreshed after the user
        // comes back from a task screen opened by onItemClick.
        super.onResume();
        // 获取任务列表
        getPresenter().getTaskList("7", true, false);
    }

    @OnClick({R.id.iv_back, R.id.ll_title_rule2})
    @Override
    public void onClick(View view) {
        // Only the two IDs listed in @OnClick reach here; any other ID does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_title_rule2:
                gotoRuleActivity();
                break;
        }
    }

    @Override
    public void getTaskList(BaseResponse<List<TaskInfo>> response) {
        // 任务列表
        taskInfos.clear();
        // Refills the existing list object instead of assigning a new one, so onItemClick and
        // setUserTask keep indexing the same object passed to adapter1.
        taskInfos.addAll(response.getData());
        adapter1.setDatas(taskInfos);
        adapter1.notifyDataSetChanged();
    }

    @Override
    public void setUserTask(BaseResponse response) {
        // 用户领取任务奖励，成功
        // 先将状态设置为已完成
        taskInfos.get(position).setStatus("DISABLED");
        // Once the item is DISABLED, onItemClick ignores further taps on it, because both of its
        // branches require a status other than DISABLED.
        adapter1.setDatas(taskInfos);
        adapter1.notifyDataSetChanged();
    }

    /**
     * A task can be claimed when its status is not DISABLED, progress and done condition are both
     * present, and progress is at least the condition. For example, progress 2 against condition 3
     * cannot be claimed and falls to the navigation branch. Both values must be numeric text, or
     * Integer.parseInt throws NumberFormatException.
     */
    @Override
    public void onItemClick(View view, int position) {
        // 点击item
        TaskInfo taskInfo = taskInfos.get(position);
        // 判断任务是否已完成
        if (!"DISABLED".equals(taskInfo.getStatus()) && !ComUtil.isEmpty(taskInfo.getProgress()) && !ComUtil.isEmpty(taskInfo.getDoneCondition()) && Integer.parseInt(taskInfo.getProgress()) >= Integer.parseInt(taskInfo.getDoneCondition())) { // 进度完成了
            // 领取奖励
            this.position = position;
            // Maps the task type to the code sent with the claim: types 1, 6, 3 and 4 give 72, 73,
            // 71 and 74, and any other type, including 2 and 5, sends 0. For example, a type 1
            // task with progress 5 and condition 5 claims with 72.
            String type;
            if ("1".equals(taskInfo.getTaskType())) { // 邀请好友
                type = "72";
            } else if ("6".equals(taskInfo.getTaskType())) {
                type = "73";
            } else if ("3".equals(taskInfo.getTaskType())) {
                type = "71";
            } else if ("4".equals(taskInfo.getTaskType())) {
                type = "74";
            } else {
                type = "0";
            }

            // The presenter answers through setUserTask, which relies on the position stored
            // above.
            getPresenter().setUserTask(taskInfo.getId(), type, taskInfo.getRewardNumMax(), true, false);
        } else if (!"DISABLED".equals(taskInfo.getStatus()) && !ComUtil.isEmpty(taskInfo.getTaskType())) { // 任务没完成
            // Types 1 to 4 open the matching screen; 5 and 6 post event 1001 and close this
            // screen. Any other number does nothing, and non-numeric text throws
            // NumberFormatException.
            switch (Integer.parseInt(taskInfo.getTaskType())) {
                case 1: // 邀请好友
                    gotoInviteFriendsActivity();
                    break;
                case 2: // 每日签到
                    gotoPunchClockActivity();
                    break;
                case 3: // 完善资料
                    gotoPersonalInfoActivity();
                    break;
                case 4: // 我的钱包
                    gotoCashActivity();
                    break;
                case 5:
                case 6:
                    // 回到主页
                    EventBusUtils.sendMessage(1001);
                    finish();
                    break;
            }
        }
    }
}
