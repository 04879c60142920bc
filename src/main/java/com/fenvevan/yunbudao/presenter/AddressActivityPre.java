/*
 * Sends the user's address to the server and reports the result to the view. updateAddress builds
 * a form map keyed by the server's field names, using the userId stored in SharedPreferences. It
 * runs the call through retry, the RxUtils scheduler transformer and RequestCallback. A response
 * with code 200 goes to getView().updateAddress, and any other code shows the server message as a
 * toast.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.AddressActivityCon;

import java.util.HashMap;

public class AddressActivityPre extends AddressActivityCon.Presenter {

    /**
     * Used for the SharedPreferences lookup, the RequestCallback and the failure toast.
     */
    private Context context;

    public AddressActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void updateAddress(String province, String city, String detailedAddress, String name, String phone, String pickupCode, boolean showProgress, boolean canCancel) {
        HashMap<String, String> hashMap = new HashMap<>();
        // If no userId is stored, it is sent as an empty string rather than left out.
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("address", detailedAddress);
        hashMap.put("name", name);
        hashMap.put("phone", phone);
        // The pickup code goes to the server under the key "code", not "pickupCode".
        hashMap.put("code", pickupCode);
        // retryWhen hands each failure to RetryWithDelay, which decides whether the request is
        // subscribed again. showProgress and canCancel are only forwarded to RequestCallback.
        ServerUtils.getCommonApi().updateAddress(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The base callback runs first, so its handling happens even when the
                        // response is null or unsuccessful.
                        super.onNext(baseResponse);

                        // A null response is dropped silently: there is no view call and no toast.
                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            getView().updateAddress(baseResponse);
                        } else {
                            ToastUtil.showToast(AddressActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are handled only by RequestCallback and RxErrorHandler; the
                        // presenter adds no view callback.
                        super.onError(throwable);
                    }
                });
    }
}
