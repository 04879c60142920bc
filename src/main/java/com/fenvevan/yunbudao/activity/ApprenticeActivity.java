/*
 * Shows two paged lists on one screen, chosen by the type field: users with their totals and
 * incomes, and income records with date, kind and amount. Each list has its own adapter, page
 * counter and pair of refresh and load-more flags. Pulls, scrolls to the end and tab taps go
 * through getFirstPageData or getPageData, which ask the presenter for the current tab's page.
 * Replies come back through getUserRelationList or getUserLevelVIPIncome, which replace or extend
 * that tab's rows according to its flags and then call refreshData to end the indicator and
 * redraw.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Both createPresenter and createView supply this activity, which implements the contract view
 * whose two callbacks at the end of the class take the list replies.
 */
public class ApprenticeActivity extends BaseActivity<ApprenticeActivityCon.View, ApprenticeActivityCon.Presenter> implements ApprenticeActivityCon.View {


    @BindView(R.id.lrv1)
    LRecyclerView lrv1;
    @BindView(R.id.lrv2)
    LRecyclerView lrv2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_rv2)
    LinearLayout llRv2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    /**
     * State for the first tab: rows in mData, pages counted from 1, and flags telling
     * getUserRelationList whether a reply replaces or extends mData.
     */
    private RecyclerAdapter<UserInfo> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean isLoadMore = false;
    private boolean isDownRefesh = false;
    private int currentPage = 1;
    private ArrayList<UserInfo> mData = new ArrayList<>();


    /**
     * The same set for the second tab, read only by getUserLevelVIPIncome; each callback touches
     * only its own list, so a late reply for one tab cannot change the other tab's rows.
     */
    private RecyclerAdapter<OrderInfo> adapter1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter1;
    private boolean isLoadMore1 = false;
    private boolean isDownRefesh1 = false;
    private int currentPage1 = 1;
    private ArrayList<OrderInfo> mData1 = new ArrayList<>();
    private int type = 0;//0: apprentice list, 1: commission income list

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
        return R.layout.activity_apprentice;
    }

    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this, true);
        // Views must be bound before any bound field is used, and both lists need their adapters
        // before the first request, because refreshData notifies them when the reply arrives.
        ButterKnife.bind(this);
        tvTitle.setText("徒弟详情");
        ivSearch.setVisibility(View.VISIBLE);
        initLRecyclerVeiw();
        initLRecyclerVeiw1();
        // Loads the first tab, since type starts at 0.
        getFirstPageData();
    }

    private void initLRecyclerVeiw() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lrv1.setLayoutManager(manager);
        lrv1.setRefreshProgressStyle(23);
        lrv1.setArrowImageView(R.mipmap.news_renovate);
        lrv1.setLoadingMoreProgressStyle(22);

        // Binds one user row, setting every text field on each bind.
        adapter = new RecyclerAdapter<UserInfo>(this, mData, R.layout.layout_item_apprentice) {
            @Override
            public void convert(RecycleHolder holder, UserInfo item, int position) {
                holder.setText(R.id.tv_id, "ID:" + item.getUid());
                holder.setText(R.id.tv_num, item.getTotal());

                // A row without a name shows the uid in its place.
                if (ComUtil.isEmpty(item.getName())) {
                    holder.setText(R.id.tv_name, item.getUid());
                } else {
                    holder.setText(R.id.tv_name, item.getName());
                }

                // Pattern "0" prints no decimals and rounds half-even, so an income of "12.5"
                // shows as 12 and "13.5" as 14 before the suffix. A value that is not a number
                // makes Double.valueOf throw NumberFormatException.
                DecimalFormat df = new DecimalFormat("0");
                // Empty values show the layout's "0云币"; holders are recycled, so it is set on every
                // bind rather than left from an earlier row.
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
                    holder.setGlideImage(R.id.iv_head, item.getAvatar(), R.mipmap.ic_game, ApprenticeActivity.this);
                }
            }
        };

        // The list shows this wrapper, not the bare adapter, so refreshData calls
        // notifyDataSetChanged on the wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        lrv1.setAdapter(mLRecyclerViewAdapter);

        lrv1.setFooterViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);
        lrv1.setHeaderViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);

        // getFirstPageData picks the tab by type, not by which list was pulled.
        lrv1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageData();
            }
        });

        // Marks the request as an append and advances the page before asking, so after page 1 the
        // next call asks for page 2.
        lrv1.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                currentPage++;
                getPageData();
            }
        });
    }

    private void initLRecyclerVeiw1() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lrv2.setLayoutManager(manager);
        lrv2.setRefreshProgressStyle(23);
        lrv2.setArrowImageView(R.mipmap.news_renovate);
        lrv2.setLoadingMoreProgressStyle(22);

        adapter1 = new RecyclerAdapter<OrderInfo>(this, mData1, R.layout.layout_item_commission) {
            @Override
            public void convert(RecycleHolder holder, OrderInfo item, int position) {
                // ComUtil.stringToDate rewrites the creation time from the full date-time pattern
                // to the day-only pattern.
                holder.setText(R.id.tv_date, ComUtil.stringToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                // A record with no kind gets a fixed default label; this local type hides the tab
                // field of the same name only inside convert.
                String type = ComUtil.isEmpty(item.getType()) ? "用户提成收益" : item.getType();
                holder.setText(R.id.tv_type, type);

                if (!ComUtil.isEmpty(item.getNickname())) {
                    holder.setText(R.id.tv_name, item.getNickname());
                } else {
                    holder.setText(R.id.tv_name, item.getUid());
                }

                // The amount is rounded to a whole number in the same way as the incomes in the
                // first list.
                DecimalFormat df = new DecimalFormat("0");
                if (!ComUtil.isEmpty(item.getMoney())) {
                    String money = df.format(Double.parseDouble(item.getMoney())) + "云币";
                    holder.setText(R.id.tv_coin, money);
                }
            }
        };

        mLRecyclerViewAdapter1 = new LRecyclerViewAdapter(adapter1);
        lrv2.setAdapter(mLRecyclerViewAdapter1);

        lrv2.setFooterViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);
        lrv2.setHeaderViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);

        // Both lists route refresh and load-more through the shared getFirstPageData and
        // getPageData, which pick the tab by type.
        lrv2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageData();
            }
        });

        lrv2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances only this tab's counter, currentPage1, and leaves the first tab's page
                // as it is.
                isLoadMore1 = true;
                currentPage1++;
                getPageData();
            }
        });
    }

    /**
     * Starts again at page 1 for the current tab. The down-refresh flag tells the response handler
     * to clear the list before adding rows; a load-more flag left by a failed request is dropped.
     */
    private void getFirstPageData() {
        if (type == 0) {
            isDownRefesh = true;
            isLoadMore = false;
            currentPage = 1;
            getPageData();
        } else if (type == 1) {
            isDownRefesh1 = true;
            isLoadMore1 = false;
            currentPage1 = 1;
            getPageData();
        }
    }

    /**
     * Requests the tab named by type at that tab's current page, with an empty search string for
     * the first tab. The reply returns through getUserRelationList or getUserLevelVIPIncome.
     */
    private void getPageData() {
        if (type == 0) {
            getPresenter().getUserRelationList("", currentPage, true, false);
        } else if (type == 1) {
            getPresenter().getUserLevelVIPIncome(currentPage1, true, false);
        }
    }

    /**
     * Runs after a response for the given tab, which need not be the one shown now. It ends the
     * refresh or load-more indicator of that tab's list (page size 20, as the presenter asks for)
     * and redraws, then clears that tab's flags so a later response is not applied twice. The null
     * check covers views already unbound when the response arrives late.
     */
    private void refreshData(int tab) {
        if (tab == 0) {
            if (lrv1 == null) {
                return;
            }
            lrv1.refreshComplete(20);
            mLRecyclerViewAdapter.notifyDataSetChanged();
            isDownRefesh = false;
            isLoadMore = false;
        } else if (tab == 1) {
            if (lrv2 == null) {
                return;
            }

            lrv2.refreshComplete(20);
            mLRecyclerViewAdapter1.notifyDataSetChanged();
            isDownRefesh1 = false;
            isLoadMore1 = false;
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.ll_list1, R.id.ll_list2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                gotoApprenticeSearchActivity();
                break;
            // Switching tab moves the underline, swaps which list is visible and reloads page 1.
            // A response still pending for the old tab completes the old tab's list.
            case R.id.ll_list1:
                type = 0;
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                lrv1.setVisibility(View.VISIBLE);
                // The second list sits inside llRv2, so this container is hidden and shown rather
                // than lrv2 itself.
                llRv2.setVisibility(View.GONE);
                getFirstPageData();
                break;
            case R.id.ll_list2:
                type = 1;
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                lrv1.setVisibility(View.GONE);
                llRv2.setVisibility(View.VISIBLE);
                getFirstPageData();
                break;
        }
    }

    private void gotoApprenticeSearchActivity() {
        startActivity(new Intent(this, ApprenticeSearchActivity.class));
    }

    /**
     * A refresh replaces mData with the reply's top list and a load-more appends it: with 20 rows
     * shown, a load-more reply of 20 leaves mData holding 40. If neither flag is set, the rows
     * stay as they are, but refreshData still ends the indicator.
     */
    @Override
    public void getUserRelationList(BaseResponse<InviteFriendsDataInfo> res) {
        if (isDownRefesh) {
            mData.clear();
            mData.addAll(res.getData().getTopList());
        }

        if (isLoadMore) {
            mData.addAll(res.getData().getTopList());
        }
        refreshData(0);
    }

    /**
     * Same merge for the second tab, using the reply's list itself on mData1; refreshData(1) runs
     * even when the first tab is the one shown.
     */
    @Override
    public void getUserLevelVIPIncome(BaseResponse<List<OrderInfo>> res) {
        if (isDownRefesh1) {
            mData1.clear();
            mData1.addAll(res.getData());
        }

        if (isLoadMore1) {
            mData1.addAll(res.getData());
        }
        refreshData(1);
    }
}
