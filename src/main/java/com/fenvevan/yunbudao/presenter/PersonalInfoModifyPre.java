/*
 * Presenter for the screen that edits the user's name. updateUserInfoToName fills in the stored
 * user id and empty strings for every other field, then calls updateUserInfo. updateUserInfo sends
 * all eight values to the common API's update endpoint. The request runs with retryWhen and the
 * shared scheduler transformer. Code 200 notifies the view, and any other code shows the server
 * message as a toast.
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
import com.fenvevan.yunbudao.contract.PersonalInfoModifyCon;

public class PersonalInfoModifyPre extends PersonalInfoModifyCon.Presenter {
    private Context context;

    public PersonalInfoModifyPre(Context context) {
        this.context = context;
    }

    /**
     * 修改用户信息：姓名
     *
     * @param name 姓名
     */
    @Override
    public void updateUserInfoToName(String name) {
        // Both loading flags are fixed to true, so a name change always shows a loading dialog
        // that can be cancelled.
        updateUserInfo(SharedPreferencesUtil.getString(context, "userId", ""),
                name,
                "",
                "",
                "",
                "",
                "",
                "",
                true,
                true);
    }

    /**
     * 修改用户信息
     *
     * @param userId              用户ID
     * @param name                姓名
     * @param sex                 性别
     * @param birthday            生日
     * @param phone
     * @param password
     * @param interests
     * @param avatar              头像
     * @param isShowLoading       显示加载框
     * @param isCancelEnabledLoad 可点击取消加载框
     */
    @Override
    public void updateUserInfo(String userId, String name, String sex, String birthday, String phone, String password, String interests, String avatar, boolean isShowLoading, boolean isCancelEnabledLoad) {
        // The eight strings are passed in this exact order, so the argument order in
        // updateUserInfoToName must match it.
        ServerUtils.getCommonApi().updateUserInfo(userId, name, sex, birthday, phone, password, interests, avatar)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelEnabledLoad) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        // A null response is dropped after the base callback has seen it, so
                        // neither the view nor a toast is triggered.
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().updateUserInfo(response);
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
