/*
 * Connects MyFragment to its inflated layout. The constructor looks up each needed view in the
 * root view, stores the ones that have fields into the fragment, and gives every clickable entry a
 * listener that calls the fragment's single onClick. The clickable views are also kept in this
 * object's own fields, because unbind needs them to remove the listeners after the fragment's
 * fields are cleared. The constructor must run once against a root view that holds every id used
 * here, and unbind may run only once after it, since a second call throws.
 */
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

/**
 * Finds the views for MyFragment and sends clicks on its entries (tv_my_service is the one its @OnClick names only
 * by the number 2131296828) to onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that as its already-cleared flag.
   */
  private MyFragment target;

  /**
   * Each of these View fields holds a view that got a click listener, whether or not the fragment
   * also has a field for it, so unbind can still reach the view after the fragment's references
   * are gone.
   */
  private View ivHeadView;

  private View rlInfoView;

  private View rlPunchClockView;

  private View llOrderDetailView;

  private View btnCashView;

  private View llIncomeView;

  private View rlSettingsView;

  private View llInviteFriendsView;

  private View llTaskCenterView;

  private View rlCustomerServiceView;

  private View rlProblemView;

  private View llInviteCodeView;

  private View llLevelView;

  private View llVipView;

  private View llApprenticeView;

  private View llPopularizeView;

  private View llRedEnvelopeView;

  private View tvIdView;

  private View tvMyServiceView;

  /**
   * Runs on the main thread with the fragment and the root of its inflated layout. Any failed
   * lookup stops binding with an exception whose message includes the quoted description, so a
   * missing or renamed id in the layout fails here rather than at first use.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class, so a layout that
    // uses a different widget type for this id fails at this point.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the fragment's field. The same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has come back
    // around after an earlier one, so a quick double tap reaches onClick once. The flag it uses is
    // shared by all such listeners, not just this view's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes the clicked view to the same onClick, so the fragment has to
        // tell entries apart by the view's id.
        target.onClick(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onClick'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    tvIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvVipUpgrade1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_upgrade1, "field 'tvVipUpgrade1'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvVipUpgrade2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_upgrade2, "field 'tvVipUpgrade2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_punch_clock, "field 'rlPunchClock' and method 'onClick'");
    target.rlPunchClock = Utils.castView(view, R.id.rl_punch_clock, "field 'rlPunchClock'", RelativeLayout.class);
    rlPunchClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // An entry bound with method 'onClick' only has no fragment field; its view is found without a
    // cast and is kept only here.
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'onClick'");
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_detail, "method 'onClick'");
    llOrderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onClick'");
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClick'");
    llIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onClick'");
    rlSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "method 'onClick'");
    llInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_center, "method 'onClick'");
    llTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onClick'");
    rlCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem, "method 'onClick'");
    rlProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_code, "method 'onClick'");
    llInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onClick'");
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onClick'");
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apprentice, "method 'onClick'");
    llApprenticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popularize, "method 'onClick'");
    llPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_envelope, "method 'onClick'");
    llRedEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This entry is looked up by a numeric id rather than an R.id constant, but, like the others,
    // it still has to be present in the root view.
    view = Utils.findRequiredView(source, 2131296828, "method 'onClick'");
    tvMyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings. It clears the fragment's view fields, then removes every listener so
   * the views stop referencing the fragment through them, then drops this object's own references.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A cleared target means unbind has already run; throwing keeps a double unbind from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails the check above, while the remaining
    // steps still use the local copy.
    this.target = null;

    // Only the fields the constructor assigned on the fragment are cleared here; method-only
    // entries never had one.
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

    // Removing the listener matters as well as clearing the field. The listener captured the
    // fragment, and a view keeps its listener until it is replaced.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    rlPunchClockView.setOnClickListener(null);
    rlPunchClockView = null;
    llOrderDetailView.setOnClickListener(null);
    llOrderDetailView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    llIncomeView.setOnClickListener(null);
    llIncomeView = null;
    rlSettingsView.setOnClickListener(null);
    rlSettingsView = null;
    llInviteFriendsView.setOnClickListener(null);
    llInviteFriendsView = null;
    llTaskCenterView.setOnClickListener(null);
    llTaskCenterView = null;
    rlCustomerServiceView.setOnClickListener(null);
    rlCustomerServiceView = null;
    rlProblemView.setOnClickListener(null);
    rlProblemView = null;
    llInviteCodeView.setOnClickListener(null);
    llInviteCodeView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llApprenticeView.setOnClickListener(null);
    llApprenticeView = null;
    llPopularizeView.setOnClickListener(null);
    llPopularizeView = null;
    llRedEnvelopeView.setOnClickListener(null);
    llRedEnvelopeView = null;
    tvIdView.setOnClickListener(null);
    tvIdView = null;
    tvMyServiceView.setOnClickListener(null);
    tvMyServiceView = null;
  }
}
