package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;

/**
 * Contract for loading a user relation list, found by a keyword, for the growth system screen.
 */
public interface GrowthSystemActivityCon {
    interface View extends BaseViewImp {

        void getUserRelationList(BaseResponse<InviteFriendsDataInfo> baseResponse);

    }

    abstract class Presenter extends BasePresenter<GrowthSystemActivityCon.View> {

        public abstract void getUserRelationList(String keyword, boolean showLoading, boolean cancelable);
    }

}
