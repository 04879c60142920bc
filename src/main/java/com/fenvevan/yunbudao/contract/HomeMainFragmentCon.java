/*
 * Declares the home screen's requests: banners by type, a game list, switching game data, an image
 * preview, a user top list and a new app version check. Most results return to the view wrapped in
 * BaseResponse, but getUserTopList and getNewAppVersion hand it already unwrapped data.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.BannerDataInfo;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.VersionUpdateInfo;

import java.util.List;

public interface HomeMainFragmentCon {
    interface View extends BaseViewImp {

        /**
         * The banner type is echoed back so the view can tell which banner request answered.
         */
        void getBannerResult(int type, BaseResponse<BannerDataInfo> baseResponse);

        /**
         * This gameList callback gets no matching type, unlike the ones in CashActivityCon and
         * GameActivityCon, even though the presenter's gameList still takes one.
         */
        void gameList(BaseResponse<List<GameInfo>> baseResponse);

        void switchGamesData(BaseResponse baseResponse);

        /**
         * Receives the image path as well as the response, next to the path given to
         * Presenter.previewImage.
         */
        void previewImage(BaseResponse baseResponse, String imagePath);

        void getUserTopList(List<UserInfo> userInfos);

        void getNewAppVersion(VersionUpdateInfo versionUpdateInfo);
    }

    abstract class Presenter extends BasePresenter<HomeMainFragmentCon.View> {

        public abstract void getBanner(int type, boolean showLoading, boolean cancelable);

        public abstract void gameList(String gameType, int matchingType, int page, boolean showLoading, boolean cancelable);

        public abstract void switchGamesData(boolean showLoading, boolean cancelable);

        public abstract void previewImage(String path, boolean showLoading, boolean cancelable);

        public abstract void getUserTopList(boolean showLoading, boolean cancelable);

        public abstract void getNewAppVersion(boolean showLoading, boolean cancelable);
    }

}
