/*
 * Ties PersonalInfoActivity to its layout in one constructor pass. It fills eleven view fields of
 * the activity and gives thirteen views a debouncing click listener that calls the activity's
 * single onClick with the tapped view, so that method can tell the rows apart only by that view.
 * The listener objects capture the activity, so they live as long as the views hold them. unbind
 * is how they are released: it nulls the same eleven fields, removes all thirteen listeners and
 * forgets the held views, and a second call throws.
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

/**
 * Binds PersonalInfoActivity's views and sends every listed click to its onClick; tv_loginout is both a field and a
 * click target.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as already released.
   */
  private PersonalInfoActivity target;

  /**
   * One field per click target, named after the view with Click added; they exist so unbind can
   * reach each view again to clear its listener.
   */
  private View ivBackClick;

  private View rlNicknameClick;

  private View rlPhoneNumberClick;

  private View rlPasswordClick;

  private View rlChoosePictureClick;

  private View tvLoginoutClick;

  private View rlGenderClick;

  private View rlBirthdayClick;

  private View rlHobbyClick;

  private View rlAddressClick;

  private View rlAlipayClick;

  private View rlAlipay1Click;

  private View rlWechatClick;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The decor view is the lookup root, so the ids must be somewhere in this window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each call either returns a view of the requested type or throws with the field named in the
    // message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvAlipay1 = Utils.findRequiredViewAsType(source, R.id.tv_alipay1, "field 'tvAlipay1'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views from here on have no activity field, except tv_loginout below.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    rlNicknameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_number, "method 'onClick'");
    rlPhoneNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onClick'");
    rlPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_picture, "method 'onClick'");
    rlChoosePictureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_loginout is found once and used twice: it is cast into the activity's field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onClick'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", TextView.class);
    tvLoginoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    rlGenderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    rlBirthdayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hobby, "method 'onClick'");
    rlHobbyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_alipay and rl_alipay1 are separate views with separate listeners, both handled by the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    rlAlipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay1, "method 'onClick'");
    rlAlipay1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onClick'");
    rlWechatClick = view;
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
    PersonalInfoActivity target = this.target;
    // Without this check a second call would reach setOnClickListener on the views already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tvLoginout is cleared here among the fields even though it was bound between click targets;
    // the order of these assignments has no effect.
    target.ivHead = null;
    target.tvPhoneNumber = null;
    target.tvNickname = null;
    target.tvBirthday = null;
    target.tvLoginout = null;
    target.tvAlipay = null;
    target.tvAlipay1 = null;
    target.tvWechat = null;
    target.tvGender = null;
    target.tvId = null;
    target.tvTitle = null;

    // Listener removal comes before dropping each reference, because the view would otherwise keep
    // the listener and, through it, the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    rlNicknameClick.setOnClickListener(null);
    rlNicknameClick = null;
    rlPhoneNumberClick.setOnClickListener(null);
    rlPhoneNumberClick = null;
    rlPasswordClick.setOnClickListener(null);
    rlPasswordClick = null;
    rlChoosePictureClick.setOnClickListener(null);
    rlChoosePictureClick = null;
    tvLoginoutClick.setOnClickListener(null);
    tvLoginoutClick = null;
    rlGenderClick.setOnClickListener(null);
    rlGenderClick = null;
    rlBirthdayClick.setOnClickListener(null);
    rlBirthdayClick = null;
    rlHobbyClick.setOnClickListener(null);
    rlHobbyClick = null;
    rlAddressClick.setOnClickListener(null);
    rlAddressClick = null;
    rlAlipayClick.setOnClickListener(null);
    rlAlipayClick = null;
    rlAlipay1Click.setOnClickListener(null);
    rlAlipay1Click = null;
    rlWechatClick.setOnClickListener(null);
    rlWechatClick = null;
  }
}
