/*
 * Shows the signed-in user's profile and lets them edit it. init takes a UserInfo from the
 * launching intent or from ConstantUtils, fills the views through setUserInfo, then asks the
 * presenter for fresh data; the presenter's getUserInfo callback replaces userInfo and fills the
 * views again. Row clicks open sub-screens under request codes 100 to 106, and onActivityResult
 * writes their results back into the labels or into userInfo. Gender, birthday, avatar and the
 * Alipay and WeChat bindings are sent through presenter calls, whose View callbacks below show the
 * outcome.
 */
package com.fenvevan.yunbudao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.OpenAuthTask;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.fenvevan.lib_common.base.BaseActivity;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.listener.DialogParameterListener;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.ConstantUtils;
import com.fenvevan.lib_common.utils.EventBusUtils;
import com.fenvevan.lib_common.utils.LogUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.StatusBarUtils;
import com.fenvevan.lib_common.utils.SweetAlertDialogUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.lib_common.wechat.WXUtils;
import com.fenvevan.yunbudao.R;
import com.fenvevan.yunbudao.contract.PersonalInfoActivityCon;
import com.fenvevan.yunbudao.presenter.PersonalInfoActivityPre;
import com.fenvevan.yunbudao.utils.AlipayUtils;
import com.fenvevan.yunbudao.view.GenderDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息页面
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoActivityCon.View, PersonalInfoActivityCon.Presenter>
        implements PersonalInfoActivityCon.View, WXUtils.IWXAPIListener
{
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_loginout)
    TextView tvLoginout;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_alipay1)
    TextView tvAlipay1;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Kept as a field so that dissmissGenderDialog, called from inside the dialog's own listener,
     * can close the same instance.
     */
    private GenderDialog genderDialog;
    /**
     * Starts as an empty object so the goto methods never read null before init runs. Results 104,
     * 105 and 106 are written into this object, so later intents built from it carry the edited
     * values.
     */
    private UserInfo userInfo = new UserInfo();
    /**
     * Set only by the bindAlipay callback. Because userInfo's Alipay id is not updated after
     * binding, this flag is what stops a second authorization during the same session.
     */
    private boolean bindAlipay = false;
    private boolean bindAlipayAccount = false;
    private boolean bindWechat = false;

    @Override
    public PersonalInfoActivityCon.Presenter createPresenter() {
        return new PersonalInfoActivityPre(this);
    }

    @Override
    public PersonalInfoActivityCon.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * ButterKnife.bind must run before any view field is touched, since tvTitle and the others
     * stay null until they are bound.
     */
    @Override
    public void init() {
        StatusBarUtils.with(this).init();
        ComUtil.changeStatusBarTextColor(this,true);
        ButterKnife.bind(this);
        tvTitle.setText("个人资料");
        //获取传递过来的用户信息
        userInfo = (UserInfo) getIntent().getSerializableExtra("USER_INFO");
        // When the launching intent carries no "USER_INFO" extra, the cached user is used so the
        // screen still shows data before the server responds.
        if(userInfo == null){
            userInfo = ConstantUtils.getUserInfo();
        }
        setUserInfo();
        // The user id comes from preferences with "" as its default. The response arrives in
        // getUserInfo below, which redraws the screen.
        getPresenter().getUserInfo(SharedPreferencesUtil.getString(this,"userId",""),true,false);
    }

    /**
     * Each field is written only when it is non-empty, so a missing value leaves whatever text the
     * layout or an earlier call put there.
     */
    private void setUserInfo() {
        if(userInfo == null){return;}
        if(!ComUtil.isEmpty(userInfo.getAvatar())){
            if(userInfo.getAvatar().contains("http://") || userInfo.getAvatar().contains("https://")){
                Glide.with(this).load(userInfo.getAvatar()).into(ivHead);
            }
        }
        if(!ComUtil.isEmpty(userInfo.getPhone())){
            tvPhoneNumber.setText(ComUtil.phoneReplace(userInfo.getPhone()));
        }
        if(!ComUtil.isEmpty(userInfo.getName())){
            tvNickname.setText(userInfo.getName());
        }
        if(!ComUtil.isEmpty(userInfo.getBirthday())){
            tvBirthday.setText(userInfo.getBirthday());
        }
        if(!ComUtil.isEmpty(userInfo.getSex())){
            // "1", "m" or "M" maps to 男, and "0" or "F" maps to 女. Any other value, for example
            // "f", is shown exactly as received.
            if("1".equals(userInfo.getSex()) || "m".equals(userInfo.getSex()) || "M".equals(userInfo.getSex())){
                tvGender.setText("男");
            }else if("0".equals(userInfo.getSex()) || "F".equals(userInfo.getSex())) {
                tvGender.setText("女");
            }else{
                tvGender.setText(userInfo.getSex());
            }
        }
        if(!ComUtil.isEmpty(userInfo.getUid())){
            tvId.setText(userInfo.getUid());
        }

        // When the cached assets info has a uid, it overrides the uid taken from userInfo.
        if(ConstantUtils.getUserAssetsInfo() != null && !ComUtil.isEmpty(ConstantUtils.getUserAssetsInfo().getUid())){
            tvId.setText(ConstantUtils.getUserAssetsInfo().getUid());
        }

        // Unlike the fields above, the three link labels are always written, so an empty id resets
        // a label to 未关联.
        if(!ComUtil.isEmpty(userInfo.getAlipayId())){
            tvAlipay.setText("已关联");
        }else{
            tvAlipay.setText("未关联");
        }
        if(!ComUtil.isEmpty(userInfo.getAlipayNo())){
            tvAlipay1.setText("已关联");
        }else{
            tvAlipay1.setText("未关联");
        }
        if(!ComUtil.isEmpty(userInfo.getWeixinId())){
            tvWechat.setText("已关联");
        }else{
            tvWechat.setText("未关联");
        }
    }


    /**
     * 昵称设置
     */
    private void gotoNickNameActivity() {
        // The result comes back as request code 102 with a "NICKNAME" extra.
        Intent intent = new Intent(this,NickNameActivity.class);
        intent.putExtra("NICKNAME",tvNickname.getText().toString().trim());
        startActivityForResult(intent,102);
    }

    /**
     * 登录密码修改
     */
    private void gotoPasswordActivity() {
        startActivity(new Intent(this,PasswordActivity.class));
    }

    /**
     * 手机号设置
     */
    private void gotoPhoneNumberActivity() {
        // TYPE 1 opens the phone screen for binding a number. Its result, code 100, is handled
        // together with the change flow's code 101.
        Intent intent = new Intent(this,PhoneNumberActivity.class);
        intent.putExtra("TYPE",1);
        startActivityForResult(intent,100);
    }

    /**
     * 手机号变更
     */
    private void gotoPhoneNumberChangeActivity() {
        Intent intent = new Intent(this,PhoneNumberChangeActivity.class);
        intent.putExtra("PHONE_NUMBER",tvPhoneNumber.getText().toString().trim());
        startActivityForResult(intent,101);
    }

    /**
     * 地址设置
     */
    private void gotoAddressActivity() {
        // The current address fields travel to the editor. Result 105 copies them back, including
        // NAME into userInfo.setName, the same field setUserInfo shows as the nickname.
        Intent intent = new Intent(this,AddressActivity.class);
        intent.putExtra("PROVINCE",userInfo.getProvince());
        intent.putExtra("CITY",userInfo.getCity());
        intent.putExtra("ADDRESS",userInfo.getAddress());
        intent.putExtra("CODE",userInfo.getCode());
        intent.putExtra("PHONE",userInfo.getMobile());
        intent.putExtra("NAME",userInfo.getName());
        startActivityForResult(intent,105);
    }

    /**
     * 爱好设置
     */
    private void gotoHobbyActivity() {
        Intent intent = new Intent(this,HobbyActivity.class);
        intent.putExtra("HOBBY",userInfo.getInterests());
        startActivityForResult(intent,104);
    }

    private void gotoPictureSelector() {
        // The chosen file path returns as request code 103, which starts the avatar upload chain.
        startActivityForResult(new Intent(this,PhotoSelectorActivity.class),103);
    }

    /**
     * 支付宝账号
     */
    private void gotoAlipayActivity() {
        Intent intent = new Intent(this,AlipayActivity.class);
        // The result, code 106, stores the account number and name in userInfo and marks tvAlipay1
        // as linked.
        intent.putExtra("ALIPAY",userInfo.getAlipayNo());
        intent.putExtra("NAME",userInfo.getAlipayName());
        startActivityForResult(intent,106);
    }

    @Override
    @OnClick({R.id.iv_back,R.id.rl_nickname,R.id.rl_phone_number, R.id.rl_password,R.id.rl_choose_picture, R.id.tv_loginout,
            R.id.rl_gender,R.id.rl_birthday,R.id.rl_hobby,R.id.rl_address,R.id.rl_alipay,R.id.rl_alipay1,R.id.rl_wechat})
    public void onClick(View v) {
        // Each row either opens a sub-screen, shows a picker, or starts an external authorization.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_nickname:
                gotoNickNameActivity();
                break;
            case R.id.rl_phone_number:
                // The decision uses the displayed text. Empty or 未绑定 opens the bind flow; anything
                // else opens the change flow, which receives the masked number from phoneReplace.
                String phoneNumber = tvPhoneNumber.getText().toString().trim();
                if(ComUtil.isEmpty(phoneNumber) || "未绑定".equals(phoneNumber)){
                    gotoPhoneNumberActivity();
                }else{
                    gotoPhoneNumberChangeActivity();
                }
                break;
            case R.id.rl_password:
                gotoPasswordActivity();
                break;
            case R.id.rl_hobby:
                gotoHobbyActivity();
                break;
            case R.id.rl_choose_picture:
                gotoPictureSelector();
                break;
            case R.id.rl_address:
                gotoAddressActivity();
                break;
            case R.id.tv_loginout:
                SweetAlertDialogUtils.show(this, "确定退出登录？", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Local login state is cleared and the screen finishes without waiting for
                        // the server. The logout callback repeats the same clearing if a response
                        // arrives.
                        getPresenter().logout(false,false);
                        SharedPreferencesUtil.putBoolean(PersonalInfoActivity.this,"login",false);
                        SharedPreferencesUtil.putString(PersonalInfoActivity.this,"userId","");
                        EventBusUtils.sendMessage(1002);
                        finish();
                    }
                });
                break;
            case R.id.rl_gender:
                showGenderDialog();
               break;
            case R.id.rl_birthday:
                chooseDate();
                break;
            case R.id.rl_alipay:
                // Authorization runs only when the Alipay app is installed, the profile has no
                // Alipay id, and no binding has succeeded in this session.
                if(ComUtil.isAliPayInstalled(this)){
                    if(ComUtil.isEmpty(userInfo.getAlipayId()) && !bindAlipay){
                        AlipayUtils.openAuthScheme(this,openAuthCallback);
                    }else{
                        SweetAlertDialogUtils.show(this,"已关联支付宝\n用户不能进行二次修改");
                    }
                }else{
                    SweetAlertDialogUtils.show(this,"请先安装支付宝APP");
                }
                break;
            case R.id.rl_alipay1:
                gotoAlipayActivity();
                break;
            case R.id.rl_wechat:
                // The WeChat check follows the same rules as Alipay, with bindWechat as the
                // session guard.
                if(ComUtil.isWeixinAvilible(this)){
                    if(ComUtil.isEmpty(userInfo.getWeixinId()) && !bindWechat){
                        WXUtils.toWechatLogin(this,this);
                    }else{
                        SweetAlertDialogUtils.show(this,"已关联微信\n用户不能进行二次修改");
                    }
                }else{
                    SweetAlertDialogUtils.show(this,"请先安装微信APP");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so data is read only on RESULT_OK.
        if(Activity.RESULT_OK != resultCode ){return;}
        switch (requestCode){
            case 100:
            case 101:
                String phoneNumber = data.getStringExtra("PHONE_NUMBER");
                // Codes 100 and 101 both return the new number, which is masked before display.
                tvPhoneNumber.setText(ComUtil.phoneReplace(phoneNumber));
                break;
            case 102:
                String nickname = data.getStringExtra("NICKNAME");
                tvNickname.setText(nickname);
                break;
            case 103:
                String imagePath = data.getStringExtra("IMAGE_PATH");
                LogUtils.i("imagePath = " + imagePath);
                Glide.with(this).load(imagePath).into(ivHead);
                // The preview is shown at once. The upload result then reaches uploadFile below,
                // which sends the returned value to updateUserInfoToAvatar.
                getPresenter().uploadFile(new File(imagePath),true, false);
                break;
            case 104:
                String hobby = data.getStringExtra("HOBBY");
                // Hobbies are kept only in userInfo here; no presenter call sends them.
                userInfo.setInterests(hobby);
                break;
            case 105:
                String province = data.getStringExtra("PROVINCE");
                String city = data.getStringExtra("CITY");
                String address = data.getStringExtra("ADDRESS");
                String name = data.getStringExtra("NAME");
                String phone = data.getStringExtra("PHONE");
                String zipCode = data.getStringExtra("CODE");
                userInfo.setProvince(province);
                userInfo.setCity(city);
                userInfo.setAddress(address);
                userInfo.setCode(zipCode);
                userInfo.setMobile(phone);
                userInfo.setName(name);
                break;
            case 106:
                String alipay = data.getStringExtra("ALIPAY");
                String alipayName = data.getStringExtra("NAME");
                // bindAlipayAccount is set here, while the displayed label is updated directly.
                bindAlipayAccount = true;
                userInfo.setAlipayNo(alipay);
                userInfo.setAlipayName(alipayName);
                tvAlipay1.setText("已关联");
                ToastUtil.showToast(this,"关联支付宝账号成功");
                break;
        }
    }

    /**
     * The listener's value is parsed as an int. 0 shows 女 and sends "F", and 1 shows 男 and sends
     * "M". Any other number leaves the label unchanged but still sends "M".
     */
    private void showGenderDialog(){
        genderDialog = new GenderDialog(this, new DialogParameterListener() {
            @Override
            public void onSure(Object object) {
                dissmissGenderDialog();
                switch (Integer.parseInt(object.toString())){
                    case 0:
                        tvGender.setText("女");
                        break;
                    case 1:
                        tvGender.setText("男");
                        break;
                }
                getPresenter().updateUserInfoToSex(Integer.parseInt(object.toString())==0?"F":"M");
            }

            @Override
            public void onCancel() {
                dissmissGenderDialog();
            }
        });
        genderDialog.show();
    }

    private void dissmissGenderDialog(){
        if(genderDialog != null){
            genderDialog.dismiss();
        }
    }

    private void chooseDate(){
        // The picker opens on today. start is moved to 1900-01-01, where Calendar months count
        // from 0, and end stays today, so future birthdays cannot be picked.
        Calendar calendar = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.set(1900,0,1);
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick of 3 May 1990 becomes "1990-05-03". That string is displayed and sent
                // unchanged to the presenter.
                String realDate = ComUtil.getDateStr(date,"yyyy-MM-dd");
                tvBirthday.setText(realDate);
                getPresenter().updateUserInfoToBirthday(realDate);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择你的生日")//标题文字
                .setTitleColor(getResources().getColor(R.color.text_grey_666666))//标题文字颜色
                .setTextColorCenter(getResources().getColor(R.color.text_grey_666666)) // 中间的文字颜色
                .setTextColorOut(getResources().getColor(R.color.text_grey_cccccc)) // 非中间的文字颜色
                .setSubmitColor(getResources().getColor(R.color.theme_yellow))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_grey_cccccc))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDividerColor(0xFFF4F5F7) // 中间边线颜色
                .setLineSpacingMultiplier(2.5f) // 中间边线与边线上下文字的间距
                .setGravity(Gravity.CENTER) // 文字居中
                .setItemVisibleCount(7) // 同时显示多少个文字
                .isAlphaGradient(false) // 远去文字是否渐隐
                .setDate(calendar)//初始时间
                .setRangDate(start, end)//起止日期
                .setLabel("年","月","日","时","分","秒")//设置年月日时分秒 对应的文字
                .build();
        timePickerView.show();
    }

    /**
     * 支付宝授权回调
     */
    final OpenAuthTask.Callback openAuthCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String resultStr, Bundle resultData) {

            // Only result code 9000 is treated as success. Every other code shows the raw result
            // in a toast instead.
            if (resultCode == 9000) {
                String result = "";
                // Scans every key for "auth_code". If the key is absent, result stays "" and that
                // empty string is still passed to bindAlipay.
                for (String key : resultData.keySet()) {
                    //把结果中的secondary key 取回来, 从中拿出auth_code字段发给server来处理授权
                    if ("auth_code".equals(key)) {
                        result = resultData.get(key).toString();
                    }
                }

                getPresenter().bindAlipay(result,true,true);
            } else {
                ToastUtil.showToast(PersonalInfoActivity.this,String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultCode,
                        resultStr, AlipayUtils.bundleToString(resultData)));
            }
        }
    };

    /**
     * Only openID is forwarded to the presenter; the other profile values from WeChat are not used
     * here.
     */
    @Override
    public void onWXLoginInfo(String openID, String headimgurl,String unionid, String nickname,String province,String gender) {
        getPresenter().bindWeichat(openID,true,true);
    }

    @Override
    public void onWXUserInfo(String nickname, int sex, String headImgUrl) {

    }

    @Override
    public void getUserInfo(BaseResponse<UserInfo> baseResponse) {
        // Replaces userInfo wholesale with the server copy, so changes held only in the local
        // object are dropped.
        this.userInfo = baseResponse.getData();
        setUserInfo();
    }

    @Override
    public void updateUserInfo(BaseResponse baseResponse) {
        ToastUtil.showToast(this,"修改成功");
    }

    @Override
    public void updateUserInfoToAvatar(BaseResponse baseResponse) {
        ToastUtil.showToast(this,"修改成功");
    }

    /**
     * Marks WeChat as linked for this session, since userInfo's WeChat id is not refreshed after
     * binding.
     */
    @Override
    public void bindWeichat(BaseResponse baseResponse) {
        ToastUtil.showToast(this,"关联微信成功");
        tvWechat.setText("已关联");
        bindWechat = true;
    }

    @Override
    public void bindAlipay(BaseResponse baseResponse) {
        ToastUtil.showToast(this,"关联支付宝成功");
        tvAlipay.setText("已关联");
        bindAlipay = true;
    }

    /**
     * Does the same clearing as the logout dialog, so the result is the same whichever path runs
     * first.
     */
    @Override
    public void logout(BaseResponse baseResponse) {
        SharedPreferencesUtil.putBoolean(this,"login",false);
        SharedPreferencesUtil.putString(this,"userId","");
        EventBusUtils.sendMessage(1002);
        finish();
    }

    @Override
    public void uploadFile(BaseResponse<String> baseResponse) {
        // The returned data string is passed unchanged as the new avatar value. Its confirmation
        // toast appears in updateUserInfoToAvatar above.
        getPresenter().updateUserInfoToAvatar(baseResponse.getData());
    }
}
