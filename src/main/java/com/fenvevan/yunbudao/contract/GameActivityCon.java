package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.base.BaseViewImp;
import com.fenvevan.lib_common.bean.GameInfo;

import java.util.List;

/**
 * Contract for loading a game list. The view receives the matching type back as an int; the
 * game type goes to the presenter as a string.
 */
public interface GameActivityCon {
    interface View extends BaseViewImp {

        void gameList(int matchingType, BaseResponse<List<GameInfo>> baseResponse);
    }

    abstract class Presenter extends BasePresenter<GameActivityCon.View> {

        public abstract void gameList(String gameType, int matchingType, int page, boolean showLoading, boolean cancelable);
    }

}
