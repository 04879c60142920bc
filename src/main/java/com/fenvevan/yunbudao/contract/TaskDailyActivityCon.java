/*
 * Declares an empty view and presenter pair; both add no members to BaseViewImp or BasePresenter.
 */
package com.fenvevan.yunbudao.contract;

import com.fenvevan.lib_common.base.BasePresenter;
import com.fenvevan.lib_common.base.BaseViewImp;

public interface TaskDailyActivityCon {

    interface View extends BaseViewImp {

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
