package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.NewbieInfo;

/**
 * Contract for the newbie task screen, covering the task list, Alipay binding and completing a
 * task.
 */
public interface TaskNewbieActivityCon {

    interface View extends BaseViewImp {
        void getNewPlayerTaskList(BaseResponse<NewbieInfo> baseResponse);

        void bindAlipay(BaseResponse baseResponse);

        /**
         * Has an extra type argument: the presenter passes back the type its setNewPlayerTask was
         * given.
         */
        void setNewPlayerTask(String type, BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Takes the same alipayId as PersonalInfoActivityCon.bindAlipay.
         */
        public abstract void bindAlipay(String alipayId, boolean isShowLoading, boolean isCancelable);

        public abstract void getNewPlayerTaskList(boolean isShowLoading, boolean isCancelable);

        public abstract void setNewPlayerTask(String type, String money, boolean isShowLoading, boolean isCancelable);
    }
}
