/*
 * Shows the newbie checklist, with each row's state taken from a NewbieInfo fetched on every
 * resume. For task fields, the string "true" means the task is open and its row click navigates,
 * while "false" paints the row as done. Bonus fields use three values: "false" is claimable,
 * "done" is claimed, and any other value leaves the button unchanged. Presenter callbacks update
 * newbieInfo and repaint it through setData. Binding Alipay goes through a confirm dialog, Alipay
 * auth, and then the presenter's bindAlipay.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.OpenAuthTask;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.NewbieInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.SweetAlertDialogUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.TaskNewbieActivityCon;
import com.fenvevan.yunbudao.presenter.TaskNewbieActivityPre;
import com.fenvevan.yunbudao.utils.AlipayUtils;

public class TaskNewbieActivity extends BaseActivity<TaskNewbieActivityCon.View, TaskNewbieActivityCon.Presenter>
        implements TaskNewbieActivityCon.View {

    @BindView(R.id.rl_title)
    RelativeLayout   rlTitle;
    @BindView(R.id.iv_back)
    ImageView        ivBack;
    @BindView(R.id.iv_back_white)
    ImageView        ivBackWhite;
    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.ll_title_rule1)
    LinearLayout     llTitleRule1;
    @BindView(R.id.view_title_line)
    View             viewTitleLine;
    @BindView(R.id.tv_complete_material)
    TextView         tvCompleteMaterial;
    @BindView(R.id.tv_bind_alipay)
    TextView         tvBindAlipay;
    @BindView(R.id.tv_receive1)
    TextView         tvReceive1;
    @BindView(R.id.tv_friends)
    TextView         tvFriends;
    @BindView(R.id.tv_game1)
    TextView         tvGame1;
    @BindView(R.id.tv_receive2)
    TextView         tvReceive2;
    @BindView(R.id.tv_punch_clock)
    TextView         tvPunchClock;
    @BindView(R.id.tv_game2)
    TextView         tvGame2;
    @BindView(R.id.tv_receive3)
    TextView         tvReceive3;

    /**
     * Replaced whole by each fetch; the claim and bind callbacks change fields on it in place.
     */
    private NewbieInfo newbieInfo = new NewbieInfo();

    /**
     * Receives the Alipay auth result; only status 9000 counts as success and passes on the auth
     * code.
     */
    final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int status, String result, Bundle bundle) {
            if (9000 == status) {
                String authCode = "";
                // Looks through the bundle keys for "auth_code"; if that key is missing, authCode
                // stays empty and is still sent to the presenter.
                for (String key : bundle.keySet()) {
                    if ("auth_code".equals(key)) {
                        authCode = bundle.get(key).toString();
                    }
                }

                // 支付宝授权成功
                getPresenter().bindAlipay(authCode, true, true);

            } else {
                // 其他状态值则为授权失败
                ToastUtil.showToast(TaskNewbieActivity.this, String.format("结果码: %s\n结果信息: %s\n结果数据: %s", status, result, AlipayUtils.bundleToString(bundle)));
            }
        }
    };

    @Override
    public TaskNewbieActivityCon.Presenter createPresenter() {
        return new TaskNewbieActivityPre(this);
    }

    @Override
    public TaskNewbieActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_newbie;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ButterKnife.bind(this);
        tvTitle.setText("新手任务");
        // The header is restyled as white text on red, a white back icon replaces the normal one,
        // the rule link is shown and the divider is hidden.
        tvTitle.setTextColor(getResources().getColor(R.color.common_white));
        rlTitle.setBackgroundColor(getResources().getColor(R.color.bg_red_fe3212));
        ivBack.setVisibility(View.GONE);
        ivBackWhite.setVisibility(View.VISIBLE);
        llTitleRule1.setVisibility(View.VISIBLE);
        viewTitleLine.setVisibility(View.GONE);
    }


    /**
     * setData only moves widgets to a done or claimable look; any field with another value leaves
     * its widget as it already was.
     */
    private void setData() {
        if ("false".equals(newbieInfo.getUser())) {
            tvCompleteMaterial.setText("已完成");
            tvCompleteMaterial.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        if ("false".equals(newbieInfo.getAliPayId())) {
            tvBindAlipay.setText("已完成");
            tvBindAlipay.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        // Bonus buttons have two painted states: "false" shows the claim label and "done" shows
        // the completed label.
        if ("false".equals(newbieInfo.getBonus1())) {
            tvReceive1.setText("领取");
            tvReceive1.setBackgroundResource(R.drawable.shape_bg_yellow1_corners_15);
        } else if ("done".equals(newbieInfo.getBonus1())) {
            tvReceive1.setText("已完成");
            tvReceive1.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        if ("false".equals(newbieInfo.getUserRelation())) {
            tvFriends.setText("已完成");
            tvFriends.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        if ("false".equals(newbieInfo.getTryGame1())) {
            tvGame1.setText("已完成");
            tvGame1.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        if ("false".equals(newbieInfo.getBonus2())) {
            tvReceive2.setText("领取");
            tvReceive2.setBackgroundResource(R.drawable.shape_bg_yellow1_corners_15);
        } else if ("done".equals(newbieInfo.getBonus2())) {
            tvReceive2.setText("已完成");
            tvReceive2.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        if ("false".equals(newbieInfo.getSign())) {
            tvPunchClock.setText("已完成");
            tvPunchClock.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        if ("false".equals(newbieInfo.getTryGame2())) {
            tvGame2.setText("已完成");
            tvGame2.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
        if ("false".equals(newbieInfo.getBonus3())) {
            tvReceive3.setText("领取");
            tvReceive3.setBackgroundResource(R.drawable.shape_bg_yellow1_corners_15);
        } else if ("done".equals(newbieInfo.getBonus3())) {
            tvReceive3.setText("已完成");
            tvReceive3.setBackgroundResource(R.drawable.shape_bg_yellow3_corners_15);
        }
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

    private void gotoRuleActivity() {
        Intent intent = new Intent(this, RuleActivity.class);
        // TYPE 1 is passed here, while the long-term task screen passes 4.
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on resume picks up tasks finished on the screens this activity opens.
        getPresenter().getNewPlayerTaskList(true, false);
    }


    @OnClick({R.id.iv_back_white, R.id.ll_title_rule1, R.id.rl_complete_material, R.id.tv_bind_alipay, R.id.tv_receive1, R.id.rl_invite_friends, R.id.rl_game1, R.id.tv_receive2, R.id.rl_punch_clock, R.id.rl_game2, R.id.tv_receive3})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_white:   // 返回
                finish();
                break;
            case R.id.ll_title_rule1:   // 规则
                gotoRuleActivity();
                break;
            case R.id.rl_complete_material:  // 完善我的资料
                // Rows act only while their task field is "true"; done rows ignore clicks.
                if ("true".equals(newbieInfo.getUser())) {
                    gotoPersonalInfoActivity();
                }
                break;
            case R.id.tv_bind_alipay:  // 绑定支付宝账号
                if ("true".equals(newbieInfo.getAliPayId())) {
                    // 支付宝授权
                    SweetAlertDialogUtils.show(TaskNewbieActivity.this, "是否去绑定支付宝？", "去绑定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            SweetAlertDialogUtils.dismiss();
                            AlipayUtils.openAuthScheme(TaskNewbieActivity.this, openAuthCallback);
                        }
                    }, null);
                }
                break;
            case R.id.rl_invite_friends:  // 邀请好友
                if ("true".equals(newbieInfo.getUserRelation())) {
                    gotoInviteFriendsActivity();
                }
                break;
            case R.id.rl_game1:  // 试玩小游戏
                if ("true".equals(newbieInfo.getTryGame1())) {
                    // The game rows post event 1001 and close this screen instead of opening an
                    // activity.
                    EventBusUtils.sendMessage(1001);
                    finish();
                }
                break;
            case R.id.rl_punch_clock:  // 打卡
                if ("true".equals(newbieInfo.getSign())) {
                    gotoPunchClockActivity();
                }
                break;
            case R.id.rl_game2:  // 试玩小游戏
                if ("true".equals(newbieInfo.getTryGame2())) {
                    EventBusUtils.sendMessage(1001);
                    finish();
                }
                break;
            case R.id.tv_receive1:
                if ("false".equals(newbieInfo.getBonus1())) {
                    // Each claim button sends its own pair: tv_receive1 sends "11"/"1",
                    // tv_receive2 sends "12"/"2" and tv_receive3 sends "13"/"3". The first value
                    // comes back as rewardId in setNewPlayerTask.
                    getPresenter().setNewPlayerTask("11", "1", true, false);
                }
                break;
            case R.id.tv_receive2:
                if ("false".equals(newbieInfo.getBonus2())) {
                    getPresenter().setNewPlayerTask("12", "2", true, false);
                }
                break;
            case R.id.tv_receive3:
                if ("false".equals(newbieInfo.getBonus3())) {
                    getPresenter().setNewPlayerTask("13", "3", true, false);
                }
                break;
        }
    }

    @Override
    public void getNewPlayerTaskList(BaseResponse<NewbieInfo> result) {
        this.newbieInfo = result.getData();
        setData();
    }

    @Override
    public void setNewPlayerTask(String rewardId, BaseResponse result) {
        // Maps the returned rewardId back to its bonus. For example, "12" sets bonus2 to "done"
        // and setData repaints tvReceive2 as completed. Any other id changes nothing but still
        // repaints.
        if ("11".equals(rewardId)) {
            newbieInfo.setBonus1("done");
        } else if ("12".equals(rewardId)) {
            newbieInfo.setBonus2("done");
        } else if ("13".equals(rewardId)) {
            newbieInfo.setBonus3("done");
        }
        setData();
    }

    @Override
    public void bindAlipay(BaseResponse result) {
        ToastUtil.showToast(this, "关联支付宝成功");
        // Marking aliPayId "false" shows the row as done at once; the refetch below then brings
        // the other fields in line with the server.
        newbieInfo.setAliPayId("false");
        setData();
        getPresenter().getNewPlayerTaskList(true, false);
    }
}
