/*
 * Shows a weekly sign-in screen: a seven-cell grid for Monday to Sunday, the current run of
 * consecutive signed days, today's coin reward with a VIP bonus, and a button that signs the user
 * in. On start it builds seven empty cells and asks the presenter for today's sign status and for
 * the list of sign-in records. The presenter answers through isSignCalc, signCalc and
 * signCalcList. Each list reply replaces punchClockInfos and runs setAdapterData, which flags this
 * week's signed days, counts the run, lets getPunchClockNum set bPunchClock, fills rewards in
 * setCoins and then reads today's reward for the text fields. bPunchClock is shared by the button
 * label, the click handler and the reward ladder, so it has to be set before setCoins runs.
 */
package com.fenvevan.yunbudao.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.PunchClockInfo;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;
import com.fenvevan.lib_common.listener.DialogListener;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.adapter.PunchClockAdapter;
import com.fenvevan.yunbudao.contract.PunchClockActivityCon;
import com.fenvevan.yunbudao.presenter.PunchClockActivityPre;
import com.fenvevan.yunbudao.view.PunchClockDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view handed to its presenter (createPresenter and createView) and as the
 * calendar's select listener (registered in setCalendarView).
 */
public class PunchClockActivity extends BaseActivity<PunchClockActivityCon.View, PunchClockActivityCon.Presenter> implements PunchClockActivityCon.View, CalendarView.OnCalendarSelectListener
{
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_white)
    ImageView ivBackWhite;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.btn_punch_clock)
    Button btnPunchClock;
    @BindView(R.id.tv_base_coins)
    TextView tvBaseCoins;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    private PunchClockAdapter adapter;
    /**
     * Seven cells, index 0 for Monday through 6 for Sunday, each holding whether that day of this
     * week is signed (flag) and the reward string shown for it. The fixed indexes used in
     * setAdapterData and setCoins assume exactly seven entries.
     */
    private List<PunchClockInfo> mDatas = new ArrayList<>();
    /**
     * Dialog from the latest showDialog call; dissmissDialog closes this one.
     */
    private PunchClockDialog dialog;
    /**
     * Whether today is signed. It is set from the isSignCalc reply, by signCalc, and by
     * getPunchClockNum when the last record is dated today; nothing in this class sets it back to
     * false.
     */
    private boolean bPunchClock = false;
    /**
     * Records from the latest signCalcList reply; each getSignDate is a "yyyy-MM-dd HH:mm:ss"
     * string, compared only by its date part.
     */
    private List<PunchClockInfo> punchClockInfos = new ArrayList<>();
    @Override
    public PunchClockActivityCon.Presenter createPresenter ()
    {
        return new PunchClockActivityPre(this);
    }

    @Override
    public PunchClockActivityCon.View createView ()
    {
        return this;
    }

    @Override
    public int getLayoutId ()
    {
        return R.layout.activity_punch_clock;
    }

    @Override
    public void init ()
    {
        StatusBarUtils.with(this)
                .init();
        ComUtil.changeStatusBarTextColor(this, true);
        // Views have to be bound before the steps below touch tvTitle, calendarView, the button or
        // rv.
        ButterKnife.bind(this);
        tvTitle.setText("签到");
        setCalendarView();
        // bPunchClock is still false here, so the button starts with the not-yet-signed label
        // until the isSignCalc reply arrives.
        setPunchClock();
        // The grid gets its seven cells before any request is sent, because setAdapterData indexes
        // mDatas directly.
        initAdapter();
        // The sign status reply only updates the button label; the record list reply drives the
        // grid, the run count and the rewards.
        getPresenter()
                .isSignCalc(true, false);
        getPresenter()
                .signCalcList(true,false);
    }

    private void initAdapter ()
    {
        // Each cell takes one of four spans, so the seven cells fill four on the first row and
        // three on the second.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // Placeholder cells with default values; only flag and award are filled in later.
        mDatas.add(new PunchClockInfo());
        mDatas.add(new PunchClockInfo());
        mDatas.add(new PunchClockInfo());
        mDatas.add(new PunchClockInfo());
        mDatas.add(new PunchClockInfo());
        mDatas.add(new PunchClockInfo());
        mDatas.add(new PunchClockInfo());
        adapter = new PunchClockAdapter(this);
        adapter.setDatas(mDatas);
        rv.setAdapter(adapter);
    }

    /**
     * 标记本周（周一至周日）已签到的日期，计算连续签到天数与奖励
     */
    private void setAdapterData() {
        List<String> lists=new ArrayList<>();
        int week_of_day=-1;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday is 2.
        week_of_day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // On Sunday, offsets -6 up to 0 list the Monday of this week through today, so lists[0] is
        // Monday and lists[6] is today.
        if(1==week_of_day){
            for (int i=7;i>0;i--){
                Calendar calendar=Calendar.getInstance();
                calendar.add(calendar.DATE,-(i-1));
                String format = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                lists.add(format);
                LogUtils.i(format);
            }

        }else {
            // On other days, offset 2 - w lands on this week's Monday and 8 - w on the coming
            // Sunday. For Wednesday (w = 4) the offsets are -2 through 4, listing Monday to Sunday
            // with today at index 2.
            Calendar calendar_1=Calendar.getInstance();
            calendar_1.add(calendar_1.DATE,2-week_of_day);
            lists.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar_1.getTime()));
            Calendar calendar2=Calendar.getInstance();
            calendar2.add(calendar2.DATE,3-week_of_day);
            lists.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime()));
            Calendar calendar3=Calendar.getInstance();
            calendar3.add(calendar3.DATE,4-week_of_day);
            lists.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar3.getTime()));
            Calendar calendar4=Calendar.getInstance();
            calendar4.add(calendar4.DATE,5-week_of_day);
            lists.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar4.getTime()));
            Calendar calendar45=Calendar.getInstance();
            calendar45.add(calendar45.DATE,6-week_of_day);
            lists.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar45.getTime()));
            Calendar calendar5=Calendar.getInstance();
            calendar5.add(calendar5.DATE,7-week_of_day);
            lists.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar5.getTime()));
            Calendar calendar6=Calendar.getInstance();
            calendar6.add(calendar6.DATE,8-week_of_day);
            lists.add(new SimpleDateFormat("yyyy-MM-dd").format(calendar6.getTime()));
            for (int i=0;i<lists.size();i++){

              LogUtils.i(lists.get(i));
            }

        }
        // A cell is flagged when any record's date part equals its date; several records on one
        // day still flag it only once. Flags are only set true here and are never cleared.
        for (int int_time=0;int_time<lists.size();int_time++){
            for (int j=0;j<punchClockInfos.size();j++){
                if (lists.get(int_time).equals(ComUtil.stringToDate(punchClockInfos.get(j).getSignDate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"))){
                    mDatas.get(int_time).setFlag(true);
                }
            }
        }

        // Today's index in mDatas: 6 on Sunday, otherwise w - 2 (Wednesday gives 2).
        int int_day=7;
        if (1==week_of_day){
            int_day=6;
        }else {
            int_day=week_of_day-2;
        }
        // Counts the run of signed days that ends today or yesterday, walking back toward Monday.
        // Today and yesterday count when flagged and start the run. An earlier flagged day counts
        // only while no unflagged day has come between, and since nothing further back can set
        // bFlag again, the first gap ends the run.
        int iXiaLian=0;
        boolean bFlag=false;
        // Example on Wednesday (index 2) with Monday and Tuesday signed and today not: index 2 is
        // unflagged and clears bFlag, index 1 is yesterday and counts 1, and index 0 follows with
        // no gap, making 2. With Monday and Wednesday signed but Tuesday not, the result is 1,
        // because Tuesday's gap stops Monday from counting.
        for (int int_last=int_day;int_last>=0;int_last--){
            if (((int_day==int_last)&&mDatas.get(int_last).isFlag())||
                    ((int_day-1==int_last)&&mDatas.get(int_last).isFlag())){
                iXiaLian++;
                bFlag=true;
            }else if (mDatas.get(int_last).isFlag()){
                if (bFlag){
                    if (iXiaLian>0){
                        iXiaLian++;
                    }
                }
            }else {
                bFlag=false;
            }
        }
        // getPunchClockNum has to run before setCoins: besides counting, it can set bPunchClock,
        // which setCoins reads.
        int punchClockNum = getPunchClockNum();
        // A count of exactly 7 records over the seven days before today takes the full-week
        // branch, showing 7 and pricing every cell at 160. Otherwise the run from this week is
        // shown and priced.
        if (7==punchClockNum){
            tvTotalNum.setText("7");
            setCoins(week_of_day,punchClockNum);
        }else {
            tvTotalNum.setText(iXiaLian+"");
            setCoins(week_of_day,iXiaLian);
        }

        // For every run value setAdapterData can produce, each weekday branch of setCoins assigns
        // the award at today's index. So this read gets one of the ladder strings, and parseInt
        // below accepts it.
        String currentAward;
        if (1==week_of_day){
            currentAward = mDatas.get(6).getAward();
        }else {
            currentAward = mDatas.get(week_of_day - 2).getAward();
        }


        // Setting the adapter again redraws the grid with the new flags and awards.
        adapter.setDatas(mDatas);
        rv.setAdapter(adapter);


        // VIP bonus: getVip() is cut after its first three characters and the rest is parsed as
        // the level. The bonus percent is that level's configured value minus getRate(), and
        // levels outside 1 to 5, including 0, leave it at 0.
        UserAssetsInfo userAssetsInfo = ConstantUtils.getUserAssetsInfo();
        UserLevelConfigInfo userLevelConfigInfo = ConstantUtils.getUserLevelConfigInfo();
        int vipLeve = Integer.parseInt(userAssetsInfo.getVip()
                .substring(3, userAssetsInfo.getVip().length()));
        int percent = 0;
        switch (vipLeve) {
            case 0:
                percent = 0;
                break;
            case 1:
                percent = Integer.parseInt(userLevelConfigInfo.getVIP1()) - Integer.parseInt(userLevelConfigInfo.getRate());
                break;
            case 2:
                percent = Integer.parseInt(userLevelConfigInfo.getVIP2()) - Integer.parseInt(userLevelConfigInfo.getRate());
                break;
            case 3:
                percent = Integer.parseInt(userLevelConfigInfo.getVIP3()) - Integer.parseInt(userLevelConfigInfo.getRate());
                break;
            case 4:
                percent = Integer.parseInt(userLevelConfigInfo.getVIP4()) - Integer.parseInt(userLevelConfigInfo.getRate());
                break;
            case 5:
                percent = Integer.parseInt(userLevelConfigInfo.getVIP5()) - Integer.parseInt(userLevelConfigInfo.getRate());
                break;
        }
        tvBaseCoins.setText(currentAward + "云币");
        // Integer division truncates. An award of 65 at 7 percent gives 455 / 100 = 4 coins, and
        // 80 at 15 percent gives 12. The second line repeats the base award, level and percent.
        tvCommission.setText((Integer.parseInt(currentAward) * percent / 100) + "云币" + "\n"
                + "（基础" + currentAward + "云币" + "*VIP" + vipLeve + "("+percent+"%))");
    }

    /**
     * 统计过去七天（不含今天）的签到次数，并判断今天是否已签到
     */
    private int getPunchClockNum() {
        List<String> lists=new ArrayList<>();

        Calendar calendar=Calendar.getInstance();
        String format = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // Only the last record in the list is compared with today, once per record, so the outcome
        // equals a single check. An empty list leaves bPunchClock unchanged.
        for (int i = 0; i < punchClockInfos.size(); i++) {
            if (punchClockInfos.size()>0){
                if (format.equals(ComUtil.stringToDate(punchClockInfos.get(punchClockInfos.size()-1).getSignDate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"))){
                    bPunchClock=true;
                }
            }
        }

        // i from 8 down to 2 gives offsets -7 to -1, the seven days before today, oldest first.
        for (int i=8;i>1;i--){
            Calendar calendar_1=Calendar.getInstance();
            calendar_1.add(calendar_1.DATE,-(i-1));
            String format_1 = new SimpleDateFormat("yyyy-MM-dd").format(calendar_1.getTime());
            lists.add(format_1);
            LogUtils.i("======="+format_1);
        }
        // This counts matching records, not days, so two records on one date add 2. The total can
        // then pass 7 and miss the exact-7 check in setAdapterData.
        int i_count=0;
        for (int int_time=0;int_time<lists.size();int_time++){
            for (int j=0;j<punchClockInfos.size();j++){
                if (lists.get(int_time).equals(ComUtil.stringToDate(punchClockInfos.get(j).getSignDate(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"))){
                   i_count++;
                }
            }
        }
        LogUtils.i("======="+i_count);
        return  i_count;
    }

    /**
     * Fills the reward for today and each later day of the week from the ladder 50, 65, 80, 100,
     * 115, 130, 160; earlier days keep the award they already have. Today's step depends on the
     * run n and bPunchClock. When today is signed, the run includes today, so today pays step n (n
     * = 2 gives 65). When it is not, the run ends yesterday and today pays step n + 1 (n = 2 gives
     * 80). Each later day climbs one step.
     */
    private void setCoins(int week_of_day, int iXiaLian) {
        // A run of 7 comes from the full-week branch or from a fully signed Sunday, and it prices
        // every day at the top step.
        if (7==iXiaLian){
            mDatas.get(0).setAward("160");
            mDatas.get(1).setAward("160");
            mDatas.get(2).setAward("160");
            mDatas.get(3).setAward("160");
            mDatas.get(4).setAward("160");
            mDatas.get(5).setAward("160");
            mDatas.get(6).setAward("160");
        }else {

            switch (week_of_day) {

                // On Sunday only today's cell remains, so only index 6 is set. For example, a run
                // of 6 pays 130 if today is signed and 160 if not.
                case Calendar.SUNDAY:

                        switch (iXiaLian){
                            case 7:
                                mDatas.get(6).setAward("160");
                                break;
                            case 6:
                                if (!bPunchClock){
                                    mDatas.get(6).setAward("160");
                                }else {
                                    mDatas.get(6).setAward("130");
                                }
                                break;
                            case 5:
                                if (!bPunchClock){
                                    mDatas.get(6).setAward("130");
                                }else {
                                    mDatas.get(6).setAward("115");
                                }
                               break;
                            case 4:
                                if (!bPunchClock){
                                    mDatas.get(6).setAward("115");
                                }else {
                                    mDatas.get(6).setAward("100");
                                }
                                break;
                            case 3:
                                if (!bPunchClock){
                                    mDatas.get(6).setAward("100");
                                }else {
                                    mDatas.get(6).setAward("80");
                                }
                                break;
                            case 2:
                                if (!bPunchClock){
                                    mDatas.get(6).setAward("80");
                                }else {
                                    mDatas.get(6).setAward("65");
                                }
                               break;
                            case 1:
                                if (!bPunchClock){
                                    mDatas.get(6).setAward("65");
                                }else {
                                    mDatas.get(6).setAward("50");
                                }
                                break;
                            case 0:
                                mDatas.get(6).setAward("50");
                                break;

                        }
                        break;

                // A Monday run can only be 0 or 1, and both price Monday at the first step. So the
                // whole week is laid out from 50 whatever the run is.
                case Calendar.MONDAY:
                    mDatas.get(0).setAward("50");
                    mDatas.get(1).setAward("65");
                    mDatas.get(2).setAward("80");
                    mDatas.get(3).setAward("100");
                    mDatas.get(4).setAward("115");
                    mDatas.get(5).setAward("130");
                    mDatas.get(6).setAward("160");
                    break;
                // Tuesday runs range from 0 to 2. A run of 2 means Monday and today are signed, so
                // today pays 65. A signed run of 1 means only today is signed and prices like 0,
                // while an unsigned 1 means Monday alone and gives 65.
                case Calendar.TUESDAY:
                    switch (iXiaLian){
                        case 2:
                            mDatas.get(1).setAward("65");
                            mDatas.get(2).setAward("80");
                            mDatas.get(3).setAward("100");
                            mDatas.get(4).setAward("115");
                            mDatas.get(5).setAward("130");
                            mDatas.get(6).setAward("160");
                            break;
                        case 1:
                            if (bPunchClock) {
                                mDatas.get(1).setAward("50");
                                mDatas.get(2).setAward("65");
                                mDatas.get(3).setAward("80");
                                mDatas.get(4).setAward("100");
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }else {
                                mDatas.get(1).setAward("65");
                                mDatas.get(2).setAward("80");
                                mDatas.get(3).setAward("100");
                                mDatas.get(4).setAward("115");
                                mDatas.get(5).setAward("130");
                                mDatas.get(6).setAward("160");
                            }
                            break;
                        case 0:
                            mDatas.get(1).setAward("50");
                            mDatas.get(2).setAward("65");
                            mDatas.get(3).setAward("80");
                            mDatas.get(4).setAward("100");
                            mDatas.get(5).setAward("115");
                            mDatas.get(6).setAward("130");
                             break;
                    }
                    break;
                case Calendar.WEDNESDAY:

                    switch (iXiaLian){
                        case 3:
                            mDatas.get(2).setAward("80");
                            mDatas.get(3).setAward("100");
                            mDatas.get(4).setAward("115");
                            mDatas.get(5).setAward("130");
                            mDatas.get(6).setAward("160");
                            break;
                        case 2:
                            if (bPunchClock) {
                                mDatas.get(2).setAward("65");
                                mDatas.get(3).setAward("80");
                                mDatas.get(4).setAward("100");
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }else {
                                mDatas.get(2).setAward("80");
                                mDatas.get(3).setAward("100");
                                mDatas.get(4).setAward("115");
                                mDatas.get(5).setAward("130");
                                mDatas.get(6).setAward("160");
                            }
                            break;
                        case 1:
                            if (bPunchClock) {
                                mDatas.get(2).setAward("50");
                                mDatas.get(3).setAward("65");
                                mDatas.get(4).setAward("80");
                                mDatas.get(5).setAward("100");
                                mDatas.get(6).setAward("115");
                            }else {
                                mDatas.get(2).setAward("65");
                                mDatas.get(3).setAward("80");
                                mDatas.get(4).setAward("100");
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }
                             break;
                        case 0:
                            mDatas.get(2).setAward("50");
                            mDatas.get(3).setAward("65");
                            mDatas.get(4).setAward("80");
                            mDatas.get(5).setAward("100");
                            mDatas.get(6).setAward("115");
                            break;
                    }
                    break;
                case Calendar.THURSDAY:
                    switch (iXiaLian){
                        case 4:
                            mDatas.get(3).setAward("100");
                            mDatas.get(4).setAward("115");
                            mDatas.get(5).setAward("130");
                            mDatas.get(6).setAward("160");
                            break;
                        case 3:
                            if (bPunchClock) {
                                mDatas.get(3).setAward("80");
                                mDatas.get(4).setAward("100");
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }else {
                                mDatas.get(3).setAward("100");
                                mDatas.get(4).setAward("115");
                                mDatas.get(5).setAward("130");
                                mDatas.get(6).setAward("160");
                            }
                             break;
                        case 2:
                            if (bPunchClock) {
                                mDatas.get(3).setAward("65");
                                mDatas.get(4).setAward("80");
                                mDatas.get(5).setAward("100");
                                mDatas.get(6).setAward("115");
                            }else {
                                mDatas.get(3).setAward("80");
                                mDatas.get(4).setAward("100");
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }
                            break;
                        case 1:
                            if (bPunchClock) {
                                mDatas.get(3).setAward("50");
                                mDatas.get(4).setAward("65");
                                mDatas.get(5).setAward("80");
                                mDatas.get(6).setAward("100");
                            }else {
                                mDatas.get(3).setAward("65");
                                mDatas.get(4).setAward("80");
                                mDatas.get(5).setAward("100");
                                mDatas.get(6).setAward("115");
                            }
                            break;
                        case 0:
                            mDatas.get(3).setAward("50");
                            mDatas.get(4).setAward("65");
                            mDatas.get(5).setAward("80");
                            mDatas.get(6).setAward("100");
                            break;
                    }
                    break;
                case Calendar.FRIDAY:
                    switch (iXiaLian){
                        case 5:
                            mDatas.get(4).setAward("115");
                            mDatas.get(5).setAward("130");
                            mDatas.get(6).setAward("160");
                            break;
                        case 4:
                            if (bPunchClock) {
                                mDatas.get(4).setAward("100");
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }else {
                                mDatas.get(4).setAward("115");
                                mDatas.get(5).setAward("130");
                                mDatas.get(6).setAward("160");
                            }
                            break;
                        case 3:
                            if (bPunchClock) {
                                mDatas.get(4).setAward("80");
                                mDatas.get(5).setAward("100");
                                mDatas.get(6).setAward("115");
                            }else {
                                mDatas.get(4).setAward("100");
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }
                            break;
                        case 2:
                            if (bPunchClock) {
                                mDatas.get(4).setAward("65");
                                mDatas.get(5).setAward("80");
                                mDatas.get(6).setAward("100");
                            }else {
                                mDatas.get(4).setAward("80");
                                mDatas.get(5).setAward("100");
                                mDatas.get(6).setAward("115");
                            }
                            break;
                        case 1:
                            if (bPunchClock) {
                                mDatas.get(4).setAward("50");
                                mDatas.get(5).setAward("65");
                                mDatas.get(6).setAward("80");
                            }else {
                                mDatas.get(4).setAward("65");
                                mDatas.get(5).setAward("80");
                                mDatas.get(6).setAward("100");
                            }

                            break;
                        case 0:
                            mDatas.get(4).setAward("50");
                            mDatas.get(5).setAward("65");
                            mDatas.get(6).setAward("80");
                            break;
                    }

                    break;
                // The largest Saturday run is 6 (Monday through today signed), which leaves 130
                // for today and 160 for Sunday.
                case Calendar.SATURDAY:
                    switch (iXiaLian){
                        case 6:
                            mDatas.get(5).setAward("130");
                            mDatas.get(6).setAward("160");
                             break;
                        case 5:
                            if (bPunchClock) {
                                mDatas.get(5).setAward("115");
                                mDatas.get(6).setAward("130");
                            }else {
                                mDatas.get(5).setAward("130");
                                mDatas.get(6).setAward("160");
                            }

                               break;
                         case 4:
                             if (bPunchClock) {
                                 mDatas.get(5).setAward("100");
                                 mDatas.get(6).setAward("115");
                             }else {
                                 mDatas.get(5).setAward("115");
                                 mDatas.get(6).setAward("130");
                             }
                             break;
                        case 3:
                            if (bPunchClock) {
                                mDatas.get(5).setAward("80");
                                mDatas.get(6).setAward("100");
                            }else {
                                mDatas.get(5).setAward("100");
                                mDatas.get(6).setAward("115");
                            }

                            break;
                         case 2:
                             if (bPunchClock) {
                                 mDatas.get(5).setAward("65");
                                 mDatas.get(6).setAward("80");
                             }else {
                                 mDatas.get(5).setAward("80");
                                 mDatas.get(6).setAward("100");
                             }

                            break;
                         case 1:
                             if (bPunchClock) {
                                 mDatas.get(5).setAward("50");
                                 mDatas.get(6).setAward("65");
                             }else {
                                 mDatas.get(5).setAward("65");
                                 mDatas.get(6).setAward("80");
                             }

                            break;
                         case 0:
                             mDatas.get(5).setAward("50");
                             mDatas.get(6).setAward("65");
                            break;

                     }
                    break;
            }
        }

    }

    /**
     * Returns the ladder step after award, so "115" gives "130". The value is read through Double,
     * so "80.0" also gives "100". An award ComUtil.isEmpty accepts counts as 50 and gives "65",
     * while 160 or any value off the ladder falls to the default "50". Text that is not a number
     * makes Double.valueOf throw NumberFormatException.
     */
    private String getNextAward (String award)
    {
        int int_award = 50;
        if (!ComUtil.isEmpty(award))
        {
            int_award = Double.valueOf(award)
                    .intValue();
        }
        String string_award = "50";
        switch (int_award)
        {
            case 50:
                string_award = "65";
                break;
            case 65:
                string_award = "80";
                break;
            case 80:
                string_award = "100";
                break;
            case 100:
                string_award = "115";
                break;
            case 115:
                string_award = "130";
                break;
            case 130:
                string_award = "160";
                break;
        }
        return string_award;
    }


    /**
     * The button label follows bPunchClock: "已签到" when signed, "立即签到" otherwise. The button stays
     * enabled; onClick checks the flag instead.
     */
    private void setPunchClock ()
    {
        if (bPunchClock)
        {
            btnPunchClock.setText("已签到");
        } else
        {
            btnPunchClock.setText("立即签到");
        }
    }

    /**
     * Registers this activity for date selection. It marks days 3 and 6 of the calendar's current
     * month with the same color and the text "100"; these marks are fixed and do not come from the
     * sign-in records.
     */
    private void setCalendarView ()
    {
        calendarView.setOnCalendarSelectListener(this);

        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        // Each scheme is built twice with equal fields: one copy supplies the string key through
        // toString() and the other is stored as the value.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        map.put(getSchemeCalendar(year, month, 3, 0xFFFF7764, "100").toString(),
                getSchemeCalendar(year, month, 3, 0xFFFF7764, "100"));
        map.put(getSchemeCalendar(year, month, 6, 0xFFFF7764, "100").toString(),
                getSchemeCalendar(year, month, 6, 0xFFFF7764, "100"));
        calendarView.setSchemeDate(map);
    }

    /**
     * Builds a calendar-library date carrying a mark color and text, used as an entry in the map
     * passed to setSchemeDate.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar (int year, int month, int day, int color, String text)
    {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Pads a month to two digits: 3 gives "03", and 12 stays "12".
     */
    private String getMonth (int month)
    {
        return month < 10 ? "0" + month : "" + month;
    }

    /**
     * A new dialog is created on each call and kept in the dialog field, and either button only
     * closes it. The content is set after show().
     */
    private void showDialog (String content)
    {
        dialog = new PunchClockDialog(this, new DialogListener()
        {
            @Override
            public void onSure ()
            {
                dissmissDialog();
            }

            @Override
            public void onCancel ()
            {
                dissmissDialog();
            }
        });
        dialog.show();
        dialog.setContent(content);
    }

    private void dissmissDialog ()
    {
        dialog.dismiss();
    }

    /**
     * The back icons close the screen. The sign button sends a sign request only while bPunchClock
     * is false, so taps after a successful sign or a true status reply do nothing.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_back_white, R.id.btn_punch_clock})
    public void onClick (View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.btn_punch_clock:
                if (!bPunchClock)
                {
                    getPresenter().signCalc(true, true);
                }
                break;
        }
    }


    /**
     * Both calendar callbacks are empty, so an out-of-range date or a selection changes nothing on
     * this screen.
     */
    @Override
    public void onCalendarOutOfRange (com.haibin.calendarview.Calendar calendar)
    {

    }

    @Override
    public void onCalendarSelect (com.haibin.calendarview.Calendar calendar, boolean isClick)
    {
    }


    /**
     * Only the button label changes here; the grid and rewards wait for signCalcList. getData() is
     * unboxed into the boolean field, so a null data value throws NullPointerException.
     */
    @Override
    public void isSignCalc (BaseResponse<Boolean> baseResponse)
    {
        bPunchClock = baseResponse.getData();
        setPunchClock();
    }


    /**
     * Any response reaching this callback is treated as a successful sign-in. The server's message
     * with the reward is shown, then the list is reloaded so the grid, run and awards include today.
     */
    @Override
    public void signCalc (BaseResponse baseResponse)
    {
        bPunchClock = true;
        setPunchClock();
        showDialog(baseResponse.getMsg());
        // The reload reaches setCoins with bPunchClock already true, so today's reward is taken
        // from the signed branch of the ladder.
        getPresenter()
                .signCalcList(true,false);
    }

    @Override
    public void signCalcList (BaseResponse<List<PunchClockInfo>> baseResponse)
    {
        // The reply's list replaces the stored records before setAdapterData reads them, while
        // flags already set in mDatas by earlier replies stay set.
        punchClockInfos = baseResponse.getData();
        setAdapterData();

    }

}
