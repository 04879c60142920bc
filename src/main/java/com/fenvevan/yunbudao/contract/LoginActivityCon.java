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
         * The WeChat access token goes to the server with the open id, union id and the other token
         * fields.
         */
        public abstract void authorizeWechat(String openId, String accessToken, String refreshToken, String scope, String unionId, String expiresIn, boolean showLoading, boolean cancelable);

        /**
         * Only the Alipay auth code, the last argument, goes to the server.
         */
        public abstract void authorizeAlipay(String accessToken, String openId, String refreshToken, String code, boolean showLoading, boolean cancelable);

        public abstract void sendSmsCode(String mobile, boolean showLoading, boolean cancelable);
    }

}
