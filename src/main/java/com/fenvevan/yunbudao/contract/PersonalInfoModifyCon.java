/*
 * Pairs view and presenter for editing profile fields; the view has one callback, updateUserInfo,
 * while the presenter offers a full update and a name-only update.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;

public interface PersonalInfoModifyCon {

    interface View extends BaseViewImp {
        void updateUserInfo(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Same parameter list as PersonalInfoActivityCon.Presenter.updateUserInfo.
         */
        public abstract void updateUserInfo(String userId, String name, String sex, String birthday, String phone, String password, String interests, String avatar, boolean isShowLoading, boolean isCancelable);

        /**
         * Takes only the name and has no loading or cancel flags, unlike updateUserInfo.
         */
        public abstract void updateUserInfoToName(String name);
    }
}
