/*
 * Pairs view and presenter for order details; each presenter request returns its result through
 * the view method of the same name.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.CommonInfo;
import com.fenvevan.lib_common.bean.OrderInfo;

import java.util.List;

public interface OrderDetailActivityCon {

    interface View extends BaseViewImp {
        void sumPayAndIncome(BaseResponse<CommonInfo> baseResponse);

        void orderList(BaseResponse<List<OrderInfo>> baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void sumPayAndIncome(boolean isShowLoading, boolean isCancelable);

        /**
         * Order status is a free-form string and page a plain int; the resulting page of OrderInfo
         * arrives on View.orderList.
         */
        public abstract void orderList(String orderStatus, int page, boolean isShowLoading, boolean isCancelable);
    }
}
