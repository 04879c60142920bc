/*
 * Connects HobbyActivity's fields to views under a root view and routes clicks on the eight
 * labels, the back icon and the confirm button to target.onClick. The constructor looks up each
 * view by id, checks its type and assigns it straight into the activity. It keeps its own
 * reference to every clickable view so that unbind can detach their listeners later. unbind clears
 * the activity's fields and the listeners and may run only once per instance. Clicks pass through
 * DebouncingOnClickListener, so a quick repeat tap may be dropped rather than handled twice.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

public class HobbyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared mark.
   */
  private HobbyActivity target;

  /**
   * These are kept only so unbind can remove listeners; the back icon and confirm button have no
   * field in the activity, so only this class holds them.
   */
  private View tvLabel1Click;
  private View tvLabel2Click;
  private View tvLabel3Click;
  private View tvLabel4Click;
  private View tvLabel5Click;
  private View tvLabel6Click;
  private View tvLabel7Click;
  private View tvLabel8Click;
  private View ivBackClick;
  private View btnSureClick;

  @UiThread
  public HobbyActivity_ViewBinding(HobbyActivity target) {
    // Uses the window's decor view as the root, so it must run after the layout is set, when every
    // bound id can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HobbyActivity_ViewBinding(final HobbyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first because it serves as both the tvLabel1 field and a click
    // source; castView then checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_label_1, "field 'tvLabel1' and method 'onClick'");
    target.tvLabel1 = Utils.castView(view, R.id.tv_label_1, "field 'tvLabel1'", TextView.class);
    tvLabel1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onClick tells apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_2, "field 'tvLabel2' and method 'onClick'");
    target.tvLabel2 = Utils.castView(view, R.id.tv_label_2, "field 'tvLabel2'", TextView.class);
    tvLabel2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_3, "field 'tvLabel3' and method 'onClick'");
    target.tvLabel3 = Utils.castView(view, R.id.tv_label_3, "field 'tvLabel3'", TextView.class);
    tvLabel3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_4, "field 'tvLabel4' and method 'onClick'");
    target.tvLabel4 = Utils.castView(view, R.id.tv_label_4, "field 'tvLabel4'", TextView.class);
    tvLabel4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_5, "field 'tvLabel5' and method 'onClick'");
    target.tvLabel5 = Utils.castView(view, R.id.tv_label_5, "field 'tvLabel5'", TextView.class);
    tvLabel5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_6, "field 'tvLabel6' and method 'onClick'");
    target.tvLabel6 = Utils.castView(view, R.id.tv_label_6, "field 'tvLabel6'", TextView.class);
    tvLabel6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_7, "field 'tvLabel7' and method 'onClick'");
    target.tvLabel7 = Utils.castView(view, R.id.tv_label_7, "field 'tvLabel7'", TextView.class);
    tvLabel7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_8, "field 'tvLabel8' and method 'onClick'");
    target.tvLabel8 = Utils.castView(view, R.id.tv_label_8, "field 'tvLabel8'", TextView.class);
    tvLabel8Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener here, so only label clicks, through onClick, change them.
    target.ivChoose1 = Utils.findRequiredViewAsType(source, R.id.iv_choose_1, "field 'ivChoose1'", ImageView.class);
    target.ivChoose2 = Utils.findRequiredViewAsType(source, R.id.iv_choose_2, "field 'ivChoose2'", ImageView.class);
    target.ivChoose3 = Utils.findRequiredViewAsType(source, R.id.iv_choose_3, "field 'ivChoose3'", ImageView.class);
    target.ivChoose4 = Utils.findRequiredViewAsType(source, R.id.iv_choose_4, "field 'ivChoose4'", ImageView.class);
    target.ivChoose5 = Utils.findRequiredViewAsType(source, R.id.iv_choose_5, "field 'ivChoose5'", ImageView.class);
    target.ivChoose6 = Utils.findRequiredViewAsType(source, R.id.iv_choose_6, "field 'ivChoose6'", ImageView.class);
    target.ivChoose7 = Utils.findRequiredViewAsType(source, R.id.iv_choose_7, "field 'ivChoose7'", ImageView.class);
    target.ivChoose8 = Utils.findRequiredViewAsType(source, R.id.iv_choose_8, "field 'ivChoose8'", ImageView.class);
    target.tvLabelNum = Utils.findRequiredViewAsType(source, R.id.tv_label_num, "field 'tvLabelNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbyActivity target = this.target;
    // A second unbind throws instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any later call.
    this.target = null;

    // After this, the activity's view fields read null, so code there must not touch them once
    // unbound.
    target.tvTitle = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.tvLabel4 = null;
    target.tvLabel5 = null;
    target.tvLabel6 = null;
    target.tvLabel7 = null;
    target.tvLabel8 = null;
    target.ivChoose1 = null;
    target.ivChoose2 = null;
    target.ivChoose3 = null;
    target.ivChoose4 = null;
    target.ivChoose5 = null;
    target.ivChoose6 = null;
    target.ivChoose7 = null;
    target.ivChoose8 = null;
    target.tvLabelNum = null;

    // Listeners are removed through the saved references because the activity's fields were just
    // cleared, and two of these views never had a field.
    tvLabel1Click.setOnClickListener(null);
    tvLabel1Click = null;
    tvLabel2Click.setOnClickListener(null);
    tvLabel2Click = null;
    tvLabel3Click.setOnClickListener(null);
    tvLabel3Click = null;
    tvLabel4Click.setOnClickListener(null);
    tvLabel4Click = null;
    tvLabel5Click.setOnClickListener(null);
    tvLabel5Click = null;
    tvLabel6Click.setOnClickListener(null);
    tvLabel6Click = null;
    tvLabel7Click.setOnClickListener(null);
    tvLabel7Click = null;
    tvLabel8Click.setOnClickListener(null);
    tvLabel8Click = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    btnSureClick.setOnClickListener(null);
    btnSureClick = null;
  }
}
