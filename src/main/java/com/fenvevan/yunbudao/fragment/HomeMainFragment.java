/*
 * Drives the home tab: a lazily set-up fragment whose RecyclerView shows a header (image carousel,
 * scrolling headline text, shortcut tabs, task entries, a horizontal recommendation strip) above a
 * paged game list. init wires the views and click routing, shows the leaderboard dialog only when
 * the stored date differs from today's, and asks GameSDKUtils for a token whose reply comes back
 * through MyHandler. onFragmentFirst must follow init, because it builds the adapter around the
 * header view and only then requests banners, the first game page and the app version. Presenter
 * results return through the View callbacks, which update the shared lists mData, bannersText and
 * bannersCarouselPicture and redraw.
 */
package com.fenvevan.yunbudao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.fenvevan.lib_common.adapter.PopwindowAdapter;
import com.fenvevan.lib_common.base.BaseLazyFragment;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.BannerDataInfo;
import com.fenvevan.lib_common.bean.BannerInfo;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.bean.JuXiangWanTokenInfo;
import com.fenvevan.lib_common.bean.RecommendInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.VersionUpdateInfo;
import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.lib_common.listener.PermissionsListener;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.lib_common.utils.PermissionsUtils;
import com.fenvevan.lib_common.utils.PopWindowUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.activity.GameActivity;
import com.fenvevan.yunbudao.activity.GameDetailsActivity;
import com.fenvevan.yunbudao.activity.GameSearchActivity;
import com.fenvevan.yunbudao.activity.InviteFriendsActivity;
import com.fenvevan.yunbudao.activity.RecommendActivity;
import com.fenvevan.yunbudao.activity.RewardActivity;
import com.fenvevan.yunbudao.activity.TaskDailyActivity;
import com.fenvevan.yunbudao.activity.TaskLongActivity;
import com.fenvevan.yunbudao.activity.TaskNewbieActivity;
import com.fenvevan.yunbudao.activity.TaskWeekActivity;
import com.fenvevan.yunbudao.adapter.HomeMainAdapter;
import com.fenvevan.yunbudao.adapter.RecommendAdapter;
import com.fenvevan.yunbudao.contract.HomeMainFragmentCon;
import com.fenvevan.yunbudao.presenter.HomeMainFragmentPre;
import com.fenvevan.yunbudao.utils.GameSDKUtils;
import com.fenvevan.yunbudao.view.LeaderboardDialog;
import com.fenvevan.yunbudao.view.UpdateDialog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the presenter's view, since createView returns this, and as the single click
 * listener for every header widget found in init.
 */
public class HomeMainFragment extends BaseLazyFragment<HomeMainFragmentCon.View, HomeMainFragmentCon.Presenter> implements HomeMainFragmentCon.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SmartRefreshLayout home_refreshLayout;
    /**
     * Replaced by getBannerResult for type 2; each entry's image URL is filled in later by
     * previewImage, matched on its bannerPath.
     */
    private List<BannerInfo> bannersCarouselPicture = new ArrayList<>();
    /**
     * Replaced by getBannerResult for type 1; only each entry's name reaches the headline text
     * banner.
     */
    private List<BannerInfo> bannersText = new ArrayList<>();
    private List<BannerInfo> bannersRecommend = new ArrayList<>();
    private HomeMainAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View viewHead;
    private MZBannerView banner;
    private TextBannerView tvBanner;
    /**
     * Page asked for by the next gameList request; getFirstData resets it to 1 and each load-more
     * increments it before requesting.
     */
    private int currentPage = 1;
    /**
     * These two mode flags tell gameList whether a reply replaces or extends mData; refreshData
     * clears both once a reply has been applied.
     */
    private boolean isLoadMore = false;
    private boolean isDownRefesh = false;
    /**
     * gameList changes this same list in place with clear and addAll, and item clicks read it by
     * the position the adapter reports.
     */
    private List<GameInfo> mData = new ArrayList<>();
    private UpdateDialog updateDialog;
    private LeaderboardDialog leaderboardDialog;
    private RecyclerView rv_recommend;
    private RecommendAdapter recommendAdapter;
    private LinearLayout ll_task_newbie;
    private LinearLayout ll_task_daily;
    private LinearLayout ll_task_week;
    private LinearLayout ll_task_long;
    private RecyclerView lrv;
    private ImageView ivRecommend1;
    private ImageView ivRecommend2;
    private ImageView ivRecommend3;
    private LinearLayout ll_search;
    private LinearLayout ll_tab_01;
    private LinearLayout ll_tab_02;
    private LinearLayout ll_tab_03;
    private LinearLayout ll_tab_04;
    private LinearLayout ll_tab_05;
    private LinearLayout ll_tab_06;
    private LinearLayout llPopwindowSort;
    private TextView tvSort;
    private TextView tv_game_center;
    @BindView(R.id.iv_invite_friends)
    ImageView ivInviteFriends;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_invite_friends)
    LinearLayout llInviteFriends;
    @BindView(R.id.view_title_line)
    View viewTitleLine;

    @Override
    public HomeMainFragmentCon.Presenter createPresenter() {
        return new HomeMainFragmentPre(mContext);
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
        // The title bar starts hidden; the scroll listener from addLrvListener shows it once the
        // header has scrolled far enough.
        rlTitle.setVisibility(View.GONE);
        tvTitle.setText("云不倒");
        tvTitle.setTextColor(getResources().getColor(R.color.black_333333));
        rlTitle.setBackgroundResource(R.color.theme_title);
        ivBack.setVisibility(View.INVISIBLE);
        viewTitleLine.setVisibility(View.INVISIBLE);
        // Inflated without a parent so initAdapter can hand it to HomeMainAdapter as the header
        // view; every header widget below is found through it rather than through the fragment's
        // root view.
        viewHead = LayoutInflater.from(mContext).inflate(R.layout.layout_head_main, null, false);
        llPopwindowSort = viewHead.findViewById(R.id.ll_popwindow_sort);
        tvSort = viewHead.findViewById(R.id.tv_sort);
        tvBanner = viewHead.findViewById(R.id.tv_banner);
        tv_game_center = viewHead.findViewById(R.id.tv_game_center);
        ll_task_newbie = viewHead.findViewById(R.id.ll_task_newbie);
        ll_task_daily = viewHead.findViewById(R.id.ll_task_daily);
        ll_task_week = viewHead.findViewById(R.id.ll_task_week);
        ll_task_long = viewHead.findViewById(R.id.ll_task_long);
        ivRecommend1 = viewHead.findViewById(R.id.iv_recommend1);
        ivRecommend2 = viewHead.findViewById(R.id.iv_recommend2);
        ivRecommend3 = viewHead.findViewById(R.id.iv_recommend3);
        ll_search = viewHead.findViewById(R.id.ll_search);
        ll_tab_01 = viewHead.findViewById(R.id.ll_tab_01);
        ll_tab_02 = viewHead.findViewById(R.id.ll_tab_02);
        ll_tab_03 = viewHead.findViewById(R.id.ll_tab_03);
        ll_tab_04 = viewHead.findViewById(R.id.ll_tab_04);
        ll_tab_05 = viewHead.findViewById(R.id.ll_tab_05);
        ll_tab_06 = viewHead.findViewById(R.id.ll_tab_06);
        rv_recommend = viewHead.findViewById(R.id.rv_recommend);
        // All header widgets share this fragment's onClick, which dispatches on view id.
        llPopwindowSort.setOnClickListener(this);
        tv_game_center.setOnClickListener(this);
        ll_task_newbie.setOnClickListener(this);
        ll_task_daily.setOnClickListener(this);
        ll_task_week.setOnClickListener(this);
        ll_task_long.setOnClickListener(this);
        ivRecommend1.setOnClickListener(this);
        ivRecommend2.setOnClickListener(this);
        ivRecommend3.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_tab_01.setOnClickListener(this);
        ll_tab_02.setOnClickListener(this);
        ll_tab_03.setOnClickListener(this);
        ll_tab_04.setOnClickListener(this);
        ll_tab_05.setOnClickListener(this);
        ll_tab_06.setOnClickListener(this);
        // The list and the refresh layout belong to the fragment's own layout, unlike the header
        // widgets above.
        lrv = view.findViewById(R.id.lrv);
        home_refreshLayout = view.findViewById(R.id.home_refreshLayout);

        banner = viewHead.findViewById(R.id.banner);
        banner.setIndicatorRes(R.mipmap.ic_indicator_nor, R.mipmap.ic_indicator_press);

        Glide.with(this).load(R.mipmap.gif_invite_friends1).into(ivInviteFriends);
        // Needs rv_recommend, so it must stay after that lookup.
        initRecommendAdapter();

        // The token request is made only when a device id was stored earlier; MyHandler parses the
        // reply for message code 7.
        String deviceId = SharedPreferencesUtil.getString(getContext(), "deviceId", "");
        String oaid = SharedPreferencesUtil.getString(getContext(), "oaid", "");
        if (!ComUtil.isEmpty(deviceId)) {
            GameSDKUtils.getJuXiangWangToken(getContext(), handler, deviceId, oaid);
        }


        // Today's yyyy-MM-dd string is stored before the dialog shows, so any later init whose
        // stored value already equals today's string skips the dialog until the date string
        // changes.
        String dateStr = ComUtil.getDateStr(new Date(), "yyyy-MM-dd");
        String dateStrSp = SharedPreferencesUtil.getString(getContext(), "date", "");
        if (!dateStr.equals(dateStrSp)) {
            SharedPreferencesUtil.putString(getContext(), "date", dateStr);
            showLeaderboardDialog();
        }

    }

    /**
     * Fills the strip with three entries that share one empty RecommendInfo object, so only the
     * position of a click tells them apart.
     */
    private void initRecommendAdapter() {
        List<RecommendInfo> datas = new ArrayList<>();
        RecommendInfo info = new RecommendInfo();
        datas.add(info);
        datas.add(info);
        datas.add(info);
        recommendAdapter = new RecommendAdapter(mContext);
        rv_recommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter.setDatas(datas);
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 and 1 open fixed game ids through gotoDuoyouDetail and position 2
                // opens RecommendActivity; the list holds just these three entries.
                switch (position) {
                    case 0:
                        GameSDKUtils.gotoDuoyouDetail(getContext(), "1500009827");
                        break;
                    case 1:
                        GameSDKUtils.gotoDuoyouDetail(getContext(), "1500009782");
                        break;
                    case 2://更多推荐
                        gotoRecommendActivity();
                        break;
                }
            }

            @Override
            public void onHeadItemClick(View view, int position) {
            }
        });

    }

    private void gotoTaskNewbieActivity() {
        startActivity(new Intent(getContext(), TaskNewbieActivity.class));
    }

    private void gotoTaskDailyActivity() {
        startActivity(new Intent(getContext(), TaskDailyActivity.class));
    }

    private void gotoTaskWeekActivity() {
        startActivity(new Intent(getContext(), TaskWeekActivity.class));
    }

    private void gotoTaskLongActivity() {
        startActivity(new Intent(getContext(), TaskLongActivity.class));
    }

    private void gotoGameDetailsActivity() {
        startActivity(new Intent(getContext(), GameDetailsActivity.class));
    }

    private void gotoInviteFriendsActivity() {
        startActivity(new Intent(getContext(), InviteFriendsActivity.class));
    }

    private void gotoRecommendActivity() {
        startActivity(new Intent(getContext(), RecommendActivity.class));
    }

    /**
     * The type goes out as the TYPE extra; this fragment passes 0 from the game-center entries and
     * 1 from ll_tab_05.
     */
    private void gotoGameActivity(int type) {
        Intent intent = new Intent(getContext(), GameActivity.class);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    private void gotoGameSearchActivity() {
        startActivity(new Intent(getContext(), GameSearchActivity.class));
    }

    private void gotoRewardActivity() {
        startActivity(new Intent(getContext(), RewardActivity.class));
    }

    /**
     * Each opening resets the label to the first option, so an earlier choice is not kept; picking
     * an item closes the popup and only changes tvSort's text, with no data request.
     */
    private void showPopwindow() {
        List<String> datas = new ArrayList<>();
        datas.add("时间排序");
        datas.add("时间排序1");
        datas.add("时间排序2");
        tvSort.setText(datas.get(0));
        PopWindowUtils.show(getContext(), llPopwindowSort, new PopwindowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopWindowUtils.dismiss();
                tvSort.setText(datas.get(position));
            }
        }, datas);
    }

    /**
     * A dialog still showing is dismissed and dropped before a fresh one is made, so one
     * leaderboard dialog is open at a time; its data arrives later in getUserTopList.
     */
    private void showLeaderboardDialog() {
        if (leaderboardDialog != null && leaderboardDialog.isShowing()) {
            leaderboardDialog.dismiss();
            leaderboardDialog = null;
        }
        leaderboardDialog = new LeaderboardDialog(getContext(), null);
        leaderboardDialog.show();
        getPresenter().getUserTopList(true, false);
    }

    private void dissmissLeaderboardDialog() {
        if (leaderboardDialog != null) {
            leaderboardDialog.dismiss();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Runs when the fragment is first shown, after init; setBanners touches the adapter, so
     * initAdapter has to run before it.
     */
    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        initAdapter();
        setBanners();
        setTextBannerView();
        addLrvListener();
        getFirstData();
        // The reply reaches getNewAppVersion, which decides whether to offer an update.
        getPresenter().getNewAppVersion(false, false);

    }

    /**
     * Several ids lead to the same screen, for example iv_recommend2 and ll_tab_01 both open
     * GameActivity with type 0, and ll_tab_03 and ll_task_newbie both open TaskNewbieActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_recommend1:
                gotoRecommendActivity();
                break;
            case R.id.iv_recommend2: //点击进入游戏中心
                gotoGameActivity(0);
                break;
            case R.id.iv_recommend3:
                gotoInviteFriendsActivity();
                break;
            case R.id.ll_tab_01: //游戏中心
                gotoGameActivity(0);
                break;
            case R.id.ll_tab_02: //邀请有礼
                gotoInviteFriendsActivity();
                break;
            case R.id.ll_tab_03: //新手任务
                gotoTaskNewbieActivity();
                break;
            case R.id.ll_tab_04: //每日任务
                gotoTaskDailyActivity();
                break;
            case R.id.ll_tab_05: //最新榜
                gotoGameActivity(1);
                break;
            case R.id.ll_tab_06: //敬请期待
                ToastUtil.showToast(getContext(), "敬请期待");
                break;


            case R.id.ll_search: //去搜索界面
                gotoGameSearchActivity();
                break;
            case R.id.ll_task_newbie:
                gotoTaskNewbieActivity();
                break;
            case R.id.ll_task_daily:
                gotoTaskDailyActivity();
                break;
            case R.id.ll_task_week:
                gotoTaskWeekActivity();
                break;
            case R.id.ll_task_long:
                gotoTaskLongActivity();
                break;
            case R.id.ll_popwindow_sort:
                showPopwindow();
                break;
            case R.id.tv_game_center:
                // The reply arrives in switchGamesData, which reloads everything from page 1.
                getPresenter().switchGamesData(true, false);
                break;
        }
    }

    /**
     * Butter Knife binds these two ids from the fragment layout; closing hides the invite strip
     * only for this view, as nothing is stored.
     */
    @OnClick({R.id.iv_close, R.id.ll_invite_friends})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                llInviteFriends.setVisibility(View.GONE);
                break;

            case R.id.ll_invite_friends:
                gotoRewardActivity();
                break;
        }
    }

    /**
     * Shows the title bar once the list has moved past the top: past position 1 it always shows,
     * otherwise the hidden part of the first visible child is compared with a quarter of that
     * child's height.
     */
    private void addLrvListener() {
        lrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    //第一项可见，根据滑动的距离差显示
                    if (first > 1) {
                        rlTitle.setVisibility(View.VISIBLE);
                    } else {
                        View childView = layoutManager.findViewByPosition(first);
                        int itemHeight = childView.getHeight();
                        int offset = -childView.getTop();
                        LogUtils.i("itemHeight = " + itemHeight);
                        LogUtils.i("offset = " + offset);
                        // Example: a 400px tall first item scrolled up by 120px gives offset 120,
                        // more than 100, so the title shows; scrolled back to 80px it hides again.
                        if (offset > itemHeight / 4) {
                            rlTitle.setVisibility(View.VISIBLE);
                        } else {
                            rlTitle.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the vertical list with viewHead as its header and ties pull-to-refresh and load-more
     * to the paging flags that gameList reads.
     */
    private void initAdapter() {
        adapter = new HomeMainAdapter(mContext);
        adapter.setDatas(mData);
        adapter.setHeaderView(viewHead);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        lrv.setLayoutManager(layoutManager);
        lrv.setAdapter(adapter);
        home_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFirstData();
            }
        });

        home_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While the first page is still on its way there is no page to follow yet, and
                // its answer must not be taken for both.
                if (isDownRefesh) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Set before the request so that gameList appends the reply instead of replacing
                // mData.
                isLoadMore = true;
                currentPage++;
                // Same query arguments as the first-page request in getFirstData, with only the
                // page number and the fourth argument changed.
                getPresenter().gameList("", 1, currentPage, false, false);
            }
        });
        adapter.setOnItemClickListener(new HomeMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mData is indexed directly with the position the adapter reports.
                GameSDKUtils.gotoDetail(getActivity(), getContext(),mData.get(position));
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }


    /**
     * 设置首页轮播图
     */
    private void setBanners() {
        // Rebinds the carousel to whatever list bannersCarouselPicture now points to; previewImage
        // calls this again after each URL arrives so new images appear.
        banner.setPages(bannersCarouselPicture, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.start();
        // Also re-sets the game list on the adapter, so every banner update redraws the whole
        // list.
        adapter.setDatas(mData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置头条
     */
    private void setTextBannerView() {
        // An empty bannersText yields an empty list, which still replaces the text banner's
        // previous items.
        List<String> bannerDatas = new ArrayList<>();
        if (bannersText.size() > 0) {
            for (BannerInfo info : bannersText) {
                bannerDatas.add(info.getName());
            }
        }
        tvBanner.setDatas(bannerDatas);
    }

    /**
     * This resets paging to page 1 and marks the next gameList response as a replacement, not an
     * addition (a load-more that failed leaves its flag set). It also reloads both banner types,
     * so pulling to refresh also refetches the headline text and the carousel.
     */
    private void getFirstData() {
        isDownRefesh = true;
        isLoadMore = false;
        currentPage = 1;
        // Type 1 feeds the headline text and type 2 the image carousel, as split in
        // getBannerResult.
        getPresenter().getBanner(1, true, false);
        getPresenter().getBanner(2, true, false);
        getPresenter().gameList("", 1, currentPage, true, false);
    }

    /**
     * Called after each gameList reply; it stops both spinners whichever one was running, redraws,
     * and clears both mode flags, so a reply arriving with neither flag set leaves mData
     * unchanged.
     */
    private void refreshData() {
        home_refreshLayout.finishRefresh();
        home_refreshLayout.finishLoadMore();
        adapter.setDatas(mData);
        adapter.notifyDataSetChanged();
        isDownRefesh = false;
        isLoadMore = false;
    }

    /**
     * Returns early while an update dialog is open, so repeated version checks do not stack
     * dialogs; both buttons only dismiss it here.
     */
    private void showDialog(VersionUpdateInfo versionUpdateInfo) {
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        updateDialog = new UpdateDialog(getContext(), new DialogListener() {
            @Override
            public void onSure() {
                dissmissDialog();
            }

            @Override
            public void onCancel() {
                dissmissDialog();
            }
        });
        updateDialog.show();
        updateDialog.setVersion(versionUpdateInfo);
    }

    private void dissmissDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }


    @Override
    public HomeMainFragmentCon.View createView() {
        return this;
    }


    /**
     * type matches the requests in getFirstData: 1 replaces bannersText, while 2 replaces
     * bannersCarouselPicture, rebinds the carousel and then requests a preview for each banner
     * path.
     */
    @Override
    public void getBannerResult(int type, BaseResponse<BannerDataInfo> response) {
        switch (type) {
            case 1: //首页轮播,上下轮播
                bannersText = response.getData().getData();
                setTextBannerView();
                break;

            case 2: //首页轮播,中间轮播图
                bannersCarouselPicture = response.getData().getData();
                setBanners();
                // Each preview reply is matched back to its banner by path in previewImage.
                for (int i = 0; i < bannersCarouselPicture.size(); ++i) {
                    getPresenter().previewImage(bannersCarouselPicture.get(i).getBannerPath(), false, false);
                }
                break;
        }
    }

    /**
     * Sets the URL on every banner whose bannerPath equals picpath, so banners sharing a path all
     * get the same URL, then rebinds the carousel.
     */
    @Override
    public void previewImage(BaseResponse response, String picpath) {
        for (int i = 0; i < bannersCarouselPicture.size(); ++i) {
            if (picpath.equals(bannersCarouselPicture.get(i).getBannerPath())) {
                bannersCarouselPicture.get(i).setBannerURL(response.getData().toString());
            }
        }
        setBanners();
    }

    @Override
    public void gameList(BaseResponse<List<GameInfo>> response) {
        List<GameInfo> datas = new ArrayList<>();
        for (GameInfo info : response.getData()) {
            if ("2".equals(info.getStatus())) {
                datas.add(info);
            }
        }
        if (isDownRefesh) {
            mData.clear();
            mData.addAll(datas);
        }
        if (isLoadMore) {
            mData.addAll(datas);
        }
        refreshData();
    }

    /**
     * The download URL is stored when present; the server's newVersion is then compared with the
     * installed version name, and only a positive result leads to a permission request, with the
     * dialog shown only when permission is granted.
     */
    @Override
    public void getNewAppVersion(VersionUpdateInfo versionUpdateInfo) {
        if (!ComUtil.isEmpty(versionUpdateInfo.getApkUrl())) {
            SharedPreferencesUtil.putString(getContext(), "apkUrl", versionUpdateInfo.getApkUrl());
        }
        if (!ComUtil.isEmpty(versionUpdateInfo.getNewVersion())) {
            int result = ComUtil.compareVersion(versionUpdateInfo.getNewVersion(), ConstantUtils.getAppVersionName(getContext()));
            // newVersion大 result>0
            if (result > 0) {
                PermissionsUtils.requestTelPermissions(getActivity(), new PermissionsListener() {
                    @Override
                    public void onPermissionsListener(boolean success) {
                        if (success) {
                            showDialog(versionUpdateInfo);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void switchGamesData(BaseResponse response) {
        getFirstData();
    }

    @Override
    public void getUserTopList(List<UserInfo> datas) {
        if (leaderboardDialog != null && leaderboardDialog.isShowing()){
            leaderboardDialog.setData(datas);
        }
    }

    /**
     * 重写此方法，可以在fragment的Visiable时加入自定义设置
     */
    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
    }

    @Override
    public void onResume() {
        // The carousel and the text animation run only while resumed; onPause stops both.
        super.onResume();
        banner.start();
        tvBanner.startViewAnimator();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
        tvBanner.stopViewAnimator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so it holds no reference to the fragment; setBanners' MZHolderCreator makes one per
     * page, and createView keeps igv for onBind.
     */
    public static class BannerViewHolder implements MZViewHolder<BannerInfo> {
        private ImageView igv;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.home_adapter_homemain_fragment_banneritem, null);
            igv = (ImageView) view.findViewById(R.id.igv);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerInfo data) {
            // 数据绑定
            Glide.with(context).load(data.getBannerURL()).into(igv);
        }

    }


    /**
     * Receives the GameSDKUtils replies posted to handler, with the JSON text under the bundle key
     * result.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String jsonData = msg.getData().getString("result");
            LogUtils.i(jsonData);
            switch (msg.what) {
                case 7://获取菇象玩 token
                    JuXiangWanTokenInfo juXiangWanTokenInfo = JSON.parseObject(jsonData, JuXiangWanTokenInfo.class);
                    // Only when the parsed code is 1 is the token used for a follow-up data
                    // request through the same handler and stored as juxiangwan_token.
                    if (1 == juXiangWanTokenInfo.getCode()) {
                        String utoken = juXiangWanTokenInfo.getData().getUtoken();
                        GameSDKUtils.getJuXiangWangData(getContext(), handler, juXiangWanTokenInfo.getData().getUtoken());
                        SharedPreferencesUtil.putString(getContext(), "juxiangwan_token", utoken);
                    }
                    break;

            }
        }
    }

    /**
     * Created with the fragment instance, so it exists before init passes it to GameSDKUtils;
     * Handler's no-argument constructor ties it to the looper of the thread that builds the
     * fragment.
     */
    private MyHandler handler = new MyHandler();
}
