/*
 * Shows a game center screen with a header row of provider shortcuts and one horizontal row of
 * games per provider. init binds the views and wires an adapter to each row. onFragmentFirst reads
 * the stored oaid and deviceId, resolves a device id through getDeviceId, and sends GameSDKUtils
 * requests whose JSON replies come back to MyHandler. MyHandler parses each reply into GameInfo
 * items, refills the matching list and refreshes its adapter; two providers first return a token,
 * which the handler uses to request the real list. deviceId and oaidStr are shared by loading and
 * click handling, and several launch paths need a non-empty deviceId, showing a permission prompt
 * otherwise.
 */
package com.fenvevan.yunbudao.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.fenvevan.lib_common.base.BaseLazyFragment;
import com.fenvevan.lib_common.bean.DuoyouGameDataInfo;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.bean.JuXiangWanTokenInfo;
import com.fenvevan.lib_common.bean.JuxiangwanGameDataInfo;
import com.fenvevan.lib_common.bean.PCEggsGameDataInfo;
import com.fenvevan.lib_common.bean.TaoJinTokenInfo;
import com.fenvevan.lib_common.bean.TaojinGameDataInfo;
import com.fenvevan.lib_common.bean.XianwanGameDataInfo;
import com.fenvevan.lib_common.config.AppConfig;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.SweetAlertDialogUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.activity.GameSearchActivity;
import com.fenvevan.yunbudao.adapter.GameBusinessAdapter;
import com.fenvevan.yunbudao.adapter.GameGridViewAdapter;
import com.fenvevan.yunbudao.contract.GameCenterFragmentCon;
import com.fenvevan.yunbudao.presenter.GameCenterFragmentPre;
import com.fenvevan.yunbudao.utils.GameSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own contract View (createView returns this) with a GameCenterFragmentPre presenter;
 * the game lists themselves are fetched through GameSDKUtils and delivered to MyHandler.
 */
public class GameCenterFragment extends BaseLazyFragment<GameCenterFragmentCon.View, GameCenterFragmentCon.Presenter> implements GameCenterFragmentCon.View{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_game_business)
    RecyclerView rvGameBusiness;
    @BindView(R.id.rv_duoyou)
    RecyclerView rvDuoyou;
    @BindView(R.id.rv_xianwan)
    RecyclerView rvXianwan;
    @BindView(R.id.rv_pceggs)
    RecyclerView rvPCEggs;
    @BindView(R.id.ll_taojin)
    LinearLayout llTaojin;
    @BindView(R.id.rv_taojin)
    RecyclerView rvTaojin;
    @BindView(R.id.rv_juxiangwan)
    RecyclerView rvJuxiangwan;

    /**
     * Each row pairs an adapter with a list field that MyHandler clears and refills; the same list
     * instance is kept for the fragment's life, so item clicks index into the data the adapter was
     * given.
     */
    private GameBusinessAdapter gameBusinessAdapter;
    private GameGridViewAdapter gameAdapter;
    /**
     * Filled alongside mDataDuoyou by the what == 2 reply and read by the click listener set up in
     * initAdapterGame.
     */
    private List<GameInfo> mDataGame = new ArrayList<>();
    private GameGridViewAdapter duoyouAdapter;
    private List<GameInfo> mDataDuoyou = new ArrayList<>();
    private GameGridViewAdapter xianwanAdapter;
    private List<GameInfo> mDataXianwan = new ArrayList<>();
    private GameGridViewAdapter pceggsAdapter;
    private List<GameInfo> mDataPCEggs = new ArrayList<>();
    private GameGridViewAdapter taojinAdapter;
    private List<GameInfo> mDataTaojin = new ArrayList<>();
    private GameGridViewAdapter juiangwanAdapter;
    private List<GameInfo> mDataJuxiangwan = new ArrayList<>();
    /**
     * Token from the last successful what == 7 reply; it is also saved to preferences under
     * juxiangwan_token.
     */
    private String utoken;

    /**
     * deviceId starts from the value saved in preferences and is replaced by getDeviceId once the
     * phone-state permission is granted; an empty value means no id is known, which blocks loading
     * and several launches. oaidStr is only read from preferences and is passed to some SDK calls
     * in place of deviceId.
     */
    private String userId,deviceId = "",oaidStr = "";

    /**
     * Built with the fragment, so handleMessage runs on the looper of the thread that creates it;
     * GameSDKUtils calls receive this handler to post their replies.
     */
    private MyHandler handler = new MyHandler();

    @Override
    public GameCenterFragmentCon.Presenter createPresenter() {
        return new GameCenterFragmentPre(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_center;
    }

    /**
     * Only sets up views and empty rows; no data is requested here. The taojin row and
     * taojinAdapter exist only when AppConfig.TAOJIN_SHOW is true, and the taojin token request in
     * getDeviceId is gated by the same flag.
     */
    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
        tvTitle.setText("游戏中心");
        ivBack.setVisibility(View.INVISIBLE);
        userId = SharedPreferencesUtil.getString(getContext(),"userId","");

        initAdapterGameBusiness();
        initAdapterDuoyou();
        initAdapterXianwan();
        initAdapterPCEggs();
        initAdapterJuiangwan();
        if (AppConfig.TAOJIN_SHOW){
            llTaojin.setVisibility(View.VISIBLE);
            initAdapterTaojin();
        }else{
            llTaojin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loading starts here rather than in init. The stored oaid and deviceId are read first, so
     * getDeviceId can still use a saved id when it cannot read one now; the duoyou list is
     * requested regardless of any device id.
     */
    @Override
    public void onFragmentFirst()
    {
        super.onFragmentFirst();
        oaidStr = SharedPreferencesUtil.getString(getContext(),"oaid","");
        deviceId = SharedPreferencesUtil.getString(getContext(),"deviceId","");
        getDeviceId();

        GameSDKUtils.getDuoYouData(getContext(),handler);
    }

    /**
     * The header adapter gets one shared placeholder Data per shortcut, so only the count matters:
     * four entries, or five when TAOJIN_SHOW adds the taojin shortcut at position 4. Adding or
     * reordering entries means changing the position cases in the click switch below.
     */
    private void initAdapterGameBusiness() {
        List<DuoyouGameDataInfo.Data> list = new ArrayList<>();
        DuoyouGameDataInfo duoyouGameDataInfo = new DuoyouGameDataInfo();
        DuoyouGameDataInfo.Data data = duoyouGameDataInfo.new Data();
        list.add(data);
        list.add(data);
        list.add(data);
        list.add(data);
        if (AppConfig.TAOJIN_SHOW) {
            list.add(data);
        }

        gameBusinessAdapter = new GameBusinessAdapter(mContext);
        rvGameBusiness.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        gameBusinessAdapter.setDatas(list);
        rvGameBusiness.setAdapter(gameBusinessAdapter);
        gameBusinessAdapter.setOnItemClickListener(new GameBusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 always launches. Positions 1, 2 and 4, and position 3 below Android
                // 10, need deviceId and show the permission prompt instead of launching while it
                // is empty.
                switch (position) {
                    case 0://多游游戏中心
                        GameSDKUtils.gotoDuoyou(getContext());
                        break;
                    case 1://聚享玩
                        if (ComUtil.isEmpty(deviceId)){
                            showRequestPermissions();
                        }else{
                            GameSDKUtils.gotoJuXiangWang(getContext());
                        }
                        break;
                    case 2://仙玩游戏
                        if (ComUtil.isEmpty(deviceId)){
                            showRequestPermissions();
                        }else{
                            GameSDKUtils.gotoXianwan(getContext(), oaidStr);
                        }

                        break;
                    case 3://PC蛋蛋
                        // From Android 10 (Q) on, the oaid is passed instead of the device id, so
                        // no permission check is made; below Q the device id is passed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            GameSDKUtils.gotoPCEggs(getActivity(), oaidStr);
                        } else {
                            if (ComUtil.isEmpty(deviceId)){
                                showRequestPermissions();
                            }else{
                                GameSDKUtils.gotoPCEggs(getActivity(), deviceId);
                            }
                        }
                        break;
                    case 4://淘金游戏
                        if (ComUtil.isEmpty(deviceId)){
                            showRequestPermissions();
                        }else{
                            GameSDKUtils.gotoTaojin(getActivity());
                        }

                        break;
                }
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * Binds mDataGame to rvDuoyou through gameAdapter; a RecyclerView holds one adapter, so
     * whichever of this and initAdapterDuoyou runs last is the one shown.
     */
    private void initAdapterGame() {
        gameAdapter = new GameGridViewAdapter(mContext);
        gameAdapter.setDatas(mDataGame);
        gameAdapter.setTextColor(getContext().getResources().getColor(R.color.black_333333));
        rvDuoyou.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvDuoyou.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GameSDKUtils.gotoDuoyouDetail(getContext(), mDataGame.get(position).getId());
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * A click reads the GameInfo at the same position in mDataDuoyou and opens its detail by id,
     * which the what == 2 case fills from the advert id.
     */
    private void initAdapterDuoyou() {
        duoyouAdapter = new GameGridViewAdapter(mContext);
        duoyouAdapter.setDatas(mDataDuoyou);
        duoyouAdapter.setTextColor(getContext().getResources().getColor(R.color.black_333333));
        rvDuoyou.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvDuoyou.setAdapter(duoyouAdapter);
        duoyouAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GameSDKUtils.gotoDuoyouDetail(getContext(), mDataDuoyou.get(position).getId());
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * Detail is opened by id, which the what == 3 case fills from the item's adid.
     */
    private void initAdapterXianwan() {
        xianwanAdapter = new GameGridViewAdapter(mContext);
        xianwanAdapter.setDatas(mDataXianwan);
        xianwanAdapter.setTextColor(getContext().getResources().getColor(R.color.black_333333));
        rvXianwan.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvXianwan.setAdapter(xianwanAdapter);
        xianwanAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GameSDKUtils.gotoXianwanDetail(getContext(), mDataXianwan.get(position).getId());
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * Unlike the other rows, detail is opened by infourl rather than id, which is why the what ==
     * 4 case copies infourl into each GameInfo.
     */
    private void initAdapterPCEggs() {
        pceggsAdapter = new GameGridViewAdapter(mContext);
        pceggsAdapter.setDatas(mDataPCEggs);
        pceggsAdapter.setTextColor(getContext().getResources().getColor(R.color.black_333333));
        rvPCEggs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvPCEggs.setAdapter(pceggsAdapter);
        pceggsAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GameSDKUtils.gotoPCEggsDetail(getActivity(), mDataPCEggs.get(position).getInfourl());
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * Detail is opened by cplKey, copied into each GameInfo by the what == 6 case; this runs only
     * when TAOJIN_SHOW is true.
     */
    private void initAdapterTaojin(){
        taojinAdapter = new GameGridViewAdapter(mContext);
        taojinAdapter.setDatas(mDataTaojin);
        taojinAdapter.setTextColor(getContext().getResources().getColor(R.color.black_333333));
        rvTaojin.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvTaojin.setAdapter(taojinAdapter);
        taojinAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GameSDKUtils.gotoTaojinDetail(getActivity(), mDataTaojin.get(position).getCplKey());
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * Detail is opened by id, which the what == 8 case fills from ad_id.
     */
    private void initAdapterJuiangwan(){
        juiangwanAdapter = new GameGridViewAdapter(mContext);
        juiangwanAdapter.setDatas(mDataJuxiangwan);
        juiangwanAdapter.setTextColor(getContext().getResources().getColor(R.color.black_333333));
        rvJuxiangwan.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvJuxiangwan.setAdapter(juiangwanAdapter);
        juiangwanAdapter.setOnItemClickListener(new GameGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GameSDKUtils.gotoJuXiangWangDetail(getContext(), mDataJuxiangwan.get(position).getId());
            }

            @Override
            public void onHeadItemClick(View view, int position) {

            }
        });
    }

    /**
     * Each refresh hands the field list back to its adapter and redraws the whole row; MyHandler
     * calls it after rebuilding that list.
     */
    private void refreshDataDuoyou() {
        duoyouAdapter.setDatas(mDataDuoyou);
        duoyouAdapter.notifyDataSetChanged();
    }

    private void refreshDataXianwan() {
        xianwanAdapter.setDatas(mDataXianwan);
        xianwanAdapter.notifyDataSetChanged();
    }

    private void refreshDataPCEggs() {
        pceggsAdapter.setDatas(mDataPCEggs);
        pceggsAdapter.notifyDataSetChanged();
    }

    /**
     * taojinAdapter is created only in initAdapterTaojin, so this depends on TAOJIN_SHOW having
     * been true in init.
     */
    private void refreshDataTaojin(){
        taojinAdapter.setDatas(mDataTaojin);
        taojinAdapter.notifyDataSetChanged();
    }

    private void refreshDataJuxiangwan(){
        juiangwanAdapter.setDatas(mDataJuxiangwan);
        juiangwanAdapter.notifyDataSetChanged();
    }

    /**
     * Receives every GameSDKUtils reply as JSON under the "result" key, dispatched on msg.what.
     * List replies clear their list before parsing, so a repeated request (for example when
     * getDeviceId runs again after the permission is granted) replaces the row instead of
     * appending duplicates. Token replies chain a second request that posts back to this same
     * handler.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.i(msg.getData().getString("result"));
            switch (msg.what) {
                case 2://获取多游游戏列表
                    String duoyouJsonStr = msg.getData().getString("result");
                    mDataGame.clear();
                    mDataDuoyou.clear();

                    DuoyouGameDataInfo duoyouGameDataInfo = JSON.parseObject(duoyouJsonStr, DuoyouGameDataInfo.class);
                    // The same GameInfo object is added to both mDataGame and mDataDuoyou, holding
                    // advert id, title and icon.
                    for (int i = 0; i < duoyouGameDataInfo.getData().size(); i++) {
                        GameInfo gameInfo = new GameInfo();
                        gameInfo.setId(duoyouGameDataInfo.getData().get(i).getAdvert_id());
                        gameInfo.setName(duoyouGameDataInfo.getData().get(i).getTitle());
                        gameInfo.setIcon(duoyouGameDataInfo.getData().get(i).getProduct_icon());
                        mDataGame.add(gameInfo);
                        mDataDuoyou.add(gameInfo);
                    }

                    refreshDataDuoyou();
                    break;
                case 3://获取仙玩游戏列表
                    mDataXianwan.clear();
                    String xianwanJsonStr = msg.getData().getString("result");
                    XianwanGameDataInfo xianwanGameDataInfo = JSON.parseObject(xianwanJsonStr, XianwanGameDataInfo.class);
                    for (int i = 0; i < xianwanGameDataInfo.getItems().size(); i++) {
                        GameInfo gameInfo = new GameInfo();
                        gameInfo.setId(xianwanGameDataInfo.getItems().get(i).getAdid());
                        gameInfo.setName(xianwanGameDataInfo.getItems().get(i).getAdnamecut());
                        gameInfo.setIcon(xianwanGameDataInfo.getItems().get(i).getImgurl());
                        mDataXianwan.add(gameInfo);
                    }
                    refreshDataXianwan();
                    break;
                case 4://获取PC蛋蛋游戏列表
                    String pceggsJsonStr = msg.getData().getString("result");
                    mDataPCEggs.clear();
                    PCEggsGameDataInfo pceggsGameDataInfo = JSON.parseObject(pceggsJsonStr, PCEggsGameDataInfo.class);
                    // Besides id, name and icon, infourl is kept because the PCEggs row opens
                    // details by that URL.
                    for (int i = 0; i < pceggsGameDataInfo.getData().getItems().size(); i++) {
                        GameInfo gameInfo = new GameInfo();
                        gameInfo.setId(pceggsGameDataInfo.getData().getItems().get(i).getAdid());
                        gameInfo.setName(pceggsGameDataInfo.getData().getItems().get(i).getAdname());
                        gameInfo.setIcon(pceggsGameDataInfo.getData().getItems().get(i).getImgurl());
                        gameInfo.setInfourl(pceggsGameDataInfo.getData().getItems().get(i).getInfourl());
                        mDataPCEggs.add(gameInfo);
                    }
                    refreshDataPCEggs();
                    break;
                case 5://获取淘金token
                    String taojinTokenJsonStr = msg.getData().getString("result");
                    TaoJinTokenInfo taoJinTokenInfo = JSON.parseObject(taojinTokenJsonStr, TaoJinTokenInfo.class);
                    // An errorCode of 0 counts as success; the token then requests the list, which
                    // comes back as what == 6. Any other code ends the chain and the row keeps its
                    // current items.
                    if (taoJinTokenInfo.getErrorCode() == 0){
                        GameSDKUtils.getTaojinData(handler,taoJinTokenInfo.getData().getToken());
                    }
                    break;
                case 6://获取淘金游戏列表
                    String taojinJsonStr = msg.getData().getString("result");
                    mDataTaojin.clear();
                    TaojinGameDataInfo taojinGameDataInfo = JSON.parseObject(taojinJsonStr, TaojinGameDataInfo.class);
                    for (int i = 0; i < taojinGameDataInfo.getData().getList().size(); i++) {
                        GameInfo gameInfo = new GameInfo();
                        gameInfo.setId(taojinGameDataInfo.getData().getList().get(i).getIDTask());
                        gameInfo.setName(taojinGameDataInfo.getData().getList().get(i).getAppName());
                        gameInfo.setIcon(taojinGameDataInfo.getData().getList().get(i).getLogo());
                        // cplKey is kept because the taojin row opens details by it.
                        gameInfo.setCplKey(taojinGameDataInfo.getData().getList().get(i).getCplKey());
                        mDataTaojin.add(gameInfo);
                    }
                    refreshDataTaojin();
                    break;
                case 7://获取聚享玩token
                    String jixiangwanTokenJsonStr = msg.getData().getString("result");
                    JuXiangWanTokenInfo juXiangWanTokenInfo = JSON.parseObject(jixiangwanTokenJsonStr, JuXiangWanTokenInfo.class);
                    // Success here is a code of 1, unlike errorCode 0 in the taojin case. The
                    // token is kept in utoken and saved to preferences, and the list arrives back
                    // as what == 8.
                    if (1 == juXiangWanTokenInfo.getCode()){
                        utoken = juXiangWanTokenInfo.getData().getUtoken();
                        GameSDKUtils.getJuXiangWangData(getContext(),handler,juXiangWanTokenInfo.getData().getUtoken());
                        SharedPreferencesUtil.putString(getContext(),"juxiangwan_token",utoken);
                    }
                    break;
                case 8://获取聚享玩游戏列表
                    String jixiangwanJsonStr = msg.getData().getString("result");
                    mDataJuxiangwan.clear();
                    JuxiangwanGameDataInfo juxiangwanGameDataInfo = JSON.parseObject(jixiangwanJsonStr, JuxiangwanGameDataInfo.class);
                    for (int i = 0; i < juxiangwanGameDataInfo.getData().size(); i++) {
                        GameInfo gameInfo = new GameInfo();
                        gameInfo.setId(juxiangwanGameDataInfo.getData().get(i).getAd_id());
                        // The name falls back to title when app_name is empty.
                        gameInfo.setName(ComUtil.isEmpty(juxiangwanGameDataInfo.getData().get(i).getApp_name()) ? juxiangwanGameDataInfo.getData().get(i).getTitle() : juxiangwanGameDataInfo.getData().get(i).getApp_name());
                        gameInfo.setIcon(juxiangwanGameDataInfo.getData().get(i).getImage());
                        mDataJuxiangwan.add(gameInfo);
                    }
                    refreshDataJuxiangwan();
                    break;
            }
        }
    }

    /**
     * Resolves deviceId and starts the requests that need it. Without READ_PHONE_STATE it requests
     * the permission with code 100 and keeps the current value, which may be the id saved in
     * preferences; with it, the telephony device id is used, or ANDROID_ID when that is null. A
     * missing TelephonyManager skips straight to the check below.
     */
    private void getDeviceId() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            } else {
                if (tm.getDeviceId() != null) {
                    deviceId = tm.getDeviceId();
                } else {
                    deviceId = Settings.Secure.getString(getContext().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
            LogUtils.i(deviceId);
        }
        // An empty id sends nothing, so those rows stay empty until a later call finds one; each
        // call with an id sends all these requests again. The taojin token reply (what == 5) leads
        // to the list, and the juxiangwan token reply (what == 7) does the same.
        if (!ComUtil.isEmpty(deviceId)){
            GameSDKUtils.getXianwanData(getContext(),handler,deviceId);
            GameSDKUtils.getPCEggsData(getContext(),handler,deviceId);
            if (AppConfig.TAOJIN_SHOW){
                GameSDKUtils.getTaojinToken(getContext(),handler,oaidStr);
            }
            GameSDKUtils.getJuXiangWangToken(getContext(),handler,deviceId,oaidStr);
        }
    }

    private void gotoGameSearchActivity(){
        startActivity(new Intent(getContext(), GameSearchActivity.class));
    }

    /**
     * The "more" links follow the header row's rules: tv_more2 matches position 0, tv_more7
     * position 1, tv_more4 position 2, tv_more5 position 3 and tv_more6 position 4, so the two
     * places should change together. ll_search opens GameSearchActivity.
     */
    @OnClick({R.id.tv_more2, R.id.tv_more4, R.id.tv_more5, R.id.tv_more7, R.id.tv_more6, R.id.ll_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more2://多游游戏中心
                GameSDKUtils.gotoDuoyou(getContext());
                break;
            case R.id.tv_more4://仙玩游戏
                if (ComUtil.isEmpty(deviceId)) {
                    showRequestPermissions();
                } else {
                    GameSDKUtils.gotoXianwan(getContext(), oaidStr);
                }
                break;
            case R.id.tv_more5://PC蛋蛋
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    GameSDKUtils.gotoPCEggs(getActivity(), oaidStr);
                } else {
                    if (ComUtil.isEmpty(deviceId)) {
                        showRequestPermissions();
                    } else {
                        GameSDKUtils.gotoPCEggs(getActivity(), deviceId);
                    }
                }
                break;
            case R.id.tv_more6://淘金游戏
                if (ComUtil.isEmpty(deviceId)) {
                    showRequestPermissions();
                } else {
                    GameSDKUtils.gotoTaojin(getActivity());
                }
                break;
            case R.id.tv_more7://聚享玩
                if (ComUtil.isEmpty(deviceId)) {
                    showRequestPermissions();
                } else {
                    GameSDKUtils.gotoJuXiangWang(getContext());
                }
                break;
            case R.id.ll_search:
                gotoGameSearchActivity();
                break;
        }
    }

    /**
     * Explains why the phone-state permission is needed. Confirming dismisses the dialog and calls
     * getDeviceId, which asks for the permission again if it is still missing, or reads the id and
     * loads the rows if it is now granted.
     */
    private void showRequestPermissions() {
        SweetAlertDialogUtils.show(getContext(), "请允许授权获取手机IMEI、IMSI权限，否则不能获取到游戏列表", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                getDeviceId();
            }
        });
    }

    /**
     * Handles only request code 100 from getDeviceId. A grant reruns getDeviceId so the id is read
     * and the lists load; an empty result or a denial shows the prompt again, whose confirm leads
     * back to the permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                getDeviceId();
            } else {
                showRequestPermissions();
            }
        }
    }

    /**
     * The fragment is its own contract view, so the presenter talks to this instance.
     */
    @Override
    public GameCenterFragmentCon.View createView() {
        return this;
    }

}
