/*
 * Each presenter call has a view callback of the same name that receives the server response. The
 * relation list can be narrowed by a keyword, while VIP income takes only a page number.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.OrderInfo;

import java.util.List;

/**
 * Contract for loading an apprentice relation list and VIP income orders, both a page at a
 * time.
 */
public interface ApprenticeActivityCon {
    interface View extends BaseViewImp {

        void getUserRelationList(BaseResponse<InviteFriendsDataInfo> baseResponse);
        /**
         * VIP income arrives as a list of OrderInfo, the same element type IncomeActivityCon's
         * order list uses.
         */
        void getUserLevelVIPIncome(BaseResponse<List<OrderInfo>> baseResponse);

    }

    abstract class Presenter extends BasePresenter<ApprenticeActivityCon.View> {

        public abstract void getUserRelationList(String keyword, int page, boolean showLoading, boolean cancelable);

        public abstract void getUserLevelVIPIncome(int page, boolean showLoading, boolean cancelable);
    }

}
