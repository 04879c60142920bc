/*
 * Pairs view and presenter for phone verification: sendSmsCode takes a phone, while bindPhone and
 * loginByPhone take the phone plus a code. Each request has a same-named view callback.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;

public interface PhoneNumberActivityCon {

    interface View extends BaseViewImp {

        void sendSmsCode(BaseResponse baseResponse);

        void bindPhone(BaseResponse baseResponse);
        
        /**
         * Unlike the other two callbacks, this one receives an AuthorizeWechatInfo rather than a
         * BaseResponse.
         */
        void loginByPhone(AuthorizeWechatInfo authorizeWechatInfo);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void sendSmsCode(String phone, boolean isShowLoading, boolean isCancelable);

        public abstract void bindPhone(String phone, String code, boolean isShowLoading, boolean isCancelable);

        public abstract void loginByPhone(String phone, String code, boolean isShowLoading, boolean isCancelable);
    }
}
