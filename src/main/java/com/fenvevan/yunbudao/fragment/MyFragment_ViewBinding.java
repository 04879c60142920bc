package com.fenvevan.yunbudao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Butter Knife binding for MyFragment: its view fields, and every @OnClick id (three of them also fields, one only
 * numeric) sending clicks to onClick; unbind() may run only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private final View.OnClickListener onClick;

  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;
    onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.castView(click(source, R.id.iv_head, "field 'ivHead' and method 'onClick'"), R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvId = Utils.castView(click(source, R.id.tv_id, "field 'tvId' and method 'onClick'"), R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvVipUpgrade1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_upgrade1, "field 'tvVipUpgrade1'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvVipUpgrade2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_upgrade2, "field 'tvVipUpgrade2'", TextView.class);
    target.rlPunchClock = Utils.castView(click(source, R.id.rl_punch_clock, "field 'rlPunchClock' and method 'onClick'"), R.id.rl_punch_clock, "field 'rlPunchClock'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    for (int id : new int[]{R.id.rl_info, R.id.ll_order_detail, R.id.btn_cash, R.id.ll_income, R.id.rl_settings, R.id.ll_invite_friends,
        R.id.ll_task_center, R.id.rl_customer_service, R.id.rl_problem, R.id.ll_invite_code, R.id.ll_level, R.id.ll_vip, R.id.ll_apprentice,
        R.id.ll_popularize, R.id.ll_red_envelope, 2131296828}) {
      click(source, id, "method 'onClick'");
    }
  }

  /**
   * Looks up a click target once and sends its clicks to onClick; kept so unbind() can remove the listener.
   */
  private View click(View source, int id, String who) {
    View view = Utils.findRequiredView(source, id, who);
    view.setOnClickListener(onClick);
    clickViews.add(view);
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvLevel = null;
    target.tvVip = null;
    target.tvId = null;
    target.tvBalance = null;
    target.tvTodayIncome = null;
    target.tvVipUpgrade1 = null;
    target.progressBar = null;
    target.tvVipUpgrade2 = null;
    target.rlPunchClock = null;
    target.ivBack = null;
    target.viewTitleLine = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
