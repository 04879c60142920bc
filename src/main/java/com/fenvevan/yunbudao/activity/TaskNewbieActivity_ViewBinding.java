/*
 * Connects TaskNewbieActivity's view fields to the views in its layout, and sends taps on eleven
 * of those views to the activity's single onClick method. The constructor looks up each view by
 * resource ID under a root view and stores fifteen of them in the activity's fields. It gives
 * every tappable view a debouncing click listener and keeps a private reference to each one.
 * unbind may run only once after construction; it clears both the activity's fields and these
 * listeners.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

public class TaskNewbieActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TaskNewbieActivity target;

  /**
   * Each View field below holds a view that received a click listener, so unbind can remove that
   * listener later. They are kept apart from the activity's fields because some of these views
   * have no field on the activity.
   */
  private View ivBackWhiteView;

  private View llTitleRule1View;

  private View tvBindAlipayView;

  private View tvReceive1View;

  private View tvReceive2View;

  private View tvReceive3View;

  /**
   * This view and the next four are bound only for clicks, so these private references are the
   * only handles on them after construction.
   */
  private View rlCompleteMaterialView;

  private View rlInviteFriendsView;

  private View rlPunchClockView;

  private View rlGame1View;

  private View rlGame2View;

  /**
   * Uses the window's decor view as the lookup root, so each ID is searched across the whole
   * window content.
   */
  @UiThread
  public TaskNewbieActivity_ViewBinding(TaskNewbieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view for the lookups. Each required lookup throws
   * IllegalStateException, naming the field or method in its message, if the ID is absent under
   * source, so a layout missing any of these IDs fails here.
   */
  @UiThread
  public TaskNewbieActivity_ViewBinding(final TaskNewbieActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: it is found once, cast for the
    // field, stored for unbind, then given its listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite' and method 'onClick'");
    // castView checks the found view against the declared type and throws if the layout uses a
    // different widget class for this ID.
    target.ivBackWhite = Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    ivBackWhiteView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession and passes the rest on
    // through doClick. The anonymous class captures target, so the view holds a reference to the
    // activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view forwards to the same onClick, which must tell them apart by the view
        // it receives.
        target.onClick(p0);
      }
    });
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    view = Utils.findRequiredView(source, R.id.ll_title_rule1, "field 'llTitleRule1' and method 'onClick'");
    target.llTitleRule1 = Utils.castView(view, R.id.ll_title_rule1, "field 'llTitleRule1'", LinearLayout.class);
    llTitleRule1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompleteMaterial = Utils.findRequiredViewAsType(source, R.id.tv_complete_material, "field 'tvCompleteMaterial'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_alipay, "field 'tvBindAlipay' and method 'onClick'");
    target.tvBindAlipay = Utils.castView(view, R.id.tv_bind_alipay, "field 'tvBindAlipay'", TextView.class);
    tvBindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive1, "field 'tvReceive1' and method 'onClick'");
    target.tvReceive1 = Utils.castView(view, R.id.tv_receive1, "field 'tvReceive1'", TextView.class);
    tvReceive1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.tvGame1 = Utils.findRequiredViewAsType(source, R.id.tv_game1, "field 'tvGame1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive2, "field 'tvReceive2' and method 'onClick'");
    target.tvReceive2 = Utils.castView(view, R.id.tv_receive2, "field 'tvReceive2'", TextView.class);
    tvReceive2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPunchClock = Utils.findRequiredViewAsType(source, R.id.tv_punch_clock, "field 'tvPunchClock'", TextView.class);
    target.tvGame2 = Utils.findRequiredViewAsType(source, R.id.tv_game2, "field 'tvGame2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive3, "field 'tvReceive3' and method 'onClick'");
    target.tvReceive3 = Utils.castView(view, R.id.tv_receive3, "field 'tvReceive3'", TextView.class);
    tvReceive3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only. No activity field is assigned, so afterwards the view is reachable
    // only through rlCompleteMaterialView.
    view = Utils.findRequiredView(source, R.id.rl_complete_material, "method 'onClick'");
    rlCompleteMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friends, "method 'onClick'");
    rlInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_punch_clock, "method 'onClick'");
    rlPunchClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game1, "method 'onClick'");
    rlGame1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game2, "method 'onClick'");
    rlGame2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases what the constructor bound. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskNewbieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so the check above catches any repeated call.
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivBackWhite = null;
    target.viewTitleLine = null;
    target.llTitleRule1 = null;
    target.tvCompleteMaterial = null;
    target.tvBindAlipay = null;
    target.tvReceive1 = null;
    target.tvFriends = null;
    target.tvGame1 = null;
    target.tvReceive2 = null;
    target.tvPunchClock = null;
    target.tvGame2 = null;
    target.tvReceive3 = null;

    // Detaching each listener drops the activity reference held by the anonymous listener, and
    // then the stored view itself is released.
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
    llTitleRule1View.setOnClickListener(null);
    llTitleRule1View = null;
    tvBindAlipayView.setOnClickListener(null);
    tvBindAlipayView = null;
    tvReceive1View.setOnClickListener(null);
    tvReceive1View = null;
    tvReceive2View.setOnClickListener(null);
    tvReceive2View = null;
    tvReceive3View.setOnClickListener(null);
    tvReceive3View = null;
    rlCompleteMaterialView.setOnClickListener(null);
    rlCompleteMaterialView = null;
    rlInviteFriendsView.setOnClickListener(null);
    rlInviteFriendsView = null;
    rlPunchClockView.setOnClickListener(null);
    rlPunchClockView = null;
    rlGame1View.setOnClickListener(null);
    rlGame1View = null;
    rlGame2View.setOnClickListener(null);
    rlGame2View = null;
  }
}
