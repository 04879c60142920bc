/*
 * Connects `PasswordActivity`'s four text fields to views found by id in its layout. It also
 * routes clicks on `iv_back` and `btn_sure` to the activity's `onClick`. The constructor does all
 * lookups and attaches the listeners. `unbind` nulls the fields, detaches both listeners and may
 * be called only once.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * Both clickable views are kept so that `unbind` can remove their listeners.
   */
  private View view2131296439;

  private View view2131296320;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing or has the wrong view
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", TextView.class);
    target.etNewPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_new_password_sure, "field 'etNewPasswordSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `btn_sure` has no field and exists here only as a click target routed to `onClick`.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view2131296320 = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not submit
    // twice.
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
    PasswordActivity target = this.target;
    // Clearing `target` first makes any later `unbind` call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordSure = null;

    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
