/*
 * Connects the game-center fragment's layout to its fields and click handlers, and later undoes
 * that. The constructor finds nine views by id, casts each one to its field's type and stores it
 * on the target. It then gives six more views a debounced listener that forwards to the target's
 * single onClick, and keeps those six in private fields. unbind must run once, after construction:
 * it clears the target's fields and detaches the six listeners, and a second call throws.
 */
package com.fenvevan.yunbudao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevan.yunbudao.R;

public class GameCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeated
   * call.
   */
  private GameCenterFragment target;

  /**
   * Kept only so that unbind can detach the listener. The fragment has no field for this view, or
   * for the other four "more" views and the search bar below.
   */
  private View tvMore2View;

  private View tvMore4View;

  private View tvMore5View;

  private View tvMore6View;

  private View tvMore7View;

  private View llSearchView;

  @UiThread
  public GameCenterFragment_ViewBinding(final GameCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not the requested type. A
    // layout that drops one of these ids therefore fails here, at bind time, instead of later with
    // a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvGameBusiness = Utils.findRequiredViewAsType(source, R.id.rv_game_business, "field 'rvGameBusiness'", RecyclerView.class);
    target.rvDuoyou = Utils.findRequiredViewAsType(source, R.id.rv_duoyou, "field 'rvDuoyou'", RecyclerView.class);
    target.rvXianwan = Utils.findRequiredViewAsType(source, R.id.rv_xianwan, "field 'rvXianwan'", RecyclerView.class);
    target.rvPCEggs = Utils.findRequiredViewAsType(source, R.id.rv_pceggs, "field 'rvPCEggs'", RecyclerView.class);
    target.rvTaojin = Utils.findRequiredViewAsType(source, R.id.rv_taojin, "field 'rvTaojin'", RecyclerView.class);
    target.rvJuxiangwan = Utils.findRequiredViewAsType(source, R.id.rv_juxiangwan, "field 'rvJuxiangwan'", RecyclerView.class);
    target.llTaojin = Utils.findRequiredViewAsType(source, R.id.ll_taojin, "field 'llTaojin'", LinearLayout.class);
    // Only a listener is bound here, not a field. All six clickable views share target.onClick,
    // which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.tv_more2, "method 'onClick'");
    tvMore2View = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread re-enables
    // it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more4, "method 'onClick'");
    tvMore4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more5, "method 'onClick'");
    tvMore5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more6, "method 'onClick'");
    tvMore6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more7, "method 'onClick'");
    tvMore7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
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
    GameCenterFragment target = this.target;
    // Calling unbind a second time fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rvGameBusiness = null;
    target.rvDuoyou = null;
    target.rvXianwan = null;
    target.rvPCEggs = null;
    target.rvTaojin = null;
    target.rvJuxiangwan = null;
    target.llTaojin = null;

    // Listeners are removed through the saved references because the fragment has no fields for
    // these views. Removing them also drops the anonymous listeners, which hold the fragment.
    tvMore2View.setOnClickListener(null);
    tvMore2View = null;
    tvMore4View.setOnClickListener(null);
    tvMore4View = null;
    tvMore5View.setOnClickListener(null);
    tvMore5View = null;
    tvMore6View.setOnClickListener(null);
    tvMore6View = null;
    tvMore7View.setOnClickListener(null);
    tvMore7View = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
