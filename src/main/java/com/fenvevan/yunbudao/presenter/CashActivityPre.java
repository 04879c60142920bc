/*
 * Runs the cash screen's server calls and passes each successful response to the matching view
 * method. checkUserBalance, balanceDeduct, bindAlipay and getUserPayCount identify the user by the
 * userId stored in SharedPreferences; gameList does not use it. Every call goes through
 * RetryWithDelay, the RxUtils scheduler transformer and RequestCallback. Code 200 is treated as
 * success. Other codes show the server message through ToastUtil.showToast, except in gameList,
 * which uses ToastUtil.initToast.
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
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.CashActivityCon;

import java.util.HashMap;
import java.util.List;

public class CashActivityPre extends CashActivityCon.Presenter {

    /**
     * Used for userId lookups, for RequestCallback and as the toast context.
     */
    private Context context;

    public CashActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void checkUserBalance(String money, boolean showProgress, boolean canCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        // money is passed through unchanged; its unit is decided by the server.
        ServerUtils.getCommonApi().checkUserBalance(userId, money)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The base handler runs before the null and code checks.
                        super.onNext(baseResponse);

                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // The view decides from the response whether the balance is enough;
                            // this presenter does not look at the data.
                            getView().checkUserBalance(baseResponse);
                        } else {
                            ToastUtil.showToast(CashActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void balanceDeduct(int amount, boolean showProgress, boolean canCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        // amount is sent as an int, while checkUserBalance sends money as a String.
        ServerUtils.getCommonApi().balanceDeduct(userId, amount)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);

                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // Code 200 passes the deduction response to the view; other codes only
                            // show a toast.
                            getView().balanceDeduct(baseResponse);
                        } else {
                            ToastUtil.showToast(CashActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void bindAlipay(String alipayID, boolean showProgress, boolean canCancel) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", SharedPreferencesUtil.getString(context, "userId", ""));
        // A single alipayId field is sent to bindAlipay. This is a different endpoint and key set
        // from AlipayActivityPre's bindAlipayAccount.
        hashMap.put("alipayId", alipayID);
        ServerUtils.getCommonApi().bindAlipay(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);

                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // The view is called only when the code is 200.
                            getView().bindAlipay(baseResponse);
                        } else {
                            ToastUtil.showToast(CashActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void getUserPayCount(boolean showProgress, boolean canCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        // Only the userId is sent; the response is forwarded as it is.
        ServerUtils.getCommonApi().getUserPayCount(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<BaseResponse>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), showProgress, canCancel) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);

                        if (baseResponse == null) {
                            return;
                        }

                        if (baseResponse.getCode() == 200) {
                            // Null responses have already returned above, so the view never gets
                            // null here.
                            getView().getUserPayCount(baseResponse);
                        } else {
                            ToastUtil.showToast(CashActivityPre.this.context, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }


    @Override
    public void gameList(String gameType, int matchingType, int page, boolean showProgress, boolean canCancel) {
        // A matchingType of -1 is sent as an empty string, and any other value as its decimal
        // text. For example, 3 is sent as "3" and -1 as "".
        String matchingTypeStr = "";
        if (-1 != matchingType) {
            matchingTypeStr = matchingType + "";
        }
        // The first argument is the fixed value "1", and the page size here is 4, so each page
        // holds at most four games.
        ServerUtils.getCommonApi().gameList("1", gameType, matchingTypeStr, page, 4)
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
                            // matchingType is passed back with the response, so the view can tell
                            // which filter the list belongs to.
                            getView().gameList(matchingType, baseResponse);
                        } else {
                            // initToast is called without the presenter's Context, unlike the
                            // other failure toasts in this class.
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
