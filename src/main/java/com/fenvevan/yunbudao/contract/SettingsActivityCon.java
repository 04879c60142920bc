/*
 * Pairs view and presenter for settings: logout and a check for a newer app version, each taking
 * loading and cancel flags.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.VersionUpdateInfo;

public interface SettingsActivityCon {

    interface View extends BaseViewImp {
        void logout(BaseResponse baseResponse);

        /**
         * Receives a VersionUpdateInfo directly rather than a BaseResponse as logout does.
         */
        void getNewAppVersion(VersionUpdateInfo versionUpdateInfo);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void logout(boolean isShowLoading, boolean isCancelable);

        public abstract void getNewAppVersion(boolean isShowLoading, boolean isCancelable);
    }
}
