package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.AuthorizeAlipayInfo;
import com.fenvevan.lib_common.bean.AuthorizeWechatInfo;

/**
 * Contract for login through WeChat or Alipay authorization and for sending SMS codes.
 */
public interface LoginActivityCon {
    interface View extends BaseViewImp {

        void authorizeWechat(BaseResponse<AuthorizeWechatInfo> baseResponse);

        void authorizeAlipay(BaseResponse<AuthorizeAlipayInfo> baseResponse);

        void sendSmsCode(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<LoginActivityCon.View> {

        /**
         * The WeChat profile fields go to the server along with the authorization code.
         */
        public abstract void authorizeWechat(String code, String openId, String unionId, String nickName, String figureUrl, String userSex, boolean showLoading, boolean cancelable);

        /**
         * An optional invite code can be attached during Alipay authorization.
         */
        public abstract void authorizeAlipay(String authCode, String alipayUserId, String realname, String invite_code, boolean showLoading, boolean cancelable);

        public abstract void sendSmsCode(String mobile, boolean showLoading, boolean cancelable);
    }

}
