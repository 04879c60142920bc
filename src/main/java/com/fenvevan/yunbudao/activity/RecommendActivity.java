/*
 * Shows games recommended by the Duoyou platform in a four-column grid and opens a game's Duoyou
 * detail on click. GameSDKUtils.getDuoYouData is handed the handler; the handler expects a message
 * with what 2 and a JSON string under "result". It parses that string into DuoyouGameDataInfo,
 * maps each entry to a GameInfo and refreshes the adapter. mData is shared by the handler and the
 * click listener, so a clicked position indexes the same list the adapter shows.
 */
package com.fenvevan.yunbudao.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.bean.DuoyouGameDataInfo;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.GameGridViewAdapter;
import com.fenvevan.yunbudao.contract.CommonActivityCon;
import com.fenvevan.yunbudao.presenter.CommonActivityPre;
import com.fenvevan.yunbudao.utils.GameSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多推荐：多游平台推荐的游戏，点一个打开它在多游的详情
 */
public class RecommendActivity extends BaseActivity<CommonActivityCon.View, CommonActivityCon.Presenter> implements CommonActivityCon.View {

    private GameGridViewAdapter adapter;
    private List<GameInfo> mData = new ArrayList<>();
    /**
     * A Handler built with no arguments uses the looper of the thread creating the activity, so
     * handleMessage runs on the UI thread and may touch the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored and leaves the grid unchanged.
            if (msg.what != 2) {
                return;
            }
            DuoyouGameDataInfo duoyouGameDataInfo = JSON.parseObject(msg.getData().getString("result"), DuoyouGameDataInfo.class);
            // Cleared first so a repeated delivery replaces the list instead of appending to it.
            mData.clear();
            for (DuoyouGameDataInfo.Data data : duoyouGameDataInfo.getData()) {
                GameInfo gameInfo = new GameInfo();
                // The advert id becomes the game id, which the click listener later passes to
                // gotoDuoyouDetail.
                gameInfo.setId(data.getAdvert_id());
                gameInfo.setName(data.getTitle());
                gameInfo.setIcon(data.getProduct_icon());
                mData.add(gameInfo);
            }
            adapter.setDatas(mData);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public CommonActivityCon.Presenter createPresenter() {
        return new CommonActivityPre(this);
    }

    @Override
    public CommonActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("更多推荐");
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GameGridViewAdapter(this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mData holds the same entries the adapter was given, so position maps straight to
                // a game.
                GameSDKUtils.gotoDuoyouDetail(RecommendActivity.this, mData.get(position).getId());
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });

        // Started last because the handler writes to adapter, which must exist before a reply can
        // arrive.
        GameSDKUtils.getDuoYouData(this, handler);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
