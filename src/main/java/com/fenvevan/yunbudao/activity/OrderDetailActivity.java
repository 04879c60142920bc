/*
 * Shows a paged list of income and expense order records, with income and expense totals and a
 * popup filter over the records. `init` binds the views, sets up the pull-to-refresh list and asks
 * the presenter for page 1 and for the totals. Pull-to-refresh and the filter popup both restart
 * at page 1, while load-more bumps `currentPage`; each request carries the current `type`. The
 * presenter answers through `orderList` and `sumPayAndIncome`. `orderList` uses the
 * `isDownRefesh`/`isLoadMore` flags to replace or extend `mData`, the list the adapter reads, and
 * then `refreshData` clears both flags.
 */
package com.fenvevan.yunbudao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenvevan.lib_common.adapter.PopwindowAdapter;
import com.fenvevan.lib_common.adapter.RecycleHolder;
import com.fenvevan.lib_common.adapter.RecyclerAdapter;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.CommonInfo;
import com.fenvevan.lib_common.bean.OrderInfo;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.PopWindowUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.OrderDetailActivityCon;
import com.fenvevan.yunbudao.presenter.OrderDetailActivityPre;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailActivityCon.View, OrderDetailActivityCon.Presenter> implements OrderDetailActivityCon.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.lrv)
    LRecyclerView lrv;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_disbursement)
    TextView tvDisbursement;

    /**
     * Inner adapter that binds each `OrderInfo` row; it is wrapped by `mLRecyclerViewAdapter`, and
     * change notifications go to the wrapper.
     */
    private RecyclerAdapter<OrderInfo> adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set before a request and read when `orderList` answers; `refreshData` clears it after every
     * response.
     */
    private boolean isLoadMore = false;//是否是上拉加载更多
    private boolean isDownRefesh = false;// 是否是下拉刷新
    /**
     * One-based page number, incremented before each load-more request.
     */
    private int currentPage = 1;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it changes what
     * the list shows once the wrapper is notified.
     */
    private ArrayList<OrderInfo> mData = new ArrayList<>();
    /**
     * Filter chosen in the popup: empty for all, "1" for income, "0" for expense.
     */
    private String type = "";

    @Override
    public OrderDetailActivityCon.Presenter createPresenter() {
        return new OrderDetailActivityPre(this);
    }

    @Override
    public OrderDetailActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    public void init() {
        //是为activity单独设置状态栏颜色的方法，这种方法能设置状态栏字体颜色的深浅
        StatusBarUtils.with(this)
                .init();
        //将状态栏文字颜色改为深色
        ComUtil.changeStatusBarTextColor(this, true);
        // Must run before any bound field is used: `tvTitle` and `lrv` below are null until it
        // does.
        ButterKnife.bind(this);

        tvTitle.setText("订单明细");

        // The list and its wrapper adapter are built before the first request, because
        // `refreshData` calls `mLRecyclerViewAdapter` when the response arrives.
        initLRecyclerVeiw();
        getFirstPageData();
    }


    private void initLRecyclerVeiw() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lrv.setLayoutManager(manager);
        //设置区头样式
        lrv.setRefreshProgressStyle(23);
        //设置区头箭头的图片
        lrv.setArrowImageView(R.mipmap.news_renovate);
        //设置区尾样式
        lrv.setLoadingMoreProgressStyle(22);

        //adapter
        adapter = new RecyclerAdapter<OrderInfo>(this, mData, R.layout.layout_item_order) {
            @Override
            public void convert(RecycleHolder holder, OrderInfo info, int position) {
                // `0` is an expense shown with a minus sign and `1` is income shown with a plus
                // sign. Any other value sets neither `tv_type` nor `tv_num`.
                switch (info.getPayOrIncome()) {
                    case 0:
                        holder.setText(R.id.tv_type, "支出");
                        holder.setText(R.id.tv_num, "-" + ComUtil.coinToRMB(info.getMoney()) + "元");
                        break;
                    case 1:
                        holder.setText(R.id.tv_type, "收益");
                        holder.setText(R.id.tv_num, "+" + ComUtil.coinToRMB(info.getMoney()) + "元");
                        break;

                }


                holder.setText(R.id.tv_date, info.getCreateTime());
                holder.setText(R.id.tv_remark, info.getRemark());

                // Visibility and colour are reset on every bind because holders are reused. The
                // branches below then change only what differs from this default.
                holder.setVisible(R.id.tv_status, true);
                holder.setVisible(R.id.tv_tips, false);
                holder.setTextColor(R.id.tv_status, R.color.text_grey_666666);
                // Status codes are compared as strings, with the constant first, so a null status
                // falls through to the final branch and shows as in approval.
                if ("2".equals(info.getStatus())) {
                    holder.setText(R.id.tv_status, "已审批");
                } else if ("3".equals(info.getStatus())) {
                    holder.setText(R.id.tv_status, "已结算");
                    // Only the settled state is green; the others keep the grey set above.
                    holder.setTextColor(R.id.tv_status, R.color.app_color_green);
                } else if ("4".equals(info.getStatus())) {
                    // Only the rejected state shows the `tv_tips` view.
                    holder.setText(R.id.tv_status, "已驳回");
                    holder.setVisible(R.id.tv_tips, true);
                } else {
                    holder.setText(R.id.tv_status, "审批中");
                }


            }
        };


        // The wrapper adds the refresh header and load-more footer around the inner adapter.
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
                // For example, after page 1 is shown this requests page 2, and the response is
                // appended to the end of `mData`.
                isLoadMore = true;
                currentPage++;
                getOrderList();
            }
        });
    }

    /**
     * Resets to page 1 and reloads the totals; used by the first load, pull-to-refresh and the
     * filter popup. A load-more flag left by a failed request is dropped.
     */
    private void getFirstPageData() {
        isDownRefesh = true;
        isLoadMore = false;
        currentPage = 1;
        getOrderList();
        // Totals are fetched separately from the list, and their answer arrives in
        // `sumPayAndIncome`.
        getPresenter().sumPayAndIncome(true, false);
    }

    private void getOrderList() {
        // `type` is passed as the filter: `""` for all records, `"1"` for income or `"0"` for
        // expense.
        getPresenter().orderList(type, currentPage, true, false);
    }

    private void refreshData() {
        // `lrv` is set to null when the bindings are cleared, so a response that arrives after
        // that returns here without touching the list.
        if (lrv == null) {
            return;
        }
        // Ends the header or footer animation (page size 20, as the presenter asks for); both
        // flags are cleared so the next response is not handled as a refresh or a load-more.
        lrv.refreshComplete(20);
        mLRecyclerViewAdapter.notifyDataSetChanged();
        isDownRefesh = false;
        isLoadMore = false;


    }

    /**
     * The popup positions 0 to 2 map to the `type` values in the switch below, so the order of
     * `datas` must match those cases.
     */
    private void showPopwindow() {
        List<String> datas = new ArrayList<>();
        datas.add("全部");
        datas.add("收益");
        datas.add("支出");
        PopWindowUtils.show(this, llChoose, new PopwindowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PopWindowUtils.dismiss();
                switch (position) {
                    case 0:
                        type = "";
                        break;
                    case 1:
                        type = "1";
                        break;
                    case 2:
                        type = "0";
                        break;
                }
                // The sort label shows the chosen entry's text, for example "收益" for position 1.
                tvSort.setText(datas.get(position));
                // A new filter always reloads from page 1, so pages fetched under the old filter
                // are replaced.
                getFirstPageData();
            }
        }, datas);

    }


    @Override
    @OnClick({R.id.iv_back, R.id.ll_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_choose:
                showPopwindow();
                break;

            default:
                break;
        }
    }

    @Override
    public void orderList(BaseResponse<List<OrderInfo>> response) {
        // A refresh clears the load-more flag, so the two never add the same page together.
        if (isDownRefesh) {
            mData.clear();
            mData.addAll(response.getData());

        }

        // When both flags are false, for example on a response to a request started before a
        // refresh reset them, `mData` is left unchanged and only the footer/header is stopped.
        if (isLoadMore) {
            mData.addAll(response.getData());
        }
        refreshData();

    }

    @Override
    public void sumPayAndIncome(BaseResponse<CommonInfo> response) {
        // Both totals pass through the same conversion as the row amounts, with a fixed plus sign
        // for income and minus sign for expense.
        CommonInfo info = response.getData();
        tvIncome.setText("+" + ComUtil.coinToRMB(info.getSumIncome()) + "元");
        tvDisbursement.setText("-" + ComUtil.coinToRMB(info.getSumPay()) + "元");
    }

}
