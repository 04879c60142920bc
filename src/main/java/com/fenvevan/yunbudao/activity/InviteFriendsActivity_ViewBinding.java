/*
 * Connects InviteFriendsActivity to its layout. The constructor fills twenty-one view fields of
 * the activity and routes clicks from seven views to the activity's one onClick. Each click goes
 * through a DebouncingOnClickListener, so a second tap that arrives before the main thread next
 * runs its queue is ignored. tvTitleRight and tvInviteCode are both a field and a click target, so
 * each is found once and then cast; the other five click views are kept only in this class. unbind
 * clears the same fields, detaches the seven listeners and nulls the held views, and it throws if
 * called twice.
 */
package com.fenvevan.yunbudao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it into a local and then nulls it, which
   * is how a repeated unbind is detected.
   */
  private InviteFriendsActivity target;

  /**
   * Each of these seven holds a click target so unbind can remove the listener it was given; two
   * of them are the same objects as the activity's tvTitleRight and tvInviteCode fields.
   */
  private View tvTitleRightView;

  private View tvInviteCodeView;

  private View ivBackView;

  private View btnInviteFriendsView;

  private View ivParticipateView;

  private View tvInviteFriendsView;

  private View tvConsumeCoinsView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener; the description string names both uses,
    // so a missing-view error says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields: findRequiredViewAsType combines the required lookup with the same type check.
    target.lltitleParticipate = Utils.findRequiredViewAsType(source, R.id.ll_title_participate, "field 'lltitleParticipate'", LinearLayout.class);
    target.tvTitleParticipateTime = Utils.findRequiredViewAsType(source, R.id.tv_title_participate_time, "field 'tvTitleParticipateTime'", TextView.class);
    target.tvInviteFriendsParticipate = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends_participate, "field 'tvInviteFriendsParticipate'", TextView.class);
    target.tvInviteFriendsIncome = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends_income, "field 'tvInviteFriendsIncome'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'onClick'");
    target.tvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    tvInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven commission views are bound one by one to tvCommission1 through tvCommission7;
    // nothing in this class reads them after binding.
    target.tvCommission1 = Utils.findRequiredViewAsType(source, R.id.tv_commission1, "field 'tvCommission1'", TextView.class);
    target.tvCommission2 = Utils.findRequiredViewAsType(source, R.id.tv_commission2, "field 'tvCommission2'", TextView.class);
    target.tvCommission3 = Utils.findRequiredViewAsType(source, R.id.tv_commission3, "field 'tvCommission3'", TextView.class);
    target.tvCommission4 = Utils.findRequiredViewAsType(source, R.id.tv_commission4, "field 'tvCommission4'", TextView.class);
    target.tvCommission5 = Utils.findRequiredViewAsType(source, R.id.tv_commission5, "field 'tvCommission5'", TextView.class);
    target.tvCommission6 = Utils.findRequiredViewAsType(source, R.id.tv_commission6, "field 'tvCommission6'", TextView.class);
    target.tvCommission7 = Utils.findRequiredViewAsType(source, R.id.tv_commission7, "field 'tvCommission7'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_friends_num, "field 'tvFriendsNum'", TextView.class);
    target.tvFriendsNum1 = Utils.findRequiredViewAsType(source, R.id.tv_friends_num1, "field 'tvFriendsNum1'", TextView.class);
    target.tvFriendsNum2 = Utils.findRequiredViewAsType(source, R.id.tv_friends_num2, "field 'tvFriendsNum2'", TextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.tvNoFriends = Utils.findRequiredViewAsType(source, R.id.tv_no_friends, "field 'tvNoFriends'", TextView.class);
    // From here on the views are click targets only; the activity has no field for them, so they
    // are held in this class alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_friends, "method 'onClick'");
    btnInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_participate, "method 'onClick'");
    ivParticipateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onClick'");
    tvInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume_coins, "method 'onClick'");
    tvConsumeCoinsView = view;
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
    InviteFriendsActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-one fields the constructor set, so the activity no longer refers to these
    // views.
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.lltitleParticipate = null;
    target.tvTitleParticipateTime = null;
    target.tvInviteFriendsParticipate = null;
    target.tvInviteFriendsIncome = null;
    target.rv = null;
    target.tvInviteCode = null;
    target.tvCommission1 = null;
    target.tvCommission2 = null;
    target.tvCommission3 = null;
    target.tvCommission4 = null;
    target.tvCommission5 = null;
    target.tvCommission6 = null;
    target.tvCommission7 = null;
    target.tvIncome = null;
    target.tvFriendsNum = null;
    target.tvFriendsNum1 = null;
    target.tvFriendsNum2 = null;
    target.rvUser = null;
    target.tvNoFriends = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity and would stay reachable through its view.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    tvInviteCodeView.setOnClickListener(null);
    tvInviteCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnInviteFriendsView.setOnClickListener(null);
    btnInviteFriendsView = null;
    ivParticipateView.setOnClickListener(null);
    ivParticipateView = null;
    tvInviteFriendsView.setOnClickListener(null);
    tvInviteFriendsView = null;
    tvConsumeCoinsView.setOnClickListener(null);
    tvConsumeCoinsView = null;
  }
}
