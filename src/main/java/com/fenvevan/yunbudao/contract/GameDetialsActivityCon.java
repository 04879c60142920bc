/*
 * Requests one game's details by its string id through the presenter; the view's gameDetail
 * receives a response holding a single GameInfo rather than a list.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.GameInfo;

public interface GameDetialsActivityCon {
    interface View extends BaseViewImp {

        void gameDetail(BaseResponse<GameInfo> baseResponse);
    }

    abstract class Presenter extends BasePresenter<GameDetialsActivityCon.View> {

        public abstract void gameDetail(String id, boolean showLoading, boolean cancelable);
    }

}
