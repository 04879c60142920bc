/*
 * Loads orders filtered by an order status string, one page at a time; the view's orderList gets a
 * response holding a list of OrderInfo.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.OrderInfo;

import java.util.List;

public interface IncomeActivityCon {
    interface View extends BaseViewImp {

        void orderList(BaseResponse<List<OrderInfo>> baseResponse);
    }

    abstract class Presenter extends BasePresenter<IncomeActivityCon.View> {

        public abstract void orderList(String orderStatus, int page, boolean showLoading, boolean cancelable);
    }

}
