/*
 * Pairs view and presenter for punch-clock calls: signCalc, signCalcList and isSignCalc each take
 * only loading and cancel flags and report to the same-named view method.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.PunchClockInfo;

import java.util.List;

public interface PunchClockActivityCon {

    interface View extends BaseViewImp {
        void signCalc(BaseResponse baseResponse);
        
        void signCalcList(BaseResponse<List<PunchClockInfo>> baseResponse);

        /**
         * Only this callback carries a Boolean; signCalc's callback takes an untyped BaseResponse.
         */
        void isSignCalc(BaseResponse<Boolean> baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void signCalc(boolean isShowLoading, boolean isCancelable);

        public abstract void signCalcList(boolean isShowLoading, boolean isCancelable);

        public abstract void isSignCalc(boolean isShowLoading, boolean isCancelable);
    }
}
