/*
 * Pairs view and presenter for the personal-info screen: fetching user info, logout, bindWeichat,
 * bindAlipay, file upload and profile updates. Seven of the ten presenter requests have a
 * same-named view callback; these carry a BaseResponse, typed as UserInfo for getUserInfo and
 * String for uploadFile. updateUserInfoToBirthday and updateUserInfoToSex have no callback of
 * their own.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.UserInfo;

import java.io.File;

public interface PersonalInfoActivityCon {

    interface View extends BaseViewImp {
        void getUserInfo(BaseResponse<UserInfo> baseResponse);

        void logout(BaseResponse baseResponse);

        void bindWeichat(BaseResponse baseResponse);

        void bindAlipay(BaseResponse baseResponse);

        void uploadFile(BaseResponse<String> baseResponse);

        void updateUserInfo(BaseResponse baseResponse);

        void updateUserInfoToAvatar(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserInfo(String userId, boolean isShowLoading, boolean isCancelable);

        public abstract void logout(boolean isShowLoading, boolean isCancelable);

        public abstract void bindWeichat(String weixinId, boolean isShowLoading, boolean isCancelable);

        public abstract void bindAlipay(String alipayId, boolean isShowLoading, boolean isCancelable);

        public abstract void uploadFile(File file, boolean isShowLoading, boolean isCancelable);

        /**
         * Full update: every profile field goes in as a string, alongside the loading and cancel
         * flags.
         */
        public abstract void updateUserInfo(String userId, String name, String sex, String birthday, String phone, String password, String interests, String avatar, boolean isShowLoading, boolean isCancelable);

        /**
         * Takes only the avatar and has no loading or cancel flags; the result arrives on
         * updateUserInfoToAvatar.
         */
        public abstract void updateUserInfoToAvatar(String avatar);

        /**
         * Birthday-only update with no flags; the view declares no updateUserInfoToBirthday
         * method.
         */
        public abstract void updateUserInfoToBirthday(String birthday);

        /**
         * Sex-only update, likewise without flags or a view method of its own.
         */
        public abstract void updateUserInfoToSex(String sex);
    }
}
