package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.TaskInfo;

import java.util.List;

/**
 * Task contract shared across screens. Unlike RewardActivityCon, setUserTask here takes no counts.
 */
public interface TaskCommonCon {

    interface View extends BaseViewImp {
        void getTaskList(BaseResponse<List<TaskInfo>> baseResponse);

        void setUserTask(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getTaskList(String taskSign, boolean isShowLoading, boolean isCancelable);

        /**
         * Takes a task id, type and money; no format is set for them here.
         */
        public abstract void setUserTask(String id, String type, String money, boolean isShowLoading, boolean isCancelable);
    }
}
