/*
 * Submits an invite code through the presenter; the view's inviteCode receives the server response
 * with no typed payload.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;

public interface InviteCodeActivityCon {
    interface View extends BaseViewImp {

        void inviteCode(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<InviteCodeActivityCon.View> {

        public abstract void inviteCode(String invite_code, boolean showLoading, boolean cancelable);
    }

}
