/*
 * Pairs view and presenter for SMS login: sendSmsCode takes a phone, loginByPhone takes phone and
 * code. It matches PhoneNumberActivityCon without bindPhone.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;

public interface SMSActivityCon {

    interface View extends BaseViewImp {

        void sendSmsCode(BaseResponse baseResponse);

        /**
         * Receives an AuthorizeWechatInfo directly, not wrapped in a BaseResponse.
         */
        void loginByPhone(AuthorizeWechatInfo authorizeWechatInfo);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void sendSmsCode(String phone, boolean isShowLoading, boolean isCancelable);

        public abstract void loginByPhone(String phone, String code, boolean isShowLoading, boolean isCancelable);
    }
}
