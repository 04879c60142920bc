/*
 * Fetches the details of one game record and passes them to the view. gameDetail sends the record
 * id as the form field "id", with no user id. It runs the request through RetryWithDelay, the
 * RxUtils scheduler transformer and RequestCallback. Code 200 passes the response holding the
 * GameInfo to getView().gameDetail, and any other code shows the server message as a toast.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.GameDetialsActivityCon;

import java.util.HashMap;

public class GameDetailsActivityPre extends GameDetialsActivityCon.Presenter {

    /**
     * Used only for RequestCallback and the failure toast; no SharedPreferences lookup happens
     * here.
     */
    private Context context;

    public GameDetailsActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void gameDetail(String gameRecordId, boolean showProgress, boolean canCancel) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The record id is sent unchanged under the key "id".
        hashMap.put("id", gameRecordId);
        ServerUtils.getCommonApi().gameDetail(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse<GameInfo>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<GameInfo>>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse<GameInfo> baseResponse) {
                        // The base handler sees the response before the null and code checks.
                        super.onNext(baseResponse);

                        // A null response returns with no view call.
                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // The view gets the full response and unwraps the GameInfo itself.
                            getView().gameDetail(baseResponse);
                        } else {
                            ToastUtil.showToast(GameDetailsActivityPre.this.context, baseResponse.getMsg());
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
