/*
 * Handles login requests: two authorization calls and one SMS code request. Each sends a string
 * map through the common API with retryWhen(RetryWithDelay(0, 2)) and the scheduler transformer. A
 * reply with code 200 goes whole to the matching view method, and any other code shows its message
 * as a toast. The two authorize calls also compose RxUtils.bindToLifecycle(getView()), while
 * sendSmsCode does not.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.AuthorizeAlipayInfo;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.LoginActivityCon;

import java.util.HashMap;

public class LoginActivityPre extends LoginActivityCon.Presenter {

    /**
     * Passed to each callback and to showToast.
     */
    private Context context;

    public LoginActivityPre(Context context) {
        this.context = context;
    }

    /**
     * Packs six values into the map sent to authorizeWechat. The reply's data is parsed as an
     * AuthorizeWechatInfo.
     */
    @Override
    public void authorizeWechat(String openId, String accessToken, String refreshToken, String scope, String unionId,String expiresIn, boolean isShowLoading,boolean isCancelLoading) {
        HashMap<String,String> hashMap=new HashMap<>();
        // The "" + prefix turns a null argument into the text "null". For example, a null
        // refreshToken is sent as "null" rather than left out.
        hashMap.put("accessToken",""+accessToken);
        hashMap.put("openId",""+openId);
        hashMap.put("refreshToken",""+refreshToken);
        hashMap.put("scope",""+scope);
        // unionId has no prefix, so a null unionId stays a null map value instead of becoming
        // "null".
        hashMap.put("unionId",unionId);
        hashMap.put("expiresIn",""+expiresIn);
        ServerUtils.getCommonApi().authorizeWechat(hashMap).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.bindToLifecycle(getView())).compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<AuthorizeWechatInfo>>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<AuthorizeWechatInfo> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        if (response.getCode() == 200)
                            getView().authorizeWechat(response);
                        else
                            ToastUtil.showToast(context, response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void authorizeAlipay(String accessToken, String openId, String refreshToken, String code,boolean isShowLoading,boolean isCancelLoading) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The request map holds a single "code" entry, and a null code is sent as the text "null".
        hashMap.put("code", "" + code);
        ServerUtils.getCommonApi().authorizeAlipay(hashMap).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.bindToLifecycle(getView())).compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<AuthorizeAlipayInfo>>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<AuthorizeAlipayInfo> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // On success the whole BaseResponse<AuthorizeAlipayInfo> goes to the view.
                        // Otherwise the server message is toasted.
                        if (response.getCode() == 200)
                            getView().authorizeAlipay(response);
                        else
                            ToastUtil.showToast(context, response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void sendSmsCode(String phone,boolean isShowLoading,boolean isCancelLoading) {
        HashMap<String,String> hashMap=new HashMap<>();
        // The phone number is sent exactly as passed, with no format check before the request.
        hashMap.put("phone",phone);
        ServerUtils.getCommonApi().sendSmsCode(hashMap).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // The view's sendSmsCode runs only for code 200, so a refused request
                        // shows up only as a toast.
                        if (response.getCode() == 200)
                            getView().sendSmsCode(response);
                        else
                            ToastUtil.showToast(context, response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
