/*
 * Connects the home fragment's title bar, invite banner and close icon to its fields, and routes
 * taps on the banner and the close icon to onClick1. It follows the same contract as the other
 * binder: construct once, then unbind once, which clears every field and listener and throws if
 * called again.
 */
package com.fenvevan.yunbudao.fragment;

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

public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  private View llInviteFriendsView;

  private View ivCloseView;

  @UiThread
  public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // This view is both a field and a click target. It is looked up once without a type for the
    // listener, then cast to LinearLayout for the field, and a different view type in the layout
    // throws here.
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "field 'llInviteFriends' and method 'onClick1'");
    target.llInviteFriends = Utils.castView(view, R.id.ll_invite_friends, "field 'llInviteFriends'", LinearLayout.class);
    llInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // Both clickable views share onClick1, which must branch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick1'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.ivInviteFriends = Utils.findRequiredViewAsType(source, R.id.iv_invite_friends, "field 'ivInviteFriends'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainFragment target = this.target;
    // A null target marks a binder that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.viewTitleLine = null;
    target.llInviteFriends = null;
    target.ivClose = null;
    target.ivInviteFriends = null;

    // Detaching through the saved references releases the anonymous listeners, which hold the
    // fragment.
    llInviteFriendsView.setOnClickListener(null);
    llInviteFriendsView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
