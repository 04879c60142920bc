/*
 * Shows the balance and income passed in the intent, plus a paged list of order records that can
 * be pulled to refresh or scrolled to extend. getFirstPageData and the load-more listener set
 * currentPage and a mode flag, then ask the presenter for that page. The response arrives in
 * orderList, which replaces or appends to mData, and refreshData then ends the list's loading
 * state and clears both flags. mData is shared with the row adapter inside LRecyclerViewAdapter,
 * so changes show once that wrapper is notified.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.fenvevan.lib_common.bean.OrderInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.IncomeActivityCon;
import com.fenvevan.yunbudao.presenter.IncomeActivityPre;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends BaseActivity<IncomeActivityCon.View, IncomeActivityCon.Presenter> implements IncomeActivityCon.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_income)
    TextView tvIncome;

    @BindView(R.id.lrv)
    LRecyclerView lrv;
    /**
     * Tell orderList whether to replace or append. If neither is set when a response arrives, the
     * page is dropped but the list still leaves its loading state.
     */
    private boolean isLoadMore = false;
    private boolean isDownRefesh = false;
    /**
     * 1-based page number; load-more raises it before requesting, and only getFirstPageData sets
     * it back to 1.
     */
    private int currentPage = 1;
    private RecyclerAdapter<OrderInfo> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private ArrayList<OrderInfo> mData = new ArrayList<>();
    private String balance;
    private String income;


    @Override
    public IncomeActivityCon.Presenter createPresenter() {
        return new IncomeActivityPre(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_income;
    }

    @Override
    public IncomeActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {


        StatusBarUtils.with(this)
                .init();

        //动态修改状态栏文字颜色
        ComUtil.changeStatusBarTextColor(this, true);

        ButterKnife.bind(this);

        tvTitle.setText("收益界面");

        balance = getIntent().getStringExtra("BALANCE");

        income = getIntent().getStringExtra("INCOME");

        // decimalFormat only shapes the displayed text; the raw strings stay in the fields. Empty
        // extras leave the layout's text.
        if (!ComUtil.isEmpty(balance)) {
            tvBalance.setText(ComUtil.decimalFormat(balance) + "云币");
        }

        if (!ComUtil.isEmpty(income)) {
            tvIncome.setText(ComUtil.decimalFormat(income) + "云币");
        }

        // The list and adapter must exist before the first request, since orderList writes into
        // mData and notifies mLRecyclerViewAdapter.
        initLRecyclerVeiw();

        getFirstPageData();

    }

    /***
     * 初始化刷新和加载更多控件
     */

    private void initLRecyclerVeiw() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lrv.setLayoutManager(layoutManager);
        lrv.setRefreshProgressStyle(23);
        lrv.setArrowImageView(R.mipmap.news_renovate);
        lrv.setLoadingMoreProgressStyle(22);

        adapter = new RecyclerAdapter<OrderInfo>(IncomeActivity.this, mData, R.layout.layout_item_order) {
            @Override
            public void convert(RecycleHolder holder, OrderInfo orderInfo, int position) {

                // Status is hidden on every row of this screen.
                holder.setVisible(R.id.tv_status,false);

                // 0 is an expense shown with a minus sign and 1 an income shown with a plus sign.
                // Any other value sets neither tv_type nor tv_num.
                switch (orderInfo.getPayOrIncome()) {

                    case 0:
                        holder.setText(R.id.tv_type, "支出");
                        holder.setText(R.id.tv_num, "-" + ComUtil.decimalFormat(orderInfo.getMoney()) + "云币");
                        break;

                    case 1:
                        holder.setText(R.id.tv_type, "收益");
                        holder.setText(R.id.tv_num, "+" + ComUtil.decimalFormat(orderInfo.getMoney()) + "云币");
                        break;

                }

                holder.setText(R.id.tv_date, orderInfo.getCreateTime());
                holder.setText(R.id.tv_remark, orderInfo.getRemark());

            }
        };

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);

        lrv.setAdapter(mLRecyclerViewAdapter);

        lrv.setFooterViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);
        lrv.setHeaderViewColor(R.color.color_blue, R.color.text_gray, R.color.elegant_bg);


        lrv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                getFirstPageData();

            }
        });

        lrv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only the append flag and the page change here; isDownRefesh is left as it is.
                isLoadMore = true;
                currentPage++;

                getOrderList();

            }

        });


    }

    /***
     * 获取信息列表第一页
     */

    private void getFirstPageData() {
        // Each refresh resets to page 1 so the response replaces the list, and drops a load-more
        // flag that a failed request left set.
        isDownRefesh = true;
        isLoadMore = false;
        currentPage = 1;

        getOrderList();

    }

    /***
     * 获取信息列表
     */

    private void getOrderList() {
        // Reads currentPage at call time, so callers set it first.
        getPresenter().orderList("1",currentPage, true, false);
    }

    /***
     * 刷新列表控件
     */

    private void refreshData() {
        // Returns early when the list view is not bound.
        if (lrv == null) {
            return;
        }

        // Passes the page size (20, as the presenter asks for) so the list can end its refresh or
        // load-more state.
        lrv.refreshComplete(20);

        mLRecyclerViewAdapter.notifyDataSetChanged();

        isDownRefesh=false;
        isLoadMore=false;

    }

    /***
     * 跳转订单详情页面
     */

    private void gotoOrderDetailActivity() {
        startActivity(new Intent(this, OrderDetailActivity.class));
    }

    @Override
    @OnClick({R.id.iv_back, 2131296634, 2131296611, 2131296317})
    public void onClick(View view) {

        // btn_more posts event 1001 through EventBusUtils before closing. rl_order_detail opens
        // OrderDetailActivity with no extras.
        switch (view.getId()) {

            case R.id.btn_more:

                EventBusUtils.sendMessage(1001);

                finish();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_order_detail:
                gotoOrderDetailActivity();
                break;

        }

    }


    @Override
    public void orderList(BaseResponse<List<OrderInfo>> data) {

        // For example, with 20 rows shown, a load-more page of 20 leaves 40 in mData, and a
        // refresh after that goes back to the 20 rows of page 1.
        if (isDownRefesh) {
            mData.clear();
            mData.addAll(data.getData());
        }

        if (isLoadMore) {
            mData.addAll(data.getData());
        }

        refreshData();

    }
}
