/*
 * Butter Knife view binding for PunchClockActivity. The constructor looks up each required view in
 * source and stores it in the activity's fields. Three views (two back buttons and the sign-in
 * button) get debouncing click listeners that forward to the activity's single onClick. Those
 * three views are also kept in this object so unbind can detach their listeners. unbind then
 * clears every bound field and may succeed only once.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;
import com.haibin.calendarview.CalendarView;

/**
 * Binds PunchClockActivity's fields to the views of activity_punch_clock and sends clicks on the two
 * back buttons and the sign-in button to onClick.
 */
public class PunchClockActivity_ViewBinding implements Unbinder {
  private PunchClockActivity target;

  private View ivBackView;

  private View ivBackWhiteView;

  private View btnPunchClockView;

  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchClockActivity_ViewBinding(final PunchClockActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is of another
    // class; the quoted text names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove this listener later; the same holds for the other two click views.
    ivBackView = view;
    // A debouncing listener ignores a further click that arrives before the current one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views call the same onClick, which must tell them apart by view id.
        target.onClick(clickedView);
      }
    });
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_white, "field 'ivBackWhite' and method 'onClick'");
    target.ivBackWhite = Utils.castView(view, R.id.iv_back_white, "field 'ivBackWhite'", ImageView.class);
    ivBackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_punch_clock, "field 'btnPunchClock' and method 'onClick'");
    target.btnPunchClock = Utils.castView(view, R.id.btn_punch_clock, "field 'btnPunchClock'", Button.class);
    btnPunchClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvBaseCoins = Utils.findRequiredViewAsType(source, R.id.tv_base_coins, "field 'tvBaseCoins'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchClockActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any repeated call.
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.viewTitleLine = null;
    target.tvTitle = null;
    target.ivBackWhite = null;
    target.calendarView = null;
    target.rv = null;
    target.tvTotalNum = null;
    target.btnPunchClock = null;
    target.tvBaseCoins = null;
    target.tvCommission = null;

    // Detaching the listeners drops their references to the activity, whose fields are already
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBackWhiteView.setOnClickListener(null);
    ivBackWhiteView = null;
    btnPunchClockView.setOnClickListener(null);
    btnPunchClockView = null;
  }
}
