/*
 * Runs a two-step phone login. sendSmsCode posts the phone number and forwards a code-200
 * BaseResponse to the view. loginByPhone posts the phone and code, receives the raw body as a
 * String, and parses it with org.json itself, reading code, data.userId, data.token and message.
 * Both go through retryWhen with RetryWithDelay and the RxUtils scheduler transformer before a
 * RequestCallback handles the reply.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.SMSActivityCon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SMSActivityPre extends SMSActivityCon.Presenter {

    /**
     * Used for the RequestCallback and for toasts; this presenter reads nothing from
     * SharedPreferences.
     */
    private Context context;

    public SMSActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void sendSmsCode(String phone, boolean isShowDialog, boolean isCancelable) {
        Map<String, String> param = new HashMap<>();
        // The phone string is sent as given; no format check happens here.
        param.put("phone", phone);
        ServerUtils.getCommonApi().sendSmsCode(param)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == 200) {
                            // On code 200 the full response goes to the view; any other code shows
                            // getMsg() instead.
                            getView().sendSmsCode(response);
                        }else {
                            ToastUtil.showToast(context,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loginByPhone(String phone, String smsCode, boolean isShowDialog, boolean isCancelable) {
        Map<String, String> param = new HashMap<>();
        param.put("phone", phone);
        // The SMS code goes under the key "code", not "smsCode".
        param.put("code", smsCode);
        ServerUtils.getCommonApi().loginByPhone(param)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<String>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // A body that ComUtil.isEmpty reports as empty is dropped without a toast
                        // or a view call.
                        if (ComUtil.isEmpty(response)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws when "code" is missing or not numeric, which lands in
                            // the catch below. For example,
                            // {"code":200,"data":{"userId":"7","token":"t"}} yields an
                            // AuthorizeWechatInfo with userId "7" and token "t".
                            if (jsonObject.getInt("code") == 200) {
                                // Only userId and token are filled; the other fields keep whatever
                                // the no-argument constructor set.
                                AuthorizeWechatInfo wechatInfo = new AuthorizeWechatInfo();
                                JSONObject data = jsonObject.getJSONObject("data");
                                wechatInfo.setUserId(data.getString("userId"));
                                wechatInfo.setToken(data.getString("token"));
                                getView().loginByPhone(wechatInfo);
                            }else {
                                // Failure replies are read from the "message" key, unlike the
                                // BaseResponse handlers, which use getMsg().
                                ToastUtil.showToast(context,jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; the view is not called and no toast
                            // appears.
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
