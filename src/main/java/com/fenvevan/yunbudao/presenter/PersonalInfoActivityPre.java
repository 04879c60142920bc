/*
 * Presenter for the personal info screen, covering profile loading, image upload, profile field
 * updates, WeChat and Alipay binding, and logout. Every request goes through the common API with
 * retryWhen, the shared scheduler transformer and a RequestCallback carrying the context and
 * loading flags. The three single-field update methods all delegate to updateUserInfo: they send
 * the chosen value, empty strings for every other field, and loading flags fixed to true.
 * getUserInfo and updateUserInfo take the user id as an argument, while the other requests read it
 * from shared preferences. Code 200 reaches the view and other codes show a toast, except that
 * uploadFile toasts in both cases and logout never calls the view.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.PersonalInfoActivityCon;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoActivityPre extends PersonalInfoActivityCon.Presenter {
    private Context context;

    public PersonalInfoActivityPre(Context context) {
        this.context = context;
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(String userId, boolean isShowLoading, boolean isCancel) {
        // The caller supplies userId here, so this can load any user's profile, not only the one
        // stored in preferences.
        ServerUtils.getCommonApi().getUserInfo(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<UserInfo>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancel) {

                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().getUserInfo(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param file                需要上传的文件
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void uploadFile(File file, boolean isShowLoading, boolean isCancelEnabledLoad) {
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The form field is named "file", and the part carries the local file name, so the server
        // sees the same name as the device.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        ServerUtils.getCommonApi().uploadFile(filePart)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().uploadFile(response);
                        }

                        // This toast is shown after both success and failure, so a successful
                        // upload both calls the view and shows the server message.
                        ToastUtil.showToast(context, response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 修改用户信息：性别
     *
     * @param sex 性别
     */
    @Override
    public void updateUserInfoToSex(String sex) {
        // Every field except sex is sent as an empty string, and the loading dialog is shown and
        // cancelable. Whether an empty field clears or keeps the stored value is decided by the
        // server.
        updateUserInfo(SharedPreferencesUtil.getString(context, "userId", ""),
                "",
                sex,
                "",
                "",
                "",
                "",
                "",
                true,
                true);
    }

    /**
     * 修改用户信息：生日
     *
     * @param birthday 生日
     */
    @Override
    public void updateUserInfoToBirthday(String birthday) {
        // Same pattern as the sex update, with the birthday in the fourth string position and all
        // other fields empty.
        updateUserInfo(SharedPreferencesUtil.getString(context, "userId", ""),
                "",
                "",
                birthday,
                "",
                "",
                "",
                "",
                true,
                true);
    }

    /**
     * 修改用户信息：头像
     * @param avatar 头像
     */
    @Override
    public void updateUserInfoToAvatar(String avatar) {
        // The avatar string goes in the last string position, and the other fields are sent empty.
        updateUserInfo(SharedPreferencesUtil.getString(context, "userId", ""),
                "",
                "",
                "",
                "",
                "",
                "",
                avatar,
                true,
                true);
    }

    /**
     * 修改用户信息
     *
     * @param userId      用户ID
     * @param name        姓名
     * @param sex         性别
     * @param birthday    生日
     * @param phone
     * @param password
     * @param interests
     * @param avatar      头像
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void updateUserInfo(String userId, String name, String sex, String birthday, String phone, String password, String interests, String avatar, boolean isShowLoading, boolean isCancelEnabledLoad) {
        // All eight strings are sent in this fixed order. The single-field helpers above depend on
        // it, so reordering the parameters would put values into the wrong fields.
        ServerUtils.getCommonApi().updateUserInfo(userId, name, sex, birthday, phone, password, interests, avatar)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().updateUserInfo(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 绑定微信
     *
     * @param weixinId
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void bindWeichat(String weixinId, boolean isShowLoading, boolean isCancelEnabledLoad) {
        // The WeChat id in weixinId is sent unchanged together with the stored user id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        hashMap.put("weixinId", weixinId);
        // The binding counts as done only on code 200, which passes the response to the view; any
        // other code shows the server message as a toast.
        ServerUtils.getCommonApi().bindWechat(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().bindWeichat(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 绑定支付宝
     *
     * @param alipayId
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void bindAlipay(String alipayId, boolean isShowLoading, boolean isCancelEnabledLoad) {
        // The Alipay id in alipayId is sent unchanged together with the stored user id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        hashMap.put("alipayId", alipayId);
        // Same flow as the WeChat binding, posting the stored user id with alipayId to the Alipay
        // bind endpoint.
        ServerUtils.getCommonApi().bindAlipay(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().bindAlipay(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 退出登录
     *
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void logout(boolean isShowLoading, boolean isCancelEnabledLoad) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The token sent is the value stored under the "Authorization" preference key, or an empty
        // string when none is saved.
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        hashMap.put("token", SharedPreferencesUtil.getString(context, "Authorization", ""));
        ServerUtils.getCommonApi().logout(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse response) {
                        // Once the base callback has seen the reply, nothing else runs here: no
                        // view method is called and no toast is shown, whatever the response code.
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
