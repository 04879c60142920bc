/*
 * Loads the current user's relation list for the growth screen in one request. getUserRelationList
 * reads userId from SharedPreferences and calls the same relation endpoint as
 * ApprenticeActivityPre, but always asks for page 1 with a page size of 200. The request runs
 * through RetryWithDelay, the RxUtils scheduler transformer and RequestCallback. Code 200 forwards
 * the response to the view, and any other code shows the server message as a toast.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.GrowthSystemActivityCon;

public class GrowthSystemActivityPre extends GrowthSystemActivityCon.Presenter {

    private Context context;

    public GrowthSystemActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void getUserRelationList(String keyword, boolean showProgress, boolean canCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        // The page is fixed at 1 and the size at 200, so at most the first 200 entries the server
        // returns are requested, and the caller cannot page further. keyword is passed through
        // unchanged.
        ServerUtils.getCommonApi().getUserRelationList(userId, keyword, 1, 200)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse<InviteFriendsDataInfo>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<InviteFriendsDataInfo>>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse<InviteFriendsDataInfo> baseResponse) {
                        // The base handler runs before the checks below.
                        super.onNext(baseResponse);

                        // A null response produces no view call and no toast.
                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // The view receives the whole InviteFriendsDataInfo response.
                            getView().getUserRelationList(baseResponse);
                        } else {
                            ToastUtil.showToast(GrowthSystemActivityPre.this.context, baseResponse.getMsg());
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
