/*
 * Lets the user pick tags from eight fixed labels and sends the picks to the presenter as a
 * comma-separated list of indices. init reads the current picks from the "HOBBY" extra, shows
 * their check marks and updates the count. Each label tap flips one mark and recounts. The
 * visibility of the check marks is the only selection state: num, the count text and the string
 * sent on confirm are all read back from it. After onSuccess, the new list goes back to the caller
 * under the same "HOBBY" key with RESULT_OK.
 */
package com.fenvevan.yunbudao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.HobbyActivityCon;
import com.fenvevan.yunbudao.presenter.HobbyActivityPre;

/**
 * Acts as its own MVP view: createView returns this, and onSuccess is the view callback it
 * implements for a finished update.
 */
public class HobbyActivity extends BaseActivity<HobbyActivityCon.View, HobbyActivityCon.Presenter> implements HobbyActivityCon.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R.id.tv_label_2)
    TextView tvLabel2;
    @BindView(R.id.tv_label_3)
    TextView tvLabel3;
    @BindView(R.id.tv_label_4)
    TextView tvLabel4;
    @BindView(R.id.tv_label_5)
    TextView tvLabel5;
    @BindView(R.id.tv_label_6)
    TextView tvLabel6;
    @BindView(R.id.tv_label_7)
    TextView tvLabel7;
    @BindView(R.id.tv_label_8)
    TextView tvLabel8;
    /**
     * ivChoose1 to ivChoose8 hold the selection, mark n standing for index n-1, so ivChoose1 is 0
     * and ivChoose8 is 7. VISIBLE means chosen and INVISIBLE means not.
     */
    @BindView(R.id.iv_choose_1)
    ImageView ivChoose1;
    @BindView(R.id.iv_choose_2)
    ImageView ivChoose2;
    @BindView(R.id.iv_choose_3)
    ImageView ivChoose3;
    @BindView(R.id.iv_choose_4)
    ImageView ivChoose4;
    @BindView(R.id.iv_choose_5)
    ImageView ivChoose5;
    @BindView(R.id.iv_choose_6)
    ImageView ivChoose6;
    @BindView(R.id.iv_choose_7)
    ImageView ivChoose7;
    @BindView(R.id.iv_choose_8)
    ImageView ivChoose8;
    @BindView(R.id.tv_label_num)
    TextView tvLabelNum;
    /**
     * Holds the indices as received in the extra, then the list built on confirm; onSuccess
     * returns this value, so it must be set before the update is sent.
     */
    private String interests;
    /**
     * Count of visible check marks, recomputed after the preset is loaded and after each tap.
     */
    private int num = 0;
    /**
     * Rebuilt on each confirm by getLabelNum; every appended index ends with a comma.
     */
    private StringBuffer stringBuffer;

    @Override
    public HobbyActivityCon.Presenter createPresenter() {
        return new HobbyActivityPre(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_hobby;
    }

    @Override
    public HobbyActivityCon.View createView() {
        return this;
    }

    @Override
    public void init() {

        StatusBarUtils.with(this)
                .init();

        //动态修改状态栏文字颜色
        ComUtil.changeStatusBarTextColor(this, true);

        // Must run before any use of the view fields below, which are null until bound.
        ButterKnife.bind(this);

        tvTitle.setText("请选择你的标签");

        // With no preset, the marks keep their layout visibility and the count text stays as the
        // layout sets it, since setLabelNum runs only here and on taps.
        interests = getIntent().getStringExtra("HOBBY");
        if (!ComUtil.isEmpty(interests)) {
            setLabelChoose(interests);
            setLabelNum();
        }

    }

    /***
     * 设置选中状态
     */

    private void setLabelChoose(String label) {

        // Each entry must parse as an int, or parseInt throws NumberFormatException. Values
        // outside 0 to 7 match no case and are skipped, and repeats set the same mark twice. This
        // method only shows marks and never hides one; for example, "2,5" shows ivChoose3 and
        // ivChoose6.
        String[] str = label.split(",");
        for (int i = 0; i < str.length; i++) {

            switch (Integer.parseInt(str[i])) {
                case 0:
                    ivChoose1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ivChoose2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivChoose3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ivChoose4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ivChoose5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    ivChoose6.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    ivChoose7.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    ivChoose8.setVisibility(View.VISIBLE);
                    break;

            }

        }

    }

    /***
     * 计算选中标签数量
     */

    private void setLabelNum() {

        // Reset first, so a recount after a tap does not add to the old total; for example, marks
        // 1, 3 and 8 visible give num 3.
        num = 0;

        if (ivChoose1.getVisibility() == View.VISIBLE) {
            num++;
        }

        if (ivChoose2.getVisibility() == View.VISIBLE) {
            num++;
        }

        if (ivChoose3.getVisibility() == View.VISIBLE) {
            num++;
        }

        if (ivChoose4.getVisibility() == View.VISIBLE) {
            num++;
        }

        if (ivChoose5.getVisibility() == View.VISIBLE) {
            num++;
        }

        if (ivChoose6.getVisibility() == View.VISIBLE) {
            num++;
        }

        if (ivChoose7.getVisibility() == View.VISIBLE) {
            num++;
        }

        if (ivChoose8.getVisibility() == View.VISIBLE) {
            num++;
        }

        tvLabelNum.setText("已选择" + num + "个标签");

    }


    private void getLabelNum() {

        // A fresh buffer each call keeps a second confirm from appending to the last one. Indices
        // come out in ascending order whatever the tap order: marks 2 and 5 give "1,4,".
        stringBuffer = new StringBuffer();

        if (ivChoose1.getVisibility() == View.VISIBLE) {
            stringBuffer.append("0,");
        }

        if (ivChoose2.getVisibility() == View.VISIBLE) {
            stringBuffer.append("1,");
        }

        if (ivChoose3.getVisibility() == View.VISIBLE) {
            stringBuffer.append("2,");
        }

        if (ivChoose4.getVisibility() == View.VISIBLE) {
            stringBuffer.append("3,");
        }

        if (ivChoose5.getVisibility() == View.VISIBLE) {
            stringBuffer.append("4,");
        }

        if (ivChoose6.getVisibility() == View.VISIBLE) {
            stringBuffer.append("5,");
        }

        if (ivChoose7.getVisibility() == View.VISIBLE) {
            stringBuffer.append("6,");
        }

        if (ivChoose8.getVisibility() == View.VISIBLE) {
            stringBuffer.append("7,");
        }

    }

    /***
     * 确定点击事件
     */

    private void btnSure() {

        // num is in step with the marks because every tap recounts, and this return keeps the
        // buffer non-empty for the substring below.
        if (num == 0) {
            ToastUtil.showToast(HobbyActivity.this, "请现在标签");
            return;
        }

        getLabelNum();

        // Drops the trailing comma, so "1,4," becomes "1,4". An empty buffer would call
        // substring(0, -1) and throw, which the num check rules out.
        interests = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);

        LogUtils.i("interests = " + interests);

        // interests already holds the new list, so onSuccess can return it without rebuilding.
        getPresenter().updateInterests(interests, true, true);

    }

    @Override
    @OnClick({R.id.btn_sure, R.id.iv_back, R.id.tv_label_1, R.id.tv_label_2, R.id.tv_label_3, R.id.tv_label_4, R.id.tv_label_5, R.id.tv_label_6, R.id.tv_label_7, R.id.tv_label_8})
    public void onClick(View view) {
        // A label tap flips its own mark and recounts at once, so num matches the screen when
        // confirm is pressed. INVISIBLE keeps the mark's space, so the layout does not shift.
        switch (view.getId()) {

            case R.id.btn_sure:

                btnSure();

                break;
            // No setResult here, so the caller gets RESULT_CANCELED and no "HOBBY" extra.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_label_1:

                if (ivChoose1.getVisibility() == View.VISIBLE) {
                    ivChoose1.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose1.setVisibility(View.VISIBLE);
                }
                setLabelNum();

                break;
            case R.id.tv_label_2:

                if (ivChoose2.getVisibility() == View.VISIBLE) {
                    ivChoose2.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose2.setVisibility(View.VISIBLE);
                }
                setLabelNum();

                break;
            case R.id.tv_label_3:

                if (ivChoose3.getVisibility() == View.VISIBLE) {
                    ivChoose3.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose3.setVisibility(View.VISIBLE);
                }
                setLabelNum();

                break;
            case R.id.tv_label_4:

                if (ivChoose4.getVisibility() == View.VISIBLE) {
                    ivChoose4.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose4.setVisibility(View.VISIBLE);
                }
                setLabelNum();
                break;
            case R.id.tv_label_5:
                if (ivChoose5.getVisibility() == View.VISIBLE) {
                    ivChoose5.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose5.setVisibility(View.VISIBLE);
                }
                setLabelNum();
                break;
            case R.id.tv_label_6:
                if (ivChoose6.getVisibility() == View.VISIBLE) {
                    ivChoose6.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose6.setVisibility(View.VISIBLE);
                }
                setLabelNum();
                break;
            case R.id.tv_label_7:
                if (ivChoose7.getVisibility() == View.VISIBLE) {
                    ivChoose7.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose7.setVisibility(View.VISIBLE);
                }
                setLabelNum();
                break;
            case R.id.tv_label_8:
                if (ivChoose8.getVisibility() == View.VISIBLE) {
                    ivChoose8.setVisibility(View.INVISIBLE);
                } else {
                    ivChoose8.setVisibility(View.VISIBLE);
                }
                setLabelNum();
                break;


        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        ToastUtil.showToast(HobbyActivity.this, "修改成功");
        // Uses the key that init reads, so reopening the screen with this value restores the same
        // marks.
        Intent intent = new Intent();
        intent.putExtra("HOBBY",interests);
        setResult(RESULT_OK,intent);
        finish();

    }
}
