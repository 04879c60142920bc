/*
 * Declares the requests for the relation list by keyword, summed VIP income, the VIP level config,
 * adding a VIP level, the task list for a reward category and setting a user task. Each presenter
 * method is answered by the view method of the same name, with typed payloads only where a body is
 * read.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.CommonInfo;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;

import java.util.List;

public interface InviteFriendsActivityCon {
    interface View extends BaseViewImp {

        void getUserRelationList(BaseResponse<InviteFriendsDataInfo> baseResponse);

        void getUserLevelVIPSumIncome(BaseResponse<CommonInfo> baseResponse);

        /**
         * The same config request and response type appear in MyFragmentCon.
         */
        void getLevelVIPConfig(BaseResponse<UserLevelConfigInfo> baseResponse);

        void addUserVIP(BaseResponse baseResponse);

        /**
         * Task list results are TaskInfo items, the type TaskInviteAdapter and TaskLongAdapter
         * display.
         */
        void getTaskList(BaseResponse<List<TaskInfo>> baseResponse);

        void setUserTask(BaseResponse baseResponse);
    }

    abstract class Presenter extends BasePresenter<InviteFriendsActivityCon.View> {

        public abstract void getUserRelationList(String keyword, boolean showLoading, boolean cancelable);

        public abstract void getUserLevelVIPSumIncome(boolean showLoading, boolean cancelable);

        public abstract void getLevelVIPConfig(boolean showLoading, boolean cancelable);

        /**
         * Both the VIP level and the money go to the server as strings.
         */
        public abstract void addUserVIP(String vip, String money, boolean showLoading, boolean cancelable);

        public abstract void getTaskList(String rewards_category, boolean showLoading, boolean cancelable);

        public abstract void setUserTask(String id, String type, String money, boolean showLoading, boolean cancelable);
    }

}
