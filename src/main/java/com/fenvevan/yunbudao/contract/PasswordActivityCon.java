/*
 * Pairs view and presenter for a password change: changePwd takes the old and new password, and
 * onSuccess, the view's only method, takes a BaseResponse.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;

public interface PasswordActivityCon {

    interface View extends BaseViewImp {
        void onSuccess(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void changePwd(String oldPwd, String newPwd, boolean isShowLoading, boolean isCancelable);
    }
}
