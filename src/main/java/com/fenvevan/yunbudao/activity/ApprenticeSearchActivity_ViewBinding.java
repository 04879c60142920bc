/*
 * Binds ApprenticeSearchActivity's four fields to views found under a root view. Taps on the
 * search and back views go to onClick through debouncing listeners. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenvevan.yunbudao.R;

public class ApprenticeSearchActivity_ViewBinding implements Unbinder {
  private ApprenticeSearchActivity target;

  /**
   * Kept so unbind can detach the two click listeners.
   */
  private View view2131296884;

  private View view2131296439;

  @UiThread
  public ApprenticeSearchActivity_ViewBinding(ApprenticeSearchActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprenticeSearchActivity_ViewBinding(final ApprenticeSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_search is both a field and a click target, so a single lookup is cast to the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lrv = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'lrv'", LRecyclerView.class);
    // The activity keeps no field for iv_back; it is looked up only to attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprenticeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.lrv = null;

    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
