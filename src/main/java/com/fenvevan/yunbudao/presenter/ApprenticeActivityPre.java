/*
 * Loads two paged lists for the current user and passes them to the view. getUserRelationList
 * searches the user's relations by keyword, and getUserLevelVIPIncome loads OrderInfo income
 * records. Both read userId from SharedPreferences and ask for 20 items per page. Both go through
 * RetryWithDelay, the RxUtils scheduler transformer and RequestCallback. Code 200 forwards the
 * whole response to the view method of the same name, and any other code shows the server message
 * as a toast.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.OrderInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.ApprenticeActivityCon;

import java.util.List;

public class ApprenticeActivityPre extends ApprenticeActivityCon.Presenter {

    /**
     * Supplies the SharedPreferences lookup, the RequestCallback and the toast context for both
     * requests.
     */
    private Context context;

    public ApprenticeActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void getUserRelationList(String keyword, int page, boolean showProgress, boolean canCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        // keyword and page are sent unchanged; the caller chooses the page number. If no userId is
        // stored, it is sent as an empty string.
        ServerUtils.getCommonApi().getUserRelationList(userId, keyword, page, 20)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse<InviteFriendsDataInfo>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<InviteFriendsDataInfo>>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse<InviteFriendsDataInfo> baseResponse) {
                        // The base handler runs first, so it also sees null and failed responses.
                        super.onNext(baseResponse);

                        // A null response produces no view call.
                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // The full response is passed on, so the view reads the
                            // InviteFriendsDataInfo from it itself.
                            getView().getUserRelationList(baseResponse);
                        } else {
                            ToastUtil.showToast(ApprenticeActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Unlike the relation list, this query takes no keyword. Only page changes between calls.
     */
    @Override
    public void getUserLevelVIPIncome(int page, boolean showProgress, boolean canCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        // The page size is the same fixed 20.
        ServerUtils.getCommonApi().getUserLevelVIPIncome(userId, page, 20)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse<List<OrderInfo>>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<OrderInfo>>>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse<List<OrderInfo>> baseResponse) {
                        super.onNext(baseResponse);

                        // A null response ends handling silently.
                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // The view receives the whole response wrapping the OrderInfo list.
                            getView().getUserLevelVIPIncome(baseResponse);
                        } else {
                            ToastUtil.showToast(ApprenticeActivityPre.this.context, baseResponse.getMsg());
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
