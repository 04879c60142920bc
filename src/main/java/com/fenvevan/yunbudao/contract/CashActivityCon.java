/*
 * Declares the presenter requests and view callbacks for a game listing, the user's pay count, a
 * balance deduction, Alipay binding and a balance check. Each request is answered on the view
 * method of the same name.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.GameInfo;

import java.util.List;

public interface CashActivityCon {
    interface View extends BaseViewImp {

        /**
         * The matching type passed back lets the view tell which filter the response belongs to.
         */
        void gameList(int matchingType, BaseResponse<List<GameInfo>> baseResponse);
        void getUserPayCount(BaseResponse baseResponse);
        void balanceDeduct(BaseResponse baseResponse);
        void bindAlipay(BaseResponse baseResponse);
        void checkUserBalance(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<CashActivityCon.View> {

        public abstract void gameList(String gameType, int matchingType, int page, boolean showLoading, boolean cancelable);

        public abstract void getUserPayCount(boolean showLoading, boolean cancelable);

        /**
         * The deduction amount is an int, while checkUserBalance takes its money as a string.
         */
        public abstract void balanceDeduct(int amount, boolean showLoading, boolean cancelable);

        /**
         * Takes only an id, unlike AlipayActivityCon's bindAlipay, which also takes a real name.
         */
        public abstract void bindAlipay(String alipayId, boolean showLoading, boolean cancelable);

        public abstract void checkUserBalance(String money, boolean showLoading, boolean cancelable);
    }

}
