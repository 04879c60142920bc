/*
 * Pairs a view and presenter for binding an Alipay account: the presenter's bindAlipay takes the
 * account number and real name, and the view's bindAlipay receives the untyped server response.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;

public interface AlipayActivityCon {
    interface View extends BaseViewImp {

        void bindAlipay(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<AlipayActivityCon.View> {

        public abstract void bindAlipay(String alipayNumber, String realname, boolean showLoading, boolean cancelable);
    }

}
