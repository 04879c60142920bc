/*
 * Two lists drive the page: mDataHistory, restored from SharedPreferences as a JSON string array
 * and shown by searchAdapter, and mDataGame, the current results shown four per row by
 * gameAdapter. Every search, from the search button or a history tap, goes through search(), which
 * updates and saves the history before asking the presenter for page 1. The presenter answers
 * through gameList, which replaces the results. It reuses GameActivity's contract and presenter,
 * sending the name where that screen sends an empty string.
 */
package com.fenvevan.yunbudao.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.GameGridViewAdapter;
import com.fenvevan.yunbudao.adapter.SearchAdapter;
import com.fenvevan.yunbudao.contract.GameActivityCon;
import com.fenvevan.yunbudao.presenter.GameActivityPre;
import com.fenvevan.yunbudao.utils.GameSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索游戏：按名称搜索本应用服务端的游戏（第一页），搜索过的名称存为搜索历史（"searchGame"），点一条历史再搜一次
 */
public class GameSearchActivity extends BaseActivity<GameActivityCon.View, GameActivityCon.Presenter> implements GameActivityCon.View {

    private EditText etSearch;
    private SearchAdapter searchAdapter;
    /**
     * Most recent first; the same list object is handed to searchAdapter, so changes show after
     * notifyDataChanged.
     */
    private List<String> mDataHistory = new ArrayList<>();
    private GameGridViewAdapter gameAdapter;
    private List<GameInfo> mDataGame = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_search;
    }

    @Override
    public GameActivityCon.Presenter createPresenter() {
        return new GameActivityPre(this);
    }

    @Override
    public GameActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("搜索游戏");
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        findViewById(R.id.tv_search).setOnClickListener(this::onClick);

        // Saved as a JSON array string under SEARCH_GAME; an absent or empty value means no
        // history.
        String history = SharedPreferencesUtil.getString(this, SharedPreferencesUtil.SEARCH_GAME, "");
        if (!ComUtil.isEmpty(history)) {
            // parseArray throws on text that is not a JSON array, which would stop init.
            mDataHistory.addAll(JSON.parseArray(history, String.class));
        }
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        searchAdapter.setDatas(mDataHistory);
        rvHistory.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int mPosition) {
                // Writing the entry into etSearch lets search() treat it like typed text, so a
                // history tap also moves that entry to the top.
                etSearch.setText(mDataHistory.get(mPosition));
                search();
            }

            @Override
            public void onHeadItemClick(View view, int mPosition) {

            }
        });

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        gameAdapter = new GameGridViewAdapter(this);
        rv.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataGame, the list last given to gameAdapter.
                GameSDKUtils.gotoDetail(GameSearchActivity.this, GameSearchActivity.this, mDataGame.get(position));
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * 空白的名称不搜索；搜过的名称移到历史的最前面
     */
    private void search() {
        String name = etSearch.getText().toString().trim();
        if (ComUtil.isEmpty(name)) {
            return;
        }
        // remove(Object) drops an equal earlier entry, so e.g. history [a, b] and a search for b
        // gives [b, a] with no duplicate.
        mDataHistory.remove(name);
        mDataHistory.add(0, name);
        searchAdapter.notifyDataChanged();
        // Saved on every search so the history outlasts the activity.
        SharedPreferencesUtil.putString(this, SharedPreferencesUtil.SEARCH_GAME, JSON.toJSONString(mDataHistory));
        // Page 1 every time, with the same -1 that GameActivity sends.
        getPresenter().gameList(name, -1, 1, true, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    public void gameList(int type, BaseResponse<List<GameInfo>> baseResponse) {
        // Each reply replaces the results instead of appending.
        mDataGame.clear();
        mDataGame.addAll(baseResponse.getData());
        gameAdapter.setDatas(mDataGame);
    }
}
