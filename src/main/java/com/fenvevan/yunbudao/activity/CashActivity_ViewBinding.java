/*
 * Wires a CashActivity to its views when constructed and undoes it in unbind, so the two methods
 * must stay mirror images. The constructor looks up each required view in source and stores the
 * typed view in the activity's field. For clickable views it also keeps the raw View in a private
 * field here and installs a DebouncingOnClickListener that forwards to target.onClick. unbind
 * nulls the activity's fields, then uses the kept View fields to remove the listeners, so each
 * binding can be cleared once only.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

/**
 * Binds CashActivity's fields to the views of activity_cash and sends clicks on the amounts, the
 * two first-withdrawal amounts (rl_money1, rl_money2), the rules link, the withdraw button and back
 * to onClick.
 */
public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
   */
  private CashActivity target;

  /**
   * These five views get no activity field; the private View here exists only so unbind can remove
   * their listeners.
   */
  private View ivBackView;

  private View tvPromptView;

  private View btnCashView;

  /**
   * tv11View to tv16View and tv23View to tv28View hold the same objects as the activity's tv11 to
   * tv28, kept here because unbind nulls those fields before removing listeners.
   */
  private View tv11View;

  private View tv12View;

  private View tv13View;

  private View tv14View;

  private View tv15View;

  private View tv16View;

  private View tv23View;

  private View tv24View;

  private View tv25View;

  private View tv26View;

  private View tv27View;

  private View tv28View;

  private View rlMoney1View;

  private View rlMoney2View;

  /**
   * Binds against the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    // Reused per clickable view: found once, cast into the activity field, kept for unbind, then
    // given a listener.
    View view;
    // Throws, naming the quoted field, if source has no view with this id or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEarnCloudCoins = Utils.findRequiredViewAsType(source, R.id.tv_earn_cloud_coins, "field 'tvEarnCloudCoins'", TextView.class);
    // The message names both the field and the method, because tv_11 is needed for both.
    view = Utils.findRequiredView(source, R.id.tv_11, "field 'tv11' and method 'onClick'");
    target.tv11 = Utils.castView(view, R.id.tv_11, "field 'tv11'", TextView.class);
    tv11View = view;
    // ButterKnife's debouncing drops clicks until the main thread re-enables it after the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_12, "field 'tv12' and method 'onClick'");
    target.tv12 = Utils.castView(view, R.id.tv_12, "field 'tv12'", TextView.class);
    tv12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_13, "field 'tv13' and method 'onClick'");
    target.tv13 = Utils.castView(view, R.id.tv_13, "field 'tv13'", TextView.class);
    tv13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_14, "field 'tv14' and method 'onClick'");
    target.tv14 = Utils.castView(view, R.id.tv_14, "field 'tv14'", TextView.class);
    tv14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_15, "field 'tv15' and method 'onClick'");
    target.tv15 = Utils.castView(view, R.id.tv_15, "field 'tv15'", TextView.class);
    tv15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_16, "field 'tv16' and method 'onClick'");
    target.tv16 = Utils.castView(view, R.id.tv_16, "field 'tv16'", TextView.class);
    tv16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views bound without a listener are only found and cast, and unbind just nulls them.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.llMoney1 = Utils.findRequiredViewAsType(source, R.id.ll_money1, "field 'llMoney1'", LinearLayout.class);
    target.llMoney2 = Utils.findRequiredViewAsType(source, R.id.ll_money2, "field 'llMoney2'", LinearLayout.class);
    // tv21 and tv22 only display, unlike tv23 to tv28, which forward clicks.
    target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv21'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv22'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_23, "field 'tv23' and method 'onClick'");
    target.tv23 = Utils.castView(view, R.id.tv_23, "field 'tv23'", TextView.class);
    tv23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_24, "field 'tv24' and method 'onClick'");
    target.tv24 = Utils.castView(view, R.id.tv_24, "field 'tv24'", TextView.class);
    tv24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_25, "field 'tv25' and method 'onClick'");
    target.tv25 = Utils.castView(view, R.id.tv_25, "field 'tv25'", TextView.class);
    tv25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_26, "field 'tv26' and method 'onClick'");
    target.tv26 = Utils.castView(view, R.id.tv_26, "field 'tv26'", TextView.class);
    tv26View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_27, "field 'tv27' and method 'onClick'");
    target.tv27 = Utils.castView(view, R.id.tv_27, "field 'tv27'", TextView.class);
    tv27View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_28, "field 'tv28' and method 'onClick'");
    target.tv28 = Utils.castView(view, R.id.tv_28, "field 'tv28'", TextView.class);
    tv28View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // From here on the description names only the method, as these views have no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prompt, "method 'onClick'");
    tvPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onClick'");
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Every listener passes the tapped view, so CashActivity.onClick must tell all seventeen
    // sources apart by it.
    view = Utils.findRequiredView(source, R.id.rl_money1, "method 'onClick'");
    rlMoney1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money2, "method 'onClick'");
    rlMoney2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // A second call throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches a repeated call even if a later step throws.
    this.target = null;

    // Drops the activity's references to the bound views; code reading these fields after unbind
    // gets null.
    target.tvTitle = null;
    target.tvEarnCloudCoins = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.etMoney = null;
    target.rlMoney = null;
    target.llMoney1 = null;
    target.llMoney2 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.tv24 = null;
    target.tv25 = null;
    target.tv26 = null;
    target.tv27 = null;
    target.tv28 = null;
    target.rv = null;
    target.tvBalance = null;

    // Listeners come off through the kept View fields, since the matching activity fields are
    // already null; this also drops each listener's hold on target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPromptView.setOnClickListener(null);
    tvPromptView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    tv11View.setOnClickListener(null);
    tv11View = null;
    tv12View.setOnClickListener(null);
    tv12View = null;
    tv13View.setOnClickListener(null);
    tv13View = null;
    tv14View.setOnClickListener(null);
    tv14View = null;
    tv15View.setOnClickListener(null);
    tv15View = null;
    tv16View.setOnClickListener(null);
    tv16View = null;
    tv23View.setOnClickListener(null);
    tv23View = null;
    tv24View.setOnClickListener(null);
    tv24View = null;
    tv25View.setOnClickListener(null);
    tv25View = null;
    tv26View.setOnClickListener(null);
    tv26View = null;
    tv27View.setOnClickListener(null);
    tv27View = null;
    tv28View.setOnClickListener(null);
    tv28View = null;
    rlMoney1View.setOnClickListener(null);
    rlMoney1View = null;
    rlMoney2View.setOnClickListener(null);
    rlMoney2View = null;
  }
}
