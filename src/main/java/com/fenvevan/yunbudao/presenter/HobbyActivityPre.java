/*
 * Saves the user's interests on the server. updateInterests sends the stored userId and the hobby
 * string as form fields. It runs the request through RetryWithDelay, the RxUtils scheduler
 * transformer and RequestCallback. Code 200 calls the view's generic onSuccess with the response,
 * and any other code shows the server message as a toast.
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
import com.fenvevan.yunbudao.contract.HobbyActivityCon;

import java.util.HashMap;

public class HobbyActivityPre extends HobbyActivityCon.Presenter {

    /**
     * Used for the userId lookup, for RequestCallback and as the toast context.
     */
    private Context context;

    public HobbyActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void updateInterests(String hobby, boolean showProgress, boolean canCancel) {
        HashMap<String, String> hashMap = new HashMap<>();
        // If no userId is stored, it is sent as an empty string.
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        // The hobby string is sent unchanged under the key "interests"; any joining of several
        // interests has to happen before this call.
        hashMap.put("interests", hobby);
        ServerUtils.getCommonApi().updateInterests(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The base handler runs first for every response.
                        super.onNext(baseResponse);

                        // A null response returns silently.
                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // Success goes to onSuccess rather than to a method named after the
                            // request.
                            getView().onSuccess(baseResponse);
                        } else {
                            ToastUtil.showToast(HobbyActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are handled only by RequestCallback and RxErrorHandler.
                        super.onError(throwable);
                    }
                });
    }
}
