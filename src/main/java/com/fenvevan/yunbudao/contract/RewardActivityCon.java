package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.TaskInfo;

import java.util.List;

/**
 * Contract for the reward screen. It differs from TaskCommonCon only in that setUserTask takes
 * counts.
 */
public interface RewardActivityCon {

    interface View extends BaseViewImp {
        void getTaskList(BaseResponse<List<TaskInfo>> baseResponse);

        void setUserTask(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getTaskList(String taskSign, boolean isShowLoading, boolean isCancelable);

        /**
         * The int counts is the extra argument that TaskCommonCon.setUserTask does not have.
         */
        public abstract void setUserTask(String id, String type, String money, int counts, boolean isShowLoading, boolean isCancelable);
    }
}
