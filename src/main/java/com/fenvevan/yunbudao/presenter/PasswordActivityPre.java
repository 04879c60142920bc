/*
 * Presenter for the password screen, which sends one change-password request built from the stored
 * user id and the old and new passwords. The reply goes through RequestCallback. Code 200 notifies
 * the view through onSuccess, and the server message is shown as a toast for every non-null
 * response, whether it succeeded or failed.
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
import com.fenvevan.yunbudao.contract.PasswordActivityCon;

import java.util.HashMap;

public class PasswordActivityPre extends PasswordActivityCon.Presenter {
    private Context context;

    public PasswordActivityPre(Context context) {
        this.context = context;
    }

    /**
     * 修改密码
     * @param oldPwd
     * @param newPwd
     *
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void changePwd(String oldPwd, String newPwd, boolean isShowLoading, boolean isCancelEnabledLoad) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("oldPassword", oldPwd);
        hashMap.put("newPassword", newPwd);
        // newPassword2 is filled from the same newPwd, so the confirmation field sent always
        // equals newPassword. Any check that the user typed the new password twice must happen
        // before this method is called.
        hashMap.put("newPassword2", newPwd);
        ServerUtils.getCommonApi().changePwd(hashMap)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().onSuccess(response);
                        }

                        // This toast sits outside the code check, so it also runs after a
                        // successful change and the user sees the server message either way.
                        ToastUtil.showToast(context, response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
