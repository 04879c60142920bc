/*
 * Connects GrowthSystemActivity's annotated fields to views in a layout tree and routes taps on
 * the back icon to its onClick. The constructor looks up each id under the given root, checks it
 * against the field's declared type and assigns it. unbind reverses this by nulling each field and
 * detaching the click listener, and it may run only once per binding.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GrowthSystemActivity_ViewBinding implements Unbinder {
  /**
   * Holds a value exactly while the binding is active; unbind relies on null to detect a second
   * call.
   */
  private GrowthSystemActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so the lookups succeed only once the activity's
   * content view has been set.
   */
  @UiThread
  public GrowthSystemActivity_ViewBinding(GrowthSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthSystemActivity_ViewBinding(final GrowthSystemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the id is absent or the view
    // has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // viewTitleLine is declared as a plain View, so this lookup needs no cast.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_level_des = Utils.findRequiredViewAsType(source, R.id.tv_level_des, "field 'tv_level_des'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_vip_des = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'tv_vip_des'", TextView.class);
    target.tv_cur_level = Utils.findRequiredViewAsType(source, R.id.tv_cur_level, "field 'tv_cur_level'", TextView.class);
    target.tv_next_level = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tv_next_level'", TextView.class);
    target.tv_cur_incom = Utils.findRequiredViewAsType(source, R.id.tv_cur_incom, "field 'tv_cur_incom'", TextView.class);
    target.tv_next_incom = Utils.findRequiredViewAsType(source, R.id.tv_next_incom, "field 'tv_next_incom'", TextView.class);
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.ll_level_des = Utils.findRequiredViewAsType(source, R.id.ll_level_des, "field 'll_level_des'", LinearLayout.class);
    target.ll_vip_des = Utils.findRequiredViewAsType(source, R.id.ll_vip_des, "field 'll_vip_des'", LinearLayout.class);
    target.ll_next_level = Utils.findRequiredViewAsType(source, R.id.ll_next_level, "field 'll_next_level'", LinearLayout.class);
    // The back icon has no field, so its description names the method instead; the same
    // missing-view error applies.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener ignores taps that follow too soon after one just handled, so a quick
    // double tap reaches onClick once. The anonymous class holds target, which is why unbind
    // clears this listener.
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
    GrowthSystemActivity target = this.target;
    // Clearing target first makes a repeat call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.viewTitleLine = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.progress_bar = null;
    target.tv_level = null;
    target.tv_level_des = null;
    target.tv_vip = null;
    target.tv_vip_des = null;
    target.tv_cur_level = null;
    target.tv_next_level = null;
    target.tv_cur_incom = null;
    target.tv_next_incom = null;
    target.ll_level = null;
    target.ll_vip = null;
    target.ll_level_des = null;
    target.ll_vip_des = null;
    target.ll_next_level = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
