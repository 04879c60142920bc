/*
 * Presenter for the order detail screen with two requests: a paged order list and the running
 * totals of spending and income. Both are keyed by the user id read from shared preferences. Each
 * builds its call through the common API, applies retryWhen and the shared scheduler transformer,
 * and subscribes with a RequestCallback that carries the caller's loading flags. A response with
 * code 200 is passed to the view, and any other code shows the server message as a toast.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.CommonInfo;
import com.fenvevan.lib_common.bean.OrderInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.OrderDetailActivityCon;

import java.util.List;

public class OrderDetailActivityPre extends OrderDetailActivityCon.Presenter {
    private Context context;

    public OrderDetailActivityPre(Context context) {
        this.context = context;
    }

    /**
     * 获取用户的订单列表
     *
     * @param orderStatus         订单类型
     * @param pageNo              页码
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void orderList(String orderStatus, int pageNo, boolean isShowLoading, boolean isCancelEnabledLoad) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");

        // The page size is fixed at 20 here. Callers choose only orderStatus and pageNo, and both
        // are sent unchanged.
        ServerUtils.getCommonApi().orderList(userId, orderStatus, pageNo, 20)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<OrderInfo>>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse<List<OrderInfo>> response) {
                        super.onNext(response);
                        // A null response ends processing silently after the base callback has
                        // seen it, so the view is not told.
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().orderList(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and server errors fall through to RequestCallback's own
                        // handling; the view gets no separate error callback for the list.
                        super.onError(e);
                    }
                });
    }

    /**
     * 累计支出、收益
     */
    @Override
    public void sumPayAndIncome(boolean isShowLoading, boolean isCancelEnabledLoad) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");

        // Only the user id is sent. The totals come back as a CommonInfo payload and reach the
        // view inside the full response.
        ServerUtils.getCommonApi().sumPayAndIncome(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<CommonInfo>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse<CommonInfo> response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().sumPayAndIncome(response);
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
}
