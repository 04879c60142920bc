/*
 * One list, mData, is shown by the adapter and filled by the presenter's gameList callback.
 * getFirstPageData resets currentPage to 1 and sets isDownRefesh, so the next reply replaces the
 * list. Load-more raises currentPage first, and its reply is appended. Both requests pass an empty
 * name and -1 whatever TYPE is, so TYPE changes only the title.
 */
package com.fenvevan.yunbudao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.GameAdapter;
import com.fenvevan.yunbudao.contract.GameActivityCon;
import com.fenvevan.yunbudao.presenter.GameActivityPre;
import com.fenvevan.yunbudao.utils.GameSDKUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏榜单：本应用服务端的全部游戏，每页20个，下拉刷新、上拉加载更多。TYPE 0 游戏中心，1 最新榜
 */
public class GameActivity extends BaseActivity<GameActivityCon.View, GameActivityCon.Presenter> implements GameActivityCon.View {

    private LRecyclerView lrv;
    private GameAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<GameInfo> mData = new ArrayList<>();
    /**
     * True only between a first-page request and its reply; gameList reads it to choose between
     * clearing and appending.
     */
    private boolean isDownRefesh = false;
    /**
     * 1-based number of the page last requested.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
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
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getIntExtra("TYPE", 0) == 1 ? "最新榜" : "游戏中心");
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);

        lrv = findViewById(R.id.lrv);
        lrv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);
        lrv.setOnRefreshListener(this::getFirstPageData);
        lrv.setOnLoadMoreListener(() -> {
            // Raised before the request, so after the first page the requests ask for 2, 3 and so
            // on.
            currentPage++;
            getPresenter().gameList("", -1, currentPage, false, false);
        });
        adapter.setOnItemClickListener(new GameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mData, the list the adapter was given.
                GameSDKUtils.gotoDetail(GameActivity.this, GameActivity.this, mData.get(position));
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });

        // The first load goes through the refresh path, so its reply replaces the empty list.
        getFirstPageData();
    }

    private void getFirstPageData() {
        isDownRefesh = true;
        currentPage = 1;
        getPresenter().gameList("", -1, currentPage, true, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 刷新替换列表，加载更多接在后面
     */
    @Override
    public void gameList(int type, BaseResponse<List<GameInfo>> baseResponse) {
        if (isDownRefesh) {
            mData.clear();
        }
        mData.addAll(baseResponse.getData());
        // 20 is the page size from the class comment; LRecyclerView takes it when ending the
        // refresh or load.
        lrv.refreshComplete(20);
        adapter.setDatas(mData);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // Reset so a later load-more reply is appended.
        isDownRefesh = false;
    }
}
