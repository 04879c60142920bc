/*
 * Sends the user's interests as one string through updateInterests; the result comes back on the
 * view's onSuccess, which does not share the request's name.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;

public interface HobbyActivityCon {
    interface View extends BaseViewImp {

        void onSuccess(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<HobbyActivityCon.View> {

        public abstract void updateInterests(String interests, boolean showLoading, boolean cancelable);

    }

}
