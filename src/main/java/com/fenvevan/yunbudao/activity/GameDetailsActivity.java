/*
 * init binds four views and asks the presenter for the game named by the ID extra, and gameDetail
 * fills them from the reply. Nothing is shown until that reply arrives.
 */
package com.fenvevan.yunbudao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.GameDetialsActivityCon;
import com.fenvevan.yunbudao.presenter.GameDetailsActivityPre;

/**
 * 游戏详情：按 "ID" 取本应用服务端的游戏
 */
public class GameDetailsActivity extends BaseActivity<GameDetialsActivityCon.View, GameDetialsActivityCon.Presenter> implements GameDetialsActivityCon.View {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDescription;
    private TextView tvPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_details;
    }

    @Override
    public GameDetialsActivityCon.Presenter createPresenter() {
        return new GameDetailsActivityPre(this);
    }

    @Override
    public GameDetialsActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("游戏详情");
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        ivIcon = findViewById(R.id.iv_icon);
        tvName = findViewById(R.id.tv_name);
        tvDescription = findViewById(R.id.tv_description);
        tvPrice = findViewById(R.id.tv_price);

        // A missing ID extra is passed on as null.
        getPresenter().gameDetail(getIntent().getStringExtra("ID"), true, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void gameDetail(BaseResponse<GameInfo> baseResponse) {
        GameInfo gameInfo = baseResponse.getData();
        tvName.setText(gameInfo.getName());
        // Falls back to the name when the title is empty; e.g. name "Chess" and title "" show
        // "Chess" in both views.
        tvDescription.setText(ComUtil.isEmpty(gameInfo.getTitle()) ? gameInfo.getName() : gameInfo.getTitle());
        // Reward line is "+", then the max profit formatted by ComUtil.decimalFormat, then the
        // unit text; e.g. a formatted "1.5" and unit "x" give "+1.5x".
        tvPrice.setText("+" + ComUtil.decimalFormat(gameInfo.getMaxProfit()) + gameInfo.getUnit());
        // With no icon the image view keeps what the layout gives it.
        if (!ComUtil.isEmpty(gameInfo.getIcon())) {
            // Backslashes are stripped first, e.g. "a\/b.png" becomes "a/b.png".
            Glide.with(this).load(gameInfo.getIcon().replace("\\", "")).into(ivIcon);
        }
    }
}
