/*
 * Presenter for phone-number flows: sending an SMS code, binding a phone to the stored user, and
 * logging in with a phone and code. The first two follow the shared pattern, where a typed
 * BaseResponse with code 200 goes to the view and other codes show a toast. Login instead
 * subscribes for the raw response body as a String and parses it with JSONObject. It builds an
 * AuthorizeWechatInfo from the user id and token in the body's data object. bindPhone and
 * loginByPhone both send a code with the phone, and nothing here checks that sendSmsCode ran
 * first.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.PhoneNumberActivityCon;

import java.util.HashMap;

import org.json.JSONObject;

public class PhoneNumberActivityPre extends PhoneNumberActivityCon.Presenter {
    private Context context;

    public PhoneNumberActivityPre(Context context) {
        this.context = context;
    }

    /**
     * 发送短信验证码
     * @param phone 手机号
     */
    @Override
    public void sendSmsCode(String phone, boolean isShowLoading, boolean isCancel) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Only the phone number is sent; no user id is attached to this request.
        hashMap.put("phone", phone);

        ServerUtils.getCommonApi().sendSmsCode(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancel) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().sendSmsCode(response);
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
     * 绑定手机号码
     *
     * @param phone               手机号码
     * @param code                短信验证码
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void bindPhone(String phone, String code, boolean isShowLoading, boolean isCancelEnabledLoad) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Binding attaches the stored user id, unlike the other two requests in this class, which
        // send only phone data.
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        hashMap.put("phone", phone);
        hashMap.put("code", code);
        ServerUtils.getCommonApi().bindPhone(hashMap)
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
                            getView().bindPhone(response);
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
     * 通过手机号码登录
     * @param phone 手机号
     * @param code  验证码
     */
    @Override
    public void loginByPhone(String phone, String code, boolean isShowLoading, boolean isCancel) {
        HashMap<String, String> hashMap = new HashMap<>();
        // No user id or token is sent; the login reply supplies both.
        hashMap.put("phone", phone);
        hashMap.put("code", code);

        // The body arrives as a raw String, so the usual BaseResponse code check is replaced by
        // the manual JSON parsing below.
        ServerUtils.getCommonApi().loginByPhone(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<String>(context, RxErrorHandler.getInstance(), isShowLoading, isCancel) {

                    @Override
                    public void onNext(String body) {
                        super.onNext(body);
                        if (body == null) {
                            return;
                        }

                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body);

                            // Example: the body {"code":200,"data":{"userId":"u1","token":"t1"}}
                            // yields an AuthorizeWechatInfo with userId u1 and token t1. With any
                            // other code, only the top-level "message" is shown as a toast.
                            if (jsonObject.getInt("code") == 200) {
                                AuthorizeWechatInfo authorizeWechatInfo = new AuthorizeWechatInfo();

                                JSONObject data = jsonObject.getJSONObject("data");
                                authorizeWechatInfo.setUserId(data.getString("userId"));
                                authorizeWechatInfo.setToken(data.getString("token"));

                                getView().loginByPhone(authorizeWechatInfo);
                            } else {
                                // The error text is read from the "message" key rather than
                                // through getMsg as elsewhere. If that key is absent, getString
                                // throws and the catch below swallows the exception.
                                ToastUtil.showToast(context, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            // Any parse failure ends up here, such as a non-JSON body, a
                            // non-integer code, or a missing data, userId or token key. It is only
                            // printed, so the view gets no login result and the user sees no
                            // toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
