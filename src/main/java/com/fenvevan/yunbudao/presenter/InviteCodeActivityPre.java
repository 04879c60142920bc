/*
 * Submits an invite relation code for the current user. inviteCode puts the stored userId and
 * relationNo into a map and posts it. It then passes a code-200 reply to the view, or toasts the
 * server message for any other code.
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
import com.fenvevan.yunbudao.contract.InviteCodeActivityCon;

import java.util.HashMap;

public class InviteCodeActivityPre extends InviteCodeActivityCon.Presenter{
    private Context context;

    public InviteCodeActivityPre(Context context) {
        this.context=context;
    }

    @Override
    public void inviteCode(String relationNo,boolean isShowLoading,boolean isCancelLoading) {
        HashMap<String,String> hashMap=new HashMap<>();
        // userId comes from preferences with "" as the default. relationNo goes in as given, and a
        // null value is kept because HashMap accepts null values.
        hashMap.put("userId",SharedPreferencesUtil.getString(context,"userId",""));
        hashMap.put("relationNo",relationNo);
        ServerUtils.getCommonApi().inviteCode(hashMap).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // Only success reaches getView().inviteCode. A refused code shows a toast
                        // and the view is not told.
                        if (response.getCode() == 200)
                            getView().inviteCode(response);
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
