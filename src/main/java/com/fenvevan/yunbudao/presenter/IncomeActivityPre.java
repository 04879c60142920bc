/*
 * Loads the current user's orders page by page. orderList reads the stored userId and requests 20
 * orders of the given status for currentPage. It passes the whole reply to the view on code 200
 * and otherwise toasts the server message.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.OrderInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.IncomeActivityCon;

import java.util.List;

public class IncomeActivityPre extends IncomeActivityCon.Presenter{
    /**
     * Used for the callback, for toasts and for the preferences lookup of userId.
     */
    private Context context;
    public IncomeActivityPre(Context context) {
        this.context=context;
    }

    @Override
    public void orderList(String orderStatus,int currentPage, boolean isShowLoading, boolean isCancelLoading) {
        String userId= SharedPreferencesUtil.getString(context,"userId","");
        // Page size is fixed at 20 per request. With no stored userId, the empty string is still
        // sent as the user.
        ServerUtils.getCommonApi().orderList(userId,orderStatus,currentPage,20).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<OrderInfo>>>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<List<OrderInfo>> response) {
                        super.onNext(response);
                        // super.onNext has already run at this point, even when the reply is null.
                        if (response == null)
                            return;
                        if (response.getCode() == 200)
                            getView().orderList(response);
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
