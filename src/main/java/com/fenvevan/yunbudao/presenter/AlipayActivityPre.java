/*
 * Binds an Alipay account to the current user and reports the result to the view. bindAlipay sends
 * the stored userId with the account number and real name as form fields. It runs the request
 * through RetryWithDelay, the RxUtils scheduler transformer and RequestCallback. Code 200 goes to
 * getView().bindAlipay, and any other code shows the server message as a toast.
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
import com.fenvevan.yunbudao.contract.AlipayActivityCon;

import java.util.HashMap;

public class AlipayActivityPre extends AlipayActivityCon.Presenter {

    private Context context;

    public AlipayActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void bindAlipay(String alipayNumber, String realname, boolean showProgress, boolean canCancel) {
        HashMap<String, String> hashMap = new HashMap<>();
        // If no userId is stored, it is sent as an empty string.
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        // The server keys are alipayNo and alipayName. These differ from the single alipayId key
        // used by CashActivityPre.bindAlipay.
        hashMap.put("alipayNo", alipayNumber);
        hashMap.put("alipayName", realname);
        ServerUtils.getCommonApi().bindAlipayAccount(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The base handler runs before the null check, so it sees every response.
                        super.onNext(baseResponse);

                        // A null response ends processing with no view call and no toast.
                        if (baseResponse == null) {
                            return;
                        }

                        // Only code 200 counts as success. A failure message reaches the user only
                        // through the toast.
                        if (baseResponse.getCode() == 200) {
                            getView().bindAlipay(baseResponse);
                        } else {
                            ToastUtil.showToast(AlipayActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are left to RequestCallback and RxErrorHandler.
                        super.onError(throwable);
                    }
                });
    }
}
