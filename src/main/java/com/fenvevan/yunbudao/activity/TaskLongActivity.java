/*
 * Shows the long-term task list and lets the user either claim a finished task's reward or open
 * the screen where the task is done. Each time the screen resumes, it asks the presenter for task
 * list "8". The getTaskList callback refills the shared taskInfos list and refreshes the adapter.
 * A claim click saves the task's index in position and calls the presenter's setUserTask. When the
 * setUserTask result comes back, the task at that saved index is marked DISABLED locally. init
 * must bind the views before initAdapter uses rv.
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

public class TaskLongActivity extends BaseActivity<TaskCommonCon.View, TaskCommonCon.Presenter>
        implements TaskCommonCon.View, TaskDailyAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView       tvTitle;   // 标题
    @BindView(R.id.ll_title_rule2)
    LinearLayout   llTitleRule2;  // 规则
    @BindView(R.id.rv)
    RecyclerView   rv;   // 任务列表

    private TaskDailyAdapter   adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The one backing list for the adapter; getTaskList clears and refills it instead of replacing
     * it, and the click handlers index into it with adapter positions.
     */
    private List<TaskInfo>      taskInfos     = new ArrayList<>();
    /**
     * Index of the task most recently sent for claiming; setUserTask reads it when the claim
     * result arrives, so it must be set before the presenter call.
     */
    private int                 position      = 0;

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
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        // Binding must come before the fields are used; tvTitle, llTitleRule2 and rv stay unset
        // until this runs.
        ButterKnife.bind(this);
        tvTitle.setText("长期任务");
        llTitleRule2.setVisibility(View.VISIBLE);

        initAdapter();
    }


    private void initAdapter() {
        adapter = new TaskDailyAdapter(TaskLongActivity.this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager); // 设置布局管理器
        rv.setAdapter(adapter);    // 设置adapter
        adapter.setOnItemClickListener(this);
    }


    private void gotoPersonalInfoActivity() {
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        startActivity(intent);
    }

    private void gotoPunchClockActivity() {
        Intent intent = new Intent(this, PunchClockActivity.class);
        startActivity(intent);
    }

    private void gotoInviteFriendsActivity() {
        Intent intent = new Intent(this, InviteFriendsActivity.class);
        startActivity(intent);
    }

    private void gotoCashActivity() {
        Intent intent = new Intent(this, CashActivity.class);
        startActivity(intent);
    }

    private void gotoRuleActivity() {
        Intent intent = new Intent(this, RuleActivity.class);
        // RuleActivity gets TYPE 4 here, while the newbie task screen passes 1 to the same
        // activity.
        intent.putExtra("TYPE", 4);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from any task screen opened below shows
        // updated progress and statuses.
        getPresenter().getTaskList("8", true, false);

    }


    @OnClick({R.id.iv_back, R.id.ll_title_rule2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:   // 返回
                finish();
                break;
            case R.id.ll_title_rule2:   // 规则
                gotoRuleActivity();
                break;
        }
    }

    @Override
    public void getTaskList(BaseResponse<List<TaskInfo>> result) {
        // Clearing first keeps a refetch from appending duplicates of tasks already shown.
        taskInfos.clear();
        taskInfos.addAll(result.getData());
        adapter.setDatas(taskInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserTask(BaseResponse result) {
        // Marking the task DISABLED locally stops onItemClick from claiming or navigating it
        // again, without a refetch.
        taskInfos.get(position).setStatus("DISABLED");
        adapter.setDatas(taskInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int position) {
        TaskInfo taskInfo = taskInfos.get(position);
        // A task can be claimed only if it is not DISABLED, has non-empty progress and
        // doneCondition, and its progress is numerically at least doneCondition. For example, "3"
        // against "3" claims, while "2" against "3" falls to navigation. Both values must parse as
        // integers.
        if (!"DISABLED".equals(taskInfo.getStatus()) && !ComUtil.isEmpty(taskInfo.getProgress()) && !ComUtil.isEmpty(taskInfo.getDoneCondition()) && Integer.parseInt(taskInfo.getProgress()) >= Integer.parseInt(taskInfo.getDoneCondition())) {   // 任务完成
            this.position = position;
            // taskType "1" sends "82", "6" sends "83", "3" sends "81" and "4" sends "84"; any
            // other type, such as "2", keeps "0".
            String rewardId = "0";
            if ("1".equals(taskInfo.getTaskType())) {  // 1 邀请好友
                rewardId = "82";
            } else if ("6".equals(taskInfo.getTaskType())) {
                rewardId = "83";
            } else if ("3".equals(taskInfo.getTaskType())) {
                rewardId = "81";
            } else if ("4".equals(taskInfo.getTaskType())) {  // 提现
                rewardId = "84";
            }

            getPresenter().setUserTask(taskInfo.getId(), rewardId, taskInfo.getRewardNumMax(), true, false);
        } else {   // 否则跳转界面
            // Unfinished or unclaimable tasks navigate by task type; types with no case do
            // nothing. A non-numeric taskType throws NumberFormatException.
            if (!"DISABLED".equals(taskInfo.getStatus()) && !ComUtil.isEmpty(taskInfo.getTaskType())) {
                switch (Integer.parseInt(taskInfo.getTaskType())) {
                    case 1:   // 邀请好友
                        gotoInviteFriendsActivity();
                        break;
                    case 2:   // 打卡
                        gotoPunchClockActivity();
                        break;
                    case 3:   // 完善资料
                        gotoPersonalInfoActivity();
                        break;
                    case 4:   // 去提现
                        gotoCashActivity();
                        break;
                    case 5:
                    case 6:   // 去玩游戏
                        // Types 5 and 6 post event 1001 and close this screen instead of opening
                        // another activity.
                        EventBusUtils.sendMessage(1001);
                        finish();
                        break;
                }
            }
        }
    }

}
