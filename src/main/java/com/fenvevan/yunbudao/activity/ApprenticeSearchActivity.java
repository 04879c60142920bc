/*
 * Searches users by text typed into one field and shows the matches in a single list. A tap on the
 * search button stores the trimmed text and, when it is not empty, asks the shared presenter for
 * the matching relation list. A pull-to-refresh repeats the request with the stored text. Each
 * reply replaces the rows, because load-more is switched off. The income-list callback of the
 * shared contract does nothing here.
 */
package com.fenvevan.yunbudao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenvevan.lib_common.adapter.RecycleHolder;
import com.fenvevan.lib_common.adapter.RecyclerAdapter;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.OrderInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.ApprenticeActivityCon;
import com.fenvevan.yunbudao.presenter.ApprenticeActivityPre;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses the same contract and presenter class as ApprenticeActivity, so it implements both
 * callbacks even though it asks only for the relation list.
 */
public class ApprenticeSearchActivity extends BaseActivity<ApprenticeActivityCon.View, ApprenticeActivityCon.Presenter> implements ApprenticeActivityCon.View {


    @BindView(R.id.lrv)
    LRecyclerView lrv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private RecyclerAdapter<UserInfo> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean isLoadMore = false;
    private boolean isDownRefesh = false;
    private int currentPage = 0;
    private ArrayList<UserInfo> mData = new ArrayList<>();
    /**
     * The last text the user searched with; it starts empty and is sent with every request,
     * including refreshes.
     */
    private String search = "";

    @Override
    public ApprenticeActivityCon.Presenter createPresenter() {
        return new ApprenticeActivityPre(this);
    }

    @Override
    public ApprenticeActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apprentice_search;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        // Binds the views before setting the title and the list; no request is made until a search
        // or a pull.
        ButterKnife.bind(this);
        tvTitle.setText("徒弟详情");

        initLRecyclerVeiw();
    }

    private void initLRecyclerVeiw() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lrv.setLayoutManager(manager);
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.mipmap.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);

        // Binds rows as the main screen's first list does, except that the name is shown as given,
        // with no fallback to the uid.
        adapter = new RecyclerAdapter<UserInfo>(this, mData, R.layout.layout_item_apprentice) {
            @Override
            public void convert(RecycleHolder holder, UserInfo item, int position) {
                holder.setText(R.id.tv_id, "ID:" + item.getUid());
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_num, item.getTotal());

                // Incomes are rounded half-even to whole units: "7.5" gives 8 and "8.5" gives 8.
                DecimalFormat df = new DecimalFormat("0");
                // Empty values show the layout's "0云币", set on every bind as holders are recycled.
                holder.setText(R.id.tv_income2, "0云币");
                holder.setText(R.id.tv_income1, "0云币");
                if (!ComUtil.isEmpty(item.getIncome())) {
                    String income = df.format(Double.valueOf(item.getIncome())) + "云币";
                    holder.setText(R.id.tv_income2, income);
                }

                if (!ComUtil.isEmpty(item.getDayIncome())) {
                    String income = df.format(Double.valueOf(item.getDayIncome())) + "云币";
                    holder.setText(R.id.tv_income1, income);
                }
                if (!ComUtil.isEmpty(item.getAvatar())) {
                    holder.setGlideImage(R.id.iv_head, item.getAvatar(), R.mipmap.ic_game, ApprenticeSearchActivity.this);
                }
            }
        };

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv.setAdapter(mLRecyclerViewAdapter);

        lrv.setFooterViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);
        lrv.setHeaderViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);

        // A pull before any search sends the empty starting text, because this path skips the
        // emptiness check in onClick.
        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageData();
            }
        });

        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                currentPage++;
                getPageData();
            }
        });
        // Load-more is disabled, so results come only from refreshes and searches, one page at a
        // time.
        lrv.setLoadMoreEnabled(false);
    }

    /**
     * Marks the next reply as a replacement of the current rows.
     */
    private void getFirstPageData() {
        isDownRefesh = true;
        currentPage = 0;
        getPageData();
    }

    private void getPageData() {
        // Always asks for page 1 with the stored search text; the reply returns through
        // getUserRelationList.
        getPresenter().getUserRelationList(search, 1, true, false);
    }

    private void refreshData() {
        // Returns early when the views were already unbound before the reply arrived.
        if (lrv == null) {
            return;
        }
        // The page size the presenter asks for.
        lrv.refreshComplete(20);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        isDownRefesh = false;
        isLoadMore = false;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The trimmed text is stored even when it is empty, so clearing the field and
                // tapping search keeps the old rows on screen, but a later pull then sends empty
                // text.
                search = etSearch.getText().toString().trim();
                if (!ComUtil.isEmpty(search)) {
                    getFirstPageData();
                }
                break;
        }
    }

    @Override
    public void getUserRelationList(BaseResponse<InviteFriendsDataInfo> res) {
        // A refresh reply replaces mData with the reply's top list; if both flags are clear, the
        // rows stay and only the indicator ends.
        if (isDownRefesh) {
            mData.clear();
            mData.addAll(res.getData().getTopList());
        }

        if (isLoadMore) {
            mData.addAll(res.getData().getTopList());
        }
        refreshData();
    }

    /**
     * Required by the shared contract; this screen never requests the income list, so the method
     * does nothing.
     */
    @Override
    public void getUserLevelVIPIncome(BaseResponse<List<OrderInfo>> res) {

    }
}
