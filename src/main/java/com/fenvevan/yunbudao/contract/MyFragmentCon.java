/*
 * Declares the requests for the user's info, other user assets filtered by a tab id, the VIP level
 * config and a relation check. Each is answered on the view method of the same name.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;

import java.util.List;

public interface MyFragmentCon {
    interface View extends BaseViewImp {

        void getUserInfo(BaseResponse<UserInfo> baseResponse);
        /**
         * Assets come back as a list of UserAssetsInfo for the tab id given to the presenter.
         */
        void getUserOtherInfo(BaseResponse<List<UserAssetsInfo>> baseResponse);
        void getLevelVIPConfig(BaseResponse<UserLevelConfigInfo> baseResponse);
        /**
         * The relation check returns an untyped response, so any payload must be read from
         * BaseResponse itself.
         */
        void checkUserRelation(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<MyFragmentCon.View> {

        public abstract void getUserInfo(boolean showLoading, boolean cancelable);


        public abstract void getUserOtherInfo(String tabId, boolean showLoading, boolean cancelable);

        public abstract void getLevelVIPConfig(boolean showLoading, boolean cancelable);

        public abstract void checkUserRelation(boolean showLoading, boolean cancelable);
    }

}
