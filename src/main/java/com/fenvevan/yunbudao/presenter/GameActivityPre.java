/*
 * Loads a page of games and passes it to the view. gameList turns matchingType into an optional
 * filter string, and a value of -1 means no filter. It then calls the gameList endpoint with the
 * fixed first argument "1" and 20 games per page. The request runs through RetryWithDelay, the
 * RxUtils scheduler transformer and RequestCallback. Code 200 goes to the view together with
 * matchingType, and other codes show a toast.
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
import com.fenvevan.yunbudao.contract.GameActivityCon;

import java.util.List;

public class GameActivityPre extends GameActivityCon.Presenter {

    private Context context;

    public GameActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void gameList(String gameType, int matchingType, int page, boolean showProgress, boolean canCancel) {
        String matchingTypeStr = "";
        // Example: matchingType 2 becomes "2", while -1 leaves the empty string, so no matching
        // type is sent.
        if (-1 != matchingType) {
            matchingTypeStr = matchingType + "";
        }
        // The page size is 20 here; CashActivityPre's gameList asks for 4 on the same endpoint.
        ServerUtils.getCommonApi().gameList("1", gameType, matchingTypeStr, page, 20)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse<List<GameInfo>>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<GameInfo>>>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse<List<GameInfo>> baseResponse) {
                        super.onNext(baseResponse);

                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // matchingType is handed back with the response, so the view can match
                            // the result to the filter it asked for.
                            getView().gameList(matchingType, baseResponse);
                        } else {
                            // The failure toast uses initToast, which takes no Context.
                            ToastUtil.initToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }
}
